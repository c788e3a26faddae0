/*
 * Models an int subtraction on the analysis stack by pushing placeholder entries for the
 * difference, whose value is not tracked.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;
import edu.byu.cs.analysis.VariableInfo;

import org.apache.bcel.generic.ISUB;
import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.MethodGen;

public class m_ISUB extends m_ArithmeticInstruction{

	ISUB bcelISUB;
	public m_ISUB(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		super(inst, nodeInfo, mg);
		bcelISUB = (ISUB)inst;
		// produceStack counts stack words, one for an int result, so the loop pushes one entry
		// tagged "__ISUB__" with an unknown value.
		int produceNum = bcelISUB.produceStack(mg.getConstantPool());
		for(int produceIndex= 0; produceIndex < produceNum; produceIndex++){
			VariableInfo vi = new VariableInfo("__UNKNOWN__", "__ISUB__");
			nodeInfo.addElementToStack(vi);
		}
	}

}
