/*
 * Models the IF_ICMPLE branch for stack analysis: the constructor casts the BCEL instruction and
 * drops from nodeInfo the two int operands it compares; consumeStack reports 2, so two entries are
 * removed.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;
import edu.byu.cs.analysis.m_Instruction;

import org.apache.bcel.generic.IF_ICMPLE;
import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.MethodGen;

public class m_IF_ICMPLE extends m_Instruction {
	IF_ICMPLE bcelIF_ICMPLE;
	
	public m_IF_ICMPLE(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		super(inst, nodeInfo, mg);
		bcelIF_ICMPLE = (IF_ICMPLE) inst;
		int num = bcelIF_ICMPLE.consumeStack(mg.getConstantPool());
		nodeInfo.removeStackElements(num);
	}
}
