/*
 * Models integer addition for the stack analysis by pushing placeholder result entries onto the
 * node's modeled operand stack.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;
import edu.byu.cs.analysis.VariableInfo;

import org.apache.bcel.generic.IADD;
import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.MethodGen;

public class m_IADD extends m_ArithmeticInstruction {

	IADD bcelIADD;

	public m_IADD(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		super(inst, nodeInfo, mg);
		bcelIADD = (IADD) inst;
		int produceIndex = 0;
		// IADD produces one slot, so the loop pushes a single fresh VariableInfo with an unknown
		// name and the "__IADD__" tag.
		int produceNum = bcelIADD.produceStack(mg.getConstantPool());
		for (produceIndex = 0; produceIndex < produceNum; produceIndex++) {
			VariableInfo vi = new VariableInfo("__UNKNOWN__", "__IADD__");
			nodeInfo.addElementToStack(vi);
		}

	}
}
