package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;

import org.apache.bcel.generic.ALOAD;
import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.MethodGen;

//Loads a reference onto the stack from a local variable
public class m_ALOAD extends m_LoadInstruction{
	
	ALOAD bcelALOAD;
	Object typeAndName;
	
	/**
	 * Stack handling is left to m_LoadInstruction; typeAndName is never set in this class.
	 */
	public m_ALOAD(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		super(inst, nodeInfo, mg);
		bcelALOAD = (ALOAD)inst;
	}

}
