/*
 * Models a long bitwise or on the analysis stack by pushing placeholder entries for its result.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;
import edu.byu.cs.analysis.VariableInfo;

import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.LOR;
import org.apache.bcel.generic.MethodGen;

public class m_LOR extends m_ArithmeticInstruction{

	LOR bcelLOR;
	public m_LOR(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		super(inst, nodeInfo, mg);
		bcelLOR = (LOR)inst;
		// For a long result produceStack returns 2, so two unknown-valued "__LOR__" entries are
		// pushed, filling both slots.
		int produceNum = bcelLOR.produceStack(mg.getConstantPool());
		for(int produceIndex= 0; produceIndex < produceNum; produceIndex++){
			VariableInfo vi = new VariableInfo("__UNKNOWN__", "__LOR__");
			nodeInfo.addElementToStack(vi);
		}
	}

}
