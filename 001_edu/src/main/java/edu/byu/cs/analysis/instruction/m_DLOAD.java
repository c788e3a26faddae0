/*
 * Wraps a double-load instruction and adds no stack handling beyond what the load-instruction
 * superclass constructor performs.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;

import org.apache.bcel.generic.DLOAD;
import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.MethodGen;

public class m_DLOAD extends m_LoadInstruction {

	DLOAD bcelDLOAD;
	
	public m_DLOAD(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		super(inst, nodeInfo, mg);
		bcelDLOAD = (DLOAD) inst;
	}
	
}
