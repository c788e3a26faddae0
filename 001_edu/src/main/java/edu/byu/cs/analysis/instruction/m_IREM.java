/*
 * Models IREM for stack analysis: after the m_ArithmeticInstruction constructor runs, this one
 * pushes a placeholder for each value the remainder produces.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;
import edu.byu.cs.analysis.VariableInfo;

import org.apache.bcel.generic.IREM;
import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.MethodGen;

public class m_IREM extends m_ArithmeticInstruction {
	IREM bcelIREM;
	
	public m_IREM(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		super(inst, nodeInfo, mg);
		bcelIREM = (IREM) inst;
		// produceStack is 1 for IREM, so one VariableInfo tagged "__IREM__" with "__UNKNOWN__" is
		// added to nodeInfo's stack.
		int produceNum = bcelIREM.produceStack(mg.getConstantPool());
		for (int produceIndex=0; produceIndex < produceNum; produceIndex++) {
			VariableInfo vi = new VariableInfo("__UNKNOWN__", "__IREM__");
			nodeInfo.addElementToStack(vi);
		}
	}
}
