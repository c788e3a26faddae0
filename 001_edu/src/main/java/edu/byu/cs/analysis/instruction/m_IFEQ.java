/*
 * Models a branch taken when an int equals zero by popping the tested value off the node's modeled
 * stack; nothing about the jump target is recorded.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;
import edu.byu.cs.analysis.m_Instruction;

import org.apache.bcel.generic.IFEQ;
import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.MethodGen;

public class m_IFEQ extends m_Instruction {
	IFEQ bcelIFEQ;

	public m_IFEQ(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		super(inst, nodeInfo, mg);
		bcelIFEQ = (IFEQ) inst;
		// consumeStack is 1 for IFEQ, so exactly one entry is removed.
		int num = bcelIFEQ.consumeStack(mg.getConstantPool());
		nodeInfo.removeStackElements(num);
	}
}
