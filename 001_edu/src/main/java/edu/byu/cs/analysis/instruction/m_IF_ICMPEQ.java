/*
 * Models the IF_ICMPEQ branch for stack analysis: the constructor casts the BCEL instruction and
 * drops from nodeInfo the two int operands it compares; consumeStack reports 2, so two entries are
 * removed.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;
import edu.byu.cs.analysis.m_Instruction;

import org.apache.bcel.generic.IF_ICMPEQ;
import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.MethodGen;

public class m_IF_ICMPEQ extends m_Instruction {
	IF_ICMPEQ bcelIF_ICMPEQ;
	
	public m_IF_ICMPEQ(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		super(inst, nodeInfo, mg);
		bcelIF_ICMPEQ = (IF_ICMPEQ) inst;
		int num = bcelIF_ICMPEQ.consumeStack(mg.getConstantPool());
		nodeInfo.removeStackElements(num);
	}
}
