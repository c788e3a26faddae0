/*
 * Wraps the int array load. The constructor does nothing beyond the m_ArrayInstruction setup
 * except keep the cast BCEL instruction.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;

import org.apache.bcel.generic.IALOAD;
import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.MethodGen;

public class m_IALOAD extends m_ArrayInstruction {
	IALOAD bcelIALOAD;

	public m_IALOAD(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		super(inst, nodeInfo, mg);
		bcelIALOAD = (IALOAD) inst;
	}
}
