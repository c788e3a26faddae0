/*
 * Models converting a double to an int; the conversion superclass constructor does the popping and
 * pushing, typing the result as int.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;

import org.apache.bcel.generic.D2I;
import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.MethodGen;

public class m_D2I extends m_ConversionInstruction {

	D2I bcelD2I;
	
	public m_D2I(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		super(inst, nodeInfo, mg);
	}

}
