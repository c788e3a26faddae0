/*
 * Models converting a double to a long; the conversion superclass constructor does the popping and
 * pushing, typing the result as long.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;

import org.apache.bcel.generic.D2L;
import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.MethodGen;

public class m_D2L extends m_ConversionInstruction {

	D2L bcelD2L;
	
	public m_D2L(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		super(inst, nodeInfo, mg);
	}

}
