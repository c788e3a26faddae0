/*
 * Wraps the BCEL IINC instruction; all stack and local-variable handling comes from the
 * m_LocalVariableInstruction constructor, and this class only keeps the typed cast.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;

import org.apache.bcel.generic.IINC;
import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.MethodGen;

public class m_IINC extends m_LocalVariableInstruction {
	IINC bcelIINC;
	
	public m_IINC(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		super(inst, nodeInfo, mg);
		bcelIINC = (IINC) inst;
	}
}
