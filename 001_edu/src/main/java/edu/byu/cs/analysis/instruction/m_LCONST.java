/*
 * Pushes a long constant instruction's value onto the analysis stack as a tracked constant entry.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;
import edu.byu.cs.analysis.VariableInfo;
import edu.byu.cs.analysis.m_Instruction;

import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.LCONST;
import org.apache.bcel.generic.MethodGen;

public class m_LCONST extends m_Instruction{
	LCONST bcelLCONST;
	public m_LCONST(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		super(inst, nodeInfo, mg);
		bcelLCONST = (LCONST)inst;
		// getValue returns a Long of 0 or 1, narrowed here to an Integer holding the same value.
		VariableInfo vi = new VariableInfo(new Integer(bcelLCONST.getValue().intValue()), "__CONSTANT_VAL__");
		// A long takes two stack slots, both filled with the same entry
		nodeInfo.addElementToStack(vi);
		// Both slots reference the same VariableInfo instance.
		nodeInfo.addElementToStack(vi);
	}

}
