/*
 * Pushes a single-word constant loaded from the constant pool onto the analysis stack, keeping its
 * value and type.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;
import edu.byu.cs.analysis.VariableInfo;

import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.LDC;
import org.apache.bcel.generic.MethodGen;

public class m_LDC extends m_CPInstruction{
	LDC bcelLDC;
	public m_LDC(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		super(inst, nodeInfo, mg);
		bcelLDC = (LDC)inst;
		// Both the constant's value and its BCEL type are resolved through the enclosing method's
		// constant pool.
		VariableInfo vi = new VariableInfo(bcelLDC.getValue(mg.getConstantPool()), bcelLDC.getType(mg.getConstantPool()));
		nodeInfo.addElementToStack(vi);
	}

}
