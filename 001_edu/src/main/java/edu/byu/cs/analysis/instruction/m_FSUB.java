/*
 * Models float subtraction for the stack analysis by pushing placeholder result entries onto the
 * node's modeled operand stack.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;
import edu.byu.cs.analysis.VariableInfo;

import org.apache.bcel.generic.FSUB;
import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.MethodGen;

public class m_FSUB extends m_ArithmeticInstruction {
	FSUB bcelFSUB;

	public m_FSUB(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		super(inst, nodeInfo, mg);
		bcelFSUB = (FSUB) inst;
		int produceIndex = 0;
		// FSUB produces one slot, so one new VariableInfo named "__UNKNOWN__" and tagged
		// "__FSUB__" is pushed to stand for the difference.
		int produceNum = bcelFSUB.produceStack(mg.getConstantPool());
		for (produceIndex = 0; produceIndex < produceNum; produceIndex++) {
			VariableInfo vi = new VariableInfo("__UNKNOWN__", "__FSUB__");
			nodeInfo.addElementToStack(vi);
		}

	}
}
