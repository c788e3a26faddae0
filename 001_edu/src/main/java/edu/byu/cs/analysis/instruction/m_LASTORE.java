/*
 * Wraps a long array store; the constructor casts the instruction and leaves any stack handling to
 * m_ArrayInstruction.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;

import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.LASTORE;
import org.apache.bcel.generic.MethodGen;

public class m_LASTORE extends m_ArrayInstruction{
	LASTORE bcelLASTORE;
	public m_LASTORE(Instruction inst, NodeInfo nodeInfo, MethodGen mg){
		super(inst, nodeInfo, mg);
		bcelLASTORE = (LASTORE)inst;
	}
}
