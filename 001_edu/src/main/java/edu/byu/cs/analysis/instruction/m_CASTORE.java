/*
 * Models storing a char into an array; the shared array-instruction constructor pops the consumed
 * operands and, as a store, pushes nothing.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;

import org.apache.bcel.generic.CASTORE;
import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.MethodGen;

public class m_CASTORE extends m_ArrayInstruction {

	CASTORE bcelCASTORE;
	
	public m_CASTORE(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		super(inst, nodeInfo, mg);
		bcelCASTORE = (CASTORE)inst;
	}

}
