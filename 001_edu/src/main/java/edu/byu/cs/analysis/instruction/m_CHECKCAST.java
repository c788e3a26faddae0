/*
 * Models a checked cast; the constructor adds no stack change of its own, neither popping nor
 * retyping the reference entry.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;
import edu.byu.cs.analysis.m_Instruction;

import org.apache.bcel.generic.CHECKCAST;
import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.MethodGen;

public class m_CHECKCAST extends m_Instruction {

	CHECKCAST bcelCHECKCAST;
	
	public m_CHECKCAST(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		super(inst, nodeInfo, mg);
		bcelCHECKCAST = (CHECKCAST)inst;
		 
	}

}
