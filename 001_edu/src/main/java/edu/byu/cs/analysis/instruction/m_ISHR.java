/*
 * Models an int arithmetic right shift on the analysis stack by pushing placeholder entries for
 * its result.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;
import edu.byu.cs.analysis.VariableInfo;

import org.apache.bcel.generic.ISHR;
import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.MethodGen;

public class m_ISHR extends m_ArithmeticInstruction{

	ISHR bcelISHR;
	public m_ISHR(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		super(inst, nodeInfo, mg);
		bcelISHR = (ISHR)inst;
		// BCEL counts produced stack words, which is one for an int shift, so one unknown-valued
		// entry tagged with the opcode name is pushed.
		int produceNum = bcelISHR.produceStack(mg.getConstantPool());
		for(int produceIndex= 0; produceIndex < produceNum; produceIndex++){
			VariableInfo vi = new VariableInfo("__UNKNOWN__", "__ISHR__");
			nodeInfo.addElementToStack(vi);
		}
	}

}
