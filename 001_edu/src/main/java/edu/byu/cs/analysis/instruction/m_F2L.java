/*
 * Wraps a float-to-long conversion and adds no stack handling beyond what the
 * conversion-instruction superclass constructor performs.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;

import org.apache.bcel.generic.F2L;
import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.MethodGen;

public class m_F2L extends m_ConversionInstruction {

	F2L bcelF2L;
	
	public m_F2L(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		super(inst, nodeInfo, mg);
	}

}
