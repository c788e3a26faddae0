/*
 * Models integer division for the stack analysis by pushing placeholder result entries onto the
 * node's modeled operand stack.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;
import edu.byu.cs.analysis.VariableInfo;

import org.apache.bcel.generic.IDIV;
import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.MethodGen;

public class m_IDIV extends m_ArithmeticInstruction {
	IDIV bcelIDIV;

	public m_IDIV(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		super(inst, nodeInfo, mg);
		bcelIDIV = (IDIV) inst;
		int produceIndex = 0;
		// IDIV produces one slot, so the loop pushes one fresh VariableInfo tagged "__IDIV__" to
		// stand for the quotient, whose value stays unknown.
		int produceNum = bcelIDIV.produceStack(mg.getConstantPool());
		for (produceIndex = 0; produceIndex < produceNum; produceIndex++) {
			VariableInfo vi = new VariableInfo("__UNKNOWN__", "__IDIV__");
			nodeInfo.addElementToStack(vi);
		}
	}
}
