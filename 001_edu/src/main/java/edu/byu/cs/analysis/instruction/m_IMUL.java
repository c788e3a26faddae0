/*
 * Models IMUL for stack analysis: after the m_ArithmeticInstruction constructor runs, this one
 * pushes a placeholder for each value the multiply produces.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;
import edu.byu.cs.analysis.VariableInfo;

import org.apache.bcel.generic.IMUL;
import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.MethodGen;

public class m_IMUL extends m_ArithmeticInstruction {
	IMUL bcelIMUL;
	
	public m_IMUL(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		super(inst, nodeInfo, mg);
		bcelIMUL = (IMUL) inst;
		// produceStack is 1 for IMUL, so one VariableInfo tagged "__IMUL__" with "__UNKNOWN__" is
		// added to nodeInfo's stack.
		int produceNum = bcelIMUL.produceStack(mg.getConstantPool());
		for (int produceIndex=0; produceIndex < produceNum; produceIndex++) {
			VariableInfo vi = new VariableInfo("__UNKNOWN__", "__IMUL__");
			nodeInfo.addElementToStack(vi);
		}
	}
}
