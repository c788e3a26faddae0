/*
 * Wraps the wide-offset unconditional jump and leaves the node's modeled stack unchanged, since
 * the jump neither pops nor pushes operands.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;
import edu.byu.cs.analysis.m_Instruction;

import org.apache.bcel.generic.GOTO_W;
import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.MethodGen;

public class m_GOTO_W extends m_Instruction {
	GOTO_W bcelGOTO_W;

	public m_GOTO_W(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		super(inst, nodeInfo, mg);
		bcelGOTO_W = (GOTO_W) inst;
		
	}
}
