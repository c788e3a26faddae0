/*
 * Wraps an unconditional jump and leaves the node's modeled stack unchanged, which matches a goto
 * because it neither pops nor pushes.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;
import edu.byu.cs.analysis.m_Instruction;

import org.apache.bcel.generic.GOTO;
import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.MethodGen;

public class m_GOTO extends m_Instruction {
	GOTO bcelGOTO;

	public m_GOTO(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		super(inst, nodeInfo, mg);
		bcelGOTO = (GOTO) inst; 
	}
}
