/*
 * Models the IF_ICMPGE branch for stack analysis: the constructor casts the BCEL instruction and
 * drops from nodeInfo the two int operands it compares; consumeStack reports 2, so two entries are
 * removed.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;
import edu.byu.cs.analysis.m_Instruction;

import org.apache.bcel.generic.IF_ICMPGE;
import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.MethodGen;

public class m_IF_ICMPGE extends m_Instruction {
	IF_ICMPGE bcelIF_ICMPGE;
	
	public m_IF_ICMPGE(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		super(inst, nodeInfo, mg);
		bcelIF_ICMPGE = (IF_ICMPGE) inst;
		int num = bcelIF_ICMPGE.consumeStack(mg.getConstantPool());
		nodeInfo.removeStackElements(num);
	}
}
