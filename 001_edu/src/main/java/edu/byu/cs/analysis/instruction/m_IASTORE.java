/*
 * Wraps the int array store. The constructor does nothing beyond the m_ArrayInstruction setup
 * except keep the cast BCEL instruction.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;

import org.apache.bcel.generic.IASTORE;
import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.MethodGen;

public class m_IASTORE extends m_ArrayInstruction {
	IASTORE bcelIASTORE;

	public m_IASTORE(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		super(inst, nodeInfo, mg);
		bcelIASTORE = (IASTORE) inst;
	}
}
