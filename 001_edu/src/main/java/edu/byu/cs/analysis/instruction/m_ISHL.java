/*
 * Models ISHL for stack analysis: after the m_ArithmeticInstruction constructor runs, this one
 * pushes a placeholder for each value the left shift produces.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;
import edu.byu.cs.analysis.VariableInfo;

import org.apache.bcel.generic.ISHL;
import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.MethodGen;

public class m_ISHL extends m_ArithmeticInstruction {
	ISHL bcelISHL;
	
	public m_ISHL(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		super(inst, nodeInfo, mg);
		bcelISHL = (ISHL) inst;
		// produceStack is 1 for ISHL, so one VariableInfo tagged "__ISHL__" with "__UNKNOWN__" is
		// added to nodeInfo's stack.
		int produceNum = bcelISHL.produceStack(mg.getConstantPool());
		for (int produceIndex=0; produceIndex < produceNum; produceIndex++) {
			VariableInfo vi = new VariableInfo("__UNKNOWN__", "__ISHL__");
			nodeInfo.addElementToStack(vi);
		}
	}
}
