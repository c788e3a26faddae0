/*
 * Models the float remainder bytecode by pushing placeholder result entries onto the node's
 * modeled operand stack.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;
import edu.byu.cs.analysis.VariableInfo;

import org.apache.bcel.generic.FREM;
import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.MethodGen;

public class m_FREM extends m_ArithmeticInstruction {
	FREM bcelFREM;

	public m_FREM(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		super(inst, nodeInfo, mg);
		bcelFREM = (FREM) inst;
		int produceIndex = 0;
		// FREM produces one slot, so the loop runs once and pushes a fresh VariableInfo tagged
		// "__FREM__". The actual value of the result stays unknown to the analysis.
		int produceNum = bcelFREM.produceStack(mg.getConstantPool());
		for (produceIndex = 0; produceIndex < produceNum; produceIndex++) {
			VariableInfo vi = new VariableInfo("__UNKNOWN__", "__FREM__");
			nodeInfo.addElementToStack(vi);
		}

	}
}
