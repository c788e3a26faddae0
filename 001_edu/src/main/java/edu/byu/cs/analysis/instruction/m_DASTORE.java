/*
 * Models storing a double into an array; the shared array-instruction constructor pops the
 * consumed operands and, as a store, pushes nothing.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;

import org.apache.bcel.generic.DASTORE;
import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.MethodGen;

public class m_DASTORE extends m_ArrayInstruction {

	DASTORE bcelDASTORE;
	
	public m_DASTORE(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		super(inst, nodeInfo, mg);
		bcelDASTORE = (DASTORE)inst;
	}

}
