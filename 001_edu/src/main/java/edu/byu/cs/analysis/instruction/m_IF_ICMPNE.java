/*
 * Models the IF_ICMPNE branch for stack analysis: the constructor casts the BCEL instruction and
 * drops from nodeInfo the two int operands it compares; consumeStack reports 2, so two entries are
 * removed.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;
import edu.byu.cs.analysis.m_Instruction;

import org.apache.bcel.generic.IF_ICMPNE;
import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.MethodGen;

public class m_IF_ICMPNE extends m_Instruction {
	IF_ICMPNE bcelIF_ICMPNE;
	
	public m_IF_ICMPNE(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		super(inst, nodeInfo, mg);
		bcelIF_ICMPNE = (IF_ICMPNE) inst;
		int num = bcelIF_ICMPNE.consumeStack(mg.getConstantPool());
		nodeInfo.removeStackElements(num);
	}
}
