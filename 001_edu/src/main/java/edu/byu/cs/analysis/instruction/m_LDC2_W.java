/*
 * Pushes a long or double constant from the constant pool onto the analysis stack, keeping its
 * real value and type.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;
import edu.byu.cs.analysis.VariableInfo;

import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.LDC2_W;
import org.apache.bcel.generic.MethodGen;

public class m_LDC2_W extends m_CPInstruction{
	LDC2_W bcelLDC2_W;
	public m_LDC2_W(Instruction inst, NodeInfo nodeInfo, MethodGen mg){
		super(inst, nodeInfo, mg);
		bcelLDC2_W = (LDC2_W)inst;
		
		// long and double constants take two stack slots
		VariableInfo vi = new VariableInfo(bcelLDC2_W.getValue(mg.getConstantPool()), bcelLDC2_W.getType(mg.getConstantPool()));
		// The same VariableInfo instance fills both slots, unlike the arithmetic classes, which
		// create a fresh entry per slot.
		nodeInfo.addElementToStack(vi);
		nodeInfo.addElementToStack(vi);
	}

}
