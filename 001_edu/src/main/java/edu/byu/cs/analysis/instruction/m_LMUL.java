/*
 * Models a long multiplication on the analysis stack by pushing placeholder entries for the
 * product, whose value is not tracked.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;
import edu.byu.cs.analysis.VariableInfo;

import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.LMUL;
import org.apache.bcel.generic.MethodGen;

public class m_LMUL extends m_ArithmeticInstruction{

	LMUL bcelLMUL;
	public m_LMUL(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		super(inst, nodeInfo, mg);
		bcelLMUL = (LMUL)inst;
		// produceStack returns 2 for a long product, so the loop pushes two unknown-valued
		// "__LMUL__" entries, one per slot.
		int produceNum = bcelLMUL.produceStack(mg.getConstantPool());
		for(int produceIndex= 0; produceIndex < produceNum; produceIndex++){
			VariableInfo vi = new VariableInfo("__UNKNOWN__", "__LMUL__");
			nodeInfo.addElementToStack(vi);
		}
	}

}
