/*
 * Wraps a constant-pool-indexed instruction and keeps its BCEL form; the constructor adds no stack
 * change of its own beyond the base instruction setup.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;
import edu.byu.cs.analysis.m_Instruction;

import org.apache.bcel.generic.CPInstruction;
import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.MethodGen;

public class m_CPInstruction extends m_Instruction {

	CPInstruction bcelCPInstruction;
	
	public m_CPInstruction(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		super(inst, nodeInfo, mg);
		bcelCPInstruction = (CPInstruction)inst;
		

	}

}
