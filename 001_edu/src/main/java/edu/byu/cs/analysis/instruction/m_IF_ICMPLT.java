/*
 * Models the IF_ICMPLT branch for stack analysis: the constructor casts the BCEL instruction and
 * drops from nodeInfo the two int operands it compares; consumeStack reports 2, so two entries are
 * removed.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;
import edu.byu.cs.analysis.m_Instruction;

import org.apache.bcel.generic.IF_ICMPLT;
import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.MethodGen;

public class m_IF_ICMPLT extends m_Instruction {
	IF_ICMPLT bcelIF_ICMPLT;
	
	public m_IF_ICMPLT(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		super(inst, nodeInfo, mg);
		bcelIF_ICMPLT = (IF_ICMPLT) inst;
		int num = bcelIF_ICMPLT.consumeStack(mg.getConstantPool());
		nodeInfo.removeStackElements(num);
	}
}
