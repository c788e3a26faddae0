/*
 * Pushes the constant of a double-constant instruction onto the simulated stack in nodeInfo, with
 * one constant-tagged entry for each word BCEL says it produces.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;
import edu.byu.cs.analysis.VariableInfo;
import edu.byu.cs.analysis.m_Instruction;

import org.apache.bcel.generic.DCONST;
import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.MethodGen;

public class m_DCONST extends m_Instruction {

	DCONST bcelDCONST;
	
	public m_DCONST(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		super(inst, nodeInfo, mg);
		bcelDCONST = (DCONST) inst;
				
		//add the stackelement generated
		int produceNum = bcelDCONST.produceStack(mg.getConstantPool());
		// DCONST only loads 0.0 or 1.0, so intValue gives exactly 0 or 1. A double produces two
		// words, so that value is pushed twice as two separate entries.
		for (int produceIndex = 0; produceIndex < produceNum; produceIndex++) {
			//get some new variable info for the stack
			VariableInfo vi = new VariableInfo(new Integer(bcelDCONST.getValue().intValue()), "__CONSTANT_VAL__");
			nodeInfo.addElementToStack(vi);
		}
	}

}
