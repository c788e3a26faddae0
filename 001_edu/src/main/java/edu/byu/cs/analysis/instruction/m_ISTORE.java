/*
 * Wraps an int store instruction; this class adds no stack handling of its own beyond the
 * m_StoreInstruction constructor.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;

import org.apache.bcel.generic.ISTORE;
import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.MethodGen;

public class m_ISTORE extends m_StoreInstruction{

	ISTORE bcelISTORE;
	public m_ISTORE(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		super(inst, nodeInfo, mg);
		// The cast throws ClassCastException unless the caller passes an ISTORE.
		bcelISTORE = (ISTORE)inst;
		
	}

}
