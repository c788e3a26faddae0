/*
 * Models an int logical right shift on the analysis stack by pushing placeholder entries for its
 * result.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;
import edu.byu.cs.analysis.VariableInfo;

import org.apache.bcel.generic.IUSHR;
import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.MethodGen;

public class m_IUSHR extends m_ArithmeticInstruction{

	IUSHR bcelIUSHR;
	public m_IUSHR(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		super(inst, nodeInfo, mg);
		bcelIUSHR = (IUSHR)inst;
		// An int result occupies one stack word, so produceStack returns 1 and one unknown-valued
		// entry tagged "__IUSHR__" is pushed.
		int produceNum = bcelIUSHR.produceStack(mg.getConstantPool());
		for(int produceIndex= 0; produceIndex < produceNum; produceIndex++){
			VariableInfo vi = new VariableInfo("__UNKNOWN__", "__IUSHR__");
			nodeInfo.addElementToStack(vi);
		}
	}

}
