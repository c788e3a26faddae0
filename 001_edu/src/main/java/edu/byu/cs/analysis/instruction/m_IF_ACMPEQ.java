/*
 * Models the IF_ACMPEQ branch for stack analysis: the constructor casts the BCEL instruction and
 * removes from nodeInfo the two references it compares; consumeStack gives the count, so num is 2
 * here.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;
import edu.byu.cs.analysis.m_Instruction;

import org.apache.bcel.generic.IF_ACMPEQ;
import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.MethodGen;

public class m_IF_ACMPEQ extends m_Instruction {
	IF_ACMPEQ bcelIF_ACMPEQ;
	
	public m_IF_ACMPEQ(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		super(inst, nodeInfo, mg);
		bcelIF_ACMPEQ = (IF_ACMPEQ) inst;
		int num = bcelIF_ACMPEQ.consumeStack(mg.getConstantPool());
		nodeInfo.removeStackElements(num);
	}
}
