/*
 * Models the breakpoint opcode; the constructor adds no stack change of its own beyond the base
 * instruction setup and only keeps the cast instruction.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;
import edu.byu.cs.analysis.m_Instruction;

import org.apache.bcel.generic.BREAKPOINT;
import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.MethodGen;

public class m_BREAKPOINT extends m_Instruction {

	BREAKPOINT bcelBREAKPOINT;
	
	
	public m_BREAKPOINT(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		super(inst, nodeInfo, mg);
		bcelBREAKPOINT = (BREAKPOINT)inst;
		
	}

}
