package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;

import org.apache.bcel.generic.AALOAD;
import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.MethodGen;

//Loads onto the stack a reference from an array

public class m_AALOAD extends m_ArrayInstruction{

	AALOAD bcelAALOAD;
	
	/**
	 * The superclass constructor pops the array and index and pushes the loaded reference.
	 */
	public m_AALOAD(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		super(inst, nodeInfo, mg);
		bcelAALOAD = (AALOAD)inst;
	}

}
