/*
 * Models an int bitwise exclusive-or on the analysis stack by pushing placeholder entries for its
 * result.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;
import edu.byu.cs.analysis.VariableInfo;

import org.apache.bcel.generic.IXOR;
import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.MethodGen;

public class m_IXOR extends m_ArithmeticInstruction{

	IXOR bcelIXOR;
	public m_IXOR(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		super(inst, nodeInfo, mg);
		bcelIXOR = (IXOR)inst;
		// produceStack gives one word for the int result, so one entry with value "__UNKNOWN__"
		// and tag "__IXOR__" is pushed.
		int produceNum = bcelIXOR.produceStack(mg.getConstantPool());
		for(int produceIndex= 0; produceIndex < produceNum; produceIndex++){
			VariableInfo vi = new VariableInfo("__UNKNOWN__", "__IXOR__");
			nodeInfo.addElementToStack(vi);
		}
	}

}
