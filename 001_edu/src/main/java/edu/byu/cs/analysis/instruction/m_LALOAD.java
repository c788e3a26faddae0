/*
 * Wraps a long array load; the constructor casts the instruction and leaves any stack handling to
 * m_ArrayInstruction.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;

import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.LALOAD;
import org.apache.bcel.generic.MethodGen;

public class m_LALOAD extends m_ArrayInstruction{

	LALOAD bcelLALOAD;
	public m_LALOAD(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		super(inst, nodeInfo, mg);
		bcelLALOAD = (LALOAD)inst;
		
	}
}
