/*
 * Wraps a BCEL stack instruction in the analysis instruction type by passing the instruction, its
 * node info and its method to the parent constructor, with no further work.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;
import edu.byu.cs.analysis.m_Instruction;

import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.MethodGen;
import org.apache.bcel.generic.StackInstruction;

public class m_StackInstruction extends m_Instruction {
	
	StackInstruction bcelStackInstruction;
	
	public m_StackInstruction(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		super(inst, nodeInfo, mg);
	}
}
