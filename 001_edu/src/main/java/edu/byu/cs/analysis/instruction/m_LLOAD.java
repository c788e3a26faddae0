/*
 * Wraps a long local-variable load, adding no stack handling beyond what the m_LoadInstruction
 * constructor does.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;

import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.LLOAD;
import org.apache.bcel.generic.MethodGen;

public class m_LLOAD extends m_LoadInstruction{
	LLOAD bcelLLOAD;
	public m_LLOAD(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		super(inst, nodeInfo, mg);
		bcelLLOAD = (LLOAD)inst;
	}

}
