/*
 * Models a long remainder on the analysis stack by pushing placeholder entries for the result,
 * whose value is not tracked.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;
import edu.byu.cs.analysis.VariableInfo;

import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.LREM;
import org.apache.bcel.generic.MethodGen;

public class m_LREM extends m_ArithmeticInstruction{

	LREM bcelLREM;
	public m_LREM(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		super(inst, nodeInfo, mg);
		bcelLREM = (LREM)inst;
		// produceStack returns 2 for the long remainder, so the loop pushes two "__LREM__"
		// entries, one per stack slot.
		int produceNum = bcelLREM.produceStack(mg.getConstantPool());
		for(int produceIndex= 0; produceIndex < produceNum; produceIndex++){
			VariableInfo vi = new VariableInfo("__UNKNOWN__", "__LREM__");
			nodeInfo.addElementToStack(vi);
		}
	}

}
