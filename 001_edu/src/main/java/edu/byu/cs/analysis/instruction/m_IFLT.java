/*
 * Models the IFLT branch for stack analysis: the constructor casts the BCEL instruction and asks
 * nodeInfo to drop the single int operand the branch pops, counted by consumeStack.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;
import edu.byu.cs.analysis.m_Instruction;

import org.apache.bcel.generic.IFLT;
import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.MethodGen;

public class m_IFLT extends m_Instruction {
	IFLT bcelIFLT;
	
	public m_IFLT(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		super(inst, nodeInfo, mg);
		bcelIFLT = (IFLT) inst;
		int num = bcelIFLT.consumeStack(mg.getConstantPool());
		nodeInfo.removeStackElements(num);
	}
}
