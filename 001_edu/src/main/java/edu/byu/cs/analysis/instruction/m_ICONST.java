/*
 * Models pushing a small int constant by placing one entry on the node's modeled stack that holds
 * the constant's Integer value and the tag "__CONSTANT_VAL__".
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;
import edu.byu.cs.analysis.VariableInfo;
import edu.byu.cs.analysis.m_Instruction;

import org.apache.bcel.generic.ICONST;
import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.MethodGen;

public class m_ICONST extends m_Instruction {

	ICONST bcelICONST;
	public m_ICONST(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		super(inst, nodeInfo, mg);
		bcelICONST = (ICONST) inst;
		// The first argument here is the actual value, for example 3 for iconst_3, rather than a
		// name string as in the arithmetic placeholders.
		VariableInfo vi = new VariableInfo(new Integer(bcelICONST.getValue().intValue()), "__CONSTANT_VAL__");
		nodeInfo.addElementToStack(vi);
	}

}
