/*
 * Models a long bitwise and on the analysis stack by pushing placeholder entries for its result.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;
import edu.byu.cs.analysis.VariableInfo;

import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.LAND;
import org.apache.bcel.generic.MethodGen;

public class m_LAND extends m_ArithmeticInstruction{
	LAND bcelLAND;
	public m_LAND(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		super(inst, nodeInfo, mg);
		bcelLAND = (LAND)inst;
		// For a long result produceStack returns 2, so two unknown-valued "__LAND__" entries are
		// pushed, filling both slots.
		int produceNum = bcelLAND.produceStack(mg.getConstantPool());
		for(int produceIndex= 0; produceIndex < produceNum; produceIndex++){
			VariableInfo vi = new VariableInfo("__UNKNOWN__", "__LAND__");
			nodeInfo.addElementToStack(vi);
		}
	}

}
