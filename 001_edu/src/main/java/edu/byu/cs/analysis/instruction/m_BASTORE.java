/*
 * Models storing a byte or boolean into an array; the shared array-instruction constructor pops
 * the consumed operands and pushes nothing.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;

import org.apache.bcel.generic.BASTORE;
import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.MethodGen;

public class m_BASTORE extends m_ArrayInstruction {
	
	BASTORE bcelBASTORE;
	
	public m_BASTORE(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		super(inst, nodeInfo, mg);
		bcelBASTORE = (BASTORE)inst;		
	}

}
