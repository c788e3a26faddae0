/*
 * Wraps a float array load and adds no stack handling beyond what the array-instruction superclass
 * constructor performs.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;

import org.apache.bcel.generic.FALOAD;
import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.MethodGen;

public class m_FALOAD extends m_ArrayInstruction {

	FALOAD bcelFALOAD;
	
	public m_FALOAD(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		super(inst, nodeInfo, mg);
		bcelFALOAD = (FALOAD) inst;	
	}

}
