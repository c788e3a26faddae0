/*
 * Models INEG for stack analysis: after the m_ArithmeticInstruction constructor runs, this one
 * pushes a placeholder for each value the negation produces.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;
import edu.byu.cs.analysis.VariableInfo;

import org.apache.bcel.generic.INEG;
import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.MethodGen;

public class m_INEG extends m_ArithmeticInstruction {
	INEG bcelINEG;
	
	public m_INEG(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		super(inst, nodeInfo, mg);
		bcelINEG = (INEG) inst;
		// produceStack is 1 for INEG, so one VariableInfo tagged "__INEG__" with "__UNKNOWN__" is
		// added to nodeInfo's stack.
		int produceNum = bcelINEG.produceStack(mg.getConstantPool());
		for (int produceIndex=0; produceIndex < produceNum; produceIndex++) {
			VariableInfo vi = new VariableInfo("__UNKNOWN__", "__INEG__");
			nodeInfo.addElementToStack(vi);
		}
	}
}
