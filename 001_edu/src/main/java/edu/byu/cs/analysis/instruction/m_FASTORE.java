/*
 * Wraps a float array store and adds no stack handling beyond what the array-instruction
 * superclass constructor performs.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;

import org.apache.bcel.generic.FASTORE;
import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.MethodGen;

public class m_FASTORE extends m_ArrayInstruction {

	FASTORE bcelFASTORE;
	
	public m_FASTORE(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		super(inst, nodeInfo, mg);
		bcelFASTORE = (FASTORE) inst;	
	}

}
