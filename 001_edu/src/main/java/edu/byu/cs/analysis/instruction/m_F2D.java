/*
 * Wraps a float-to-double conversion and adds no stack handling beyond what the
 * conversion-instruction superclass constructor performs.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;

import org.apache.bcel.generic.F2D;
import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.MethodGen;

public class m_F2D extends m_ConversionInstruction {

	F2D bcelF2D;
	
	public m_F2D(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		super(inst, nodeInfo, mg);
	}

}
