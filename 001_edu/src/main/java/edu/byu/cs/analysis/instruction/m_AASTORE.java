/*
 * Models storing a reference into an array; the shared array-instruction constructor pops the
 * operands BCEL says it consumes and, as a store, pushes nothing.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;

import org.apache.bcel.generic.AASTORE;
import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.MethodGen;

public class m_AASTORE extends m_ArrayInstruction{
	
	AASTORE bcelAASTORE;
	
	public m_AASTORE(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		super(inst, nodeInfo, mg);
		bcelAASTORE = (AASTORE)inst;
	}

}
