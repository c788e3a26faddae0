/*
 * Models float negation for the stack analysis by pushing placeholder result entries onto the
 * node's modeled operand stack.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;
import edu.byu.cs.analysis.VariableInfo;

import org.apache.bcel.generic.FNEG;
import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.MethodGen;

public class m_FNEG extends m_ArithmeticInstruction {
	FNEG bcelFNEG;

	public m_FNEG(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		super(inst, nodeInfo, mg);
		bcelFNEG = (FNEG) inst;
		int produceIndex = 0;
		// FNEG produces one slot, so the loop runs once and pushes a VariableInfo named
		// "__UNKNOWN__" and tagged "__FNEG__" to stand for the negated value.
		int produceNum = bcelFNEG.produceStack(mg.getConstantPool());
		for (produceIndex = 0; produceIndex < produceNum; produceIndex++) {
			VariableInfo vi = new VariableInfo("__UNKNOWN__", "__FNEG__");
			nodeInfo.addElementToStack(vi);
		}

	}
}
