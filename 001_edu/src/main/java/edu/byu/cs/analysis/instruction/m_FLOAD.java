package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;

import org.apache.bcel.generic.FLOAD;
import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.MethodGen;

public class m_FLOAD extends m_LoadInstruction {
	FLOAD bcelFLOAD;
	public m_FLOAD(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		// Beyond the superclass constructor, nothing here pushes or pops the modelled stack.
		super(inst, nodeInfo, mg);
		//Push value at location n onto the stack.
	}
}
