/*
 * Pushes the constant of a float-constant instruction onto the simulated stack in nodeInfo as a
 * single constant-tagged entry.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;
import edu.byu.cs.analysis.VariableInfo;
import edu.byu.cs.analysis.m_Instruction;

import org.apache.bcel.generic.FCONST;
import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.MethodGen;

public class m_FCONST extends m_Instruction {

	FCONST bcelFCONST;
	
	public m_FCONST(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		super(inst, nodeInfo, mg);
		bcelFCONST = (FCONST) inst;
		
		// FCONST only loads 0.0, 1.0 or 2.0, so intValue gives exactly 0, 1 or 2. A float is one
		// word, so one push is enough.
		VariableInfo vi = new VariableInfo(new Integer(bcelFCONST.getValue().intValue()), "__CONSTANT_VAL__");
		nodeInfo.addElementToStack(vi);
	}

}
