/*
 * Models a branch taken when an int is above zero by popping the tested value off the node's
 * modeled stack.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;
import edu.byu.cs.analysis.m_Instruction;

import org.apache.bcel.generic.IFGT;
import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.MethodGen;

public class m_IFGT extends m_Instruction {
	IFGT bcelIFGT;

	public m_IFGT(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		super(inst, nodeInfo, mg);
		bcelIFGT = (IFGT) inst;
		// consumeStack is 1 for IFGT, so exactly one entry is removed.
		int num = bcelIFGT.consumeStack(mg.getConstantPool());
		nodeInfo.removeStackElements(num);
	}
}
