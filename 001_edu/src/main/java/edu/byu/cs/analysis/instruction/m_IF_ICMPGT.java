/*
 * Models the IF_ICMPGT branch for stack analysis: the constructor casts the BCEL instruction and
 * drops from nodeInfo the two int operands it compares; consumeStack reports 2, so two entries are
 * removed.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;
import edu.byu.cs.analysis.m_Instruction;

import org.apache.bcel.generic.IF_ICMPGT;
import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.MethodGen;

public class m_IF_ICMPGT extends m_Instruction {
	IF_ICMPGT bcelIF_ICMPGT;
	
	public m_IF_ICMPGT(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		super(inst, nodeInfo, mg);
		bcelIF_ICMPGT = (IF_ICMPGT) inst;
		int num = bcelIF_ICMPGT.consumeStack(mg.getConstantPool());
		nodeInfo.removeStackElements(num);
	}
}
