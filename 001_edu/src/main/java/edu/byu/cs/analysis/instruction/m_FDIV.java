/*
 * Models float division for the stack analysis by pushing placeholder result entries onto the
 * node's modeled operand stack.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;
import edu.byu.cs.analysis.VariableInfo;

import org.apache.bcel.generic.FDIV;
import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.MethodGen;

public class m_FDIV extends m_ArithmeticInstruction {
	FDIV bcelFDIV;

	public m_FDIV(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		super(inst, nodeInfo, mg);
		bcelFDIV = (FDIV) inst;
		int produceIndex = 0;
		// BCEL reports one produced slot for FDIV, so the loop pushes one fresh VariableInfo with
		// an unknown name and the "__FDIV__" tag.
		int produceNum = bcelFDIV.produceStack(mg.getConstantPool());
		for (produceIndex = 0; produceIndex < produceNum; produceIndex++) {
			VariableInfo vi = new VariableInfo("__UNKNOWN__", "__FDIV__");
			nodeInfo.addElementToStack(vi);
		}
	}
}
