package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;

import org.apache.bcel.generic.BALOAD;
import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.MethodGen;

//Load a byte or Boolean value from an array
public class m_BALOAD extends m_ArrayInstruction {
	
	BALOAD bcelBALOAD;
	
	/**
	 * Popping array and index and pushing the loaded byte happen in the superclass.
	 */
	public m_BALOAD(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		super(inst, nodeInfo, mg);
		bcelBALOAD = (BALOAD)inst;
	}

}
