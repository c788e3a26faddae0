/*
 * Models returning a float from the method by popping the returned value off the node's modeled
 * stack.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;
import edu.byu.cs.analysis.m_Instruction;

import org.apache.bcel.generic.FRETURN;
import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.MethodGen;

public class m_FRETURN extends m_Instruction {
	FRETURN bcelFRETURN;

	public m_FRETURN(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		super(inst, nodeInfo, mg);
		bcelFRETURN = (FRETURN) inst;
		// BCEL gives one consumed slot for FRETURN, since a float is a single slot, so exactly one
		// entry is removed.
		int num = bcelFRETURN.consumeStack(mg.getConstantPool());
		nodeInfo.removeStackElements(num);
		
	}
}
