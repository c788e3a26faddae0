/*
 * Models a long negation on the analysis stack by pushing placeholder entries for the negated
 * value, which is not tracked.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;
import edu.byu.cs.analysis.VariableInfo;

import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.LNEG;
import org.apache.bcel.generic.MethodGen;

public class m_LNEG extends m_ArithmeticInstruction{

	LNEG bcelLNEG;
	public m_LNEG(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		super(inst, nodeInfo, mg);
		bcelLNEG = (LNEG)inst;
		// produceStack returns 2 for the long result, so the loop pushes two unknown-valued
		// "__LNEG__" entries, one per slot.
		int produceNum = bcelLNEG.produceStack(mg.getConstantPool());
		for(int produceIndex= 0; produceIndex < produceNum; produceIndex++){
			VariableInfo vi = new VariableInfo("__UNKNOWN__", "__LNEG__");
			nodeInfo.addElementToStack(vi);
		}
	}

}
