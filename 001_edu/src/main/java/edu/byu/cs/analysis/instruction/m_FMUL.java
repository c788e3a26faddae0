/*
 * Models float multiplication for the stack analysis by pushing placeholder result entries onto
 * the node's modeled operand stack.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;
import edu.byu.cs.analysis.VariableInfo;

import org.apache.bcel.generic.FMUL;
import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.MethodGen;

public class m_FMUL extends m_ArithmeticInstruction {
	FMUL bcelFMUL;

	public m_FMUL(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		super(inst, nodeInfo, mg);
		bcelFMUL = (FMUL) inst;
		int produceIndex = 0;
		// FMUL produces one slot, so a single new VariableInfo tagged "__FMUL__" is pushed. Each
		// iteration builds its own instance, so no two slots share one object.
		int produceNum = bcelFMUL.produceStack(mg.getConstantPool());
		for (produceIndex = 0; produceIndex < produceNum; produceIndex++) {
			VariableInfo vi = new VariableInfo("__UNKNOWN__", "__FMUL__");
			nodeInfo.addElementToStack(vi);
		}

	}
}
