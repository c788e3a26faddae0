/*
 * Models converting a double to a float; the conversion superclass constructor does the popping
 * and pushing, typing the result as float.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;

import org.apache.bcel.generic.D2F;
import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.MethodGen;

public class m_D2F extends m_ConversionInstruction {

	D2F bcelD2F;
	
	public m_D2F(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		super(inst, nodeInfo, mg);
		
	}

}
