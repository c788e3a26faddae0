/*
 * Models a branch taken when an int is at least zero by popping the tested value off the node's
 * modeled stack.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;
import edu.byu.cs.analysis.m_Instruction;

import org.apache.bcel.generic.IFGE;
import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.MethodGen;

public class m_IFGE extends m_Instruction {
	IFGE bcelIFGE;

	public m_IFGE(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		super(inst, nodeInfo, mg);
		bcelIFGE = (IFGE) inst;
		// consumeStack is 1 for IFGE, so exactly one entry is removed.
		int num = bcelIFGE.consumeStack(mg.getConstantPool());
		nodeInfo.removeStackElements(num);
	}
}
