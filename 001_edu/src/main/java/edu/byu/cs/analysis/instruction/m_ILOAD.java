/*
 * Wraps the BCEL ILOAD instruction; all stack handling comes from the m_LoadInstruction
 * constructor, and this class only keeps the typed reference to the instruction.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;

import org.apache.bcel.generic.ILOAD;
import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.MethodGen;

public class m_ILOAD extends m_LoadInstruction {
	ILOAD bcelILOAD;
	
	public m_ILOAD(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		super(inst, nodeInfo, mg);
		bcelILOAD = (ILOAD) inst;
	}
}
