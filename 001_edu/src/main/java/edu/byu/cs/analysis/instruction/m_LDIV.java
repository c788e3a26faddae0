/*
 * Models a long division on the analysis stack by pushing placeholder entries for the quotient,
 * whose value is not tracked.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;
import edu.byu.cs.analysis.VariableInfo;

import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.LDIV;
import org.apache.bcel.generic.MethodGen;

public class m_LDIV extends m_ArithmeticInstruction{

	LDIV bcelLDIV;
	public m_LDIV(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		super(inst, nodeInfo, mg);
		bcelLDIV = (LDIV)inst;
		// produceStack returns 2 for the long quotient, so the loop pushes two "__LDIV__" entries,
		// one per stack slot.
		int produceNum = bcelLDIV.produceStack(mg.getConstantPool());
		for(int produceIndex= 0; produceIndex < produceNum; produceIndex++){
			VariableInfo vi = new VariableInfo("__UNKNOWN__", "__LDIV__");
			nodeInfo.addElementToStack(vi);
		}
	}

}
