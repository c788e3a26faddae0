/*
 * Models bitwise int AND for the stack analysis by pushing placeholder result entries onto the
 * node's modeled operand stack.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;
import edu.byu.cs.analysis.VariableInfo;

import org.apache.bcel.generic.IAND;
import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.MethodGen;

public class m_IAND extends m_ArithmeticInstruction {

	IAND bcelIAND;

	public m_IAND(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		super(inst, nodeInfo, mg);
		bcelIAND = (IAND) inst;
		int produceIndex = 0;
		// IAND produces one slot, so one new VariableInfo named "__UNKNOWN__" and tagged
		// "__IAND__" is pushed.
		int produceNum = bcelIAND.produceStack(mg.getConstantPool());
		for (produceIndex = 0; produceIndex < produceNum; produceIndex++) {
			VariableInfo vi = new VariableInfo("__UNKNOWN__", "__IAND__");
			nodeInfo.addElementToStack(vi);
		}
	}
}
