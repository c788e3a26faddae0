/*
 * Models a long addition on the analysis stack by pushing placeholder entries for the sum, whose
 * value is not tracked.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;
import edu.byu.cs.analysis.VariableInfo;

import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.LADD;
import org.apache.bcel.generic.MethodGen;

public class m_LADD extends m_ArithmeticInstruction{

	LADD bcelLADD;
	public m_LADD(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		super(inst, nodeInfo, mg);
		bcelLADD = (LADD)inst;
		// A long result spans two stack words, so produceStack returns 2 and the loop pushes two
		// "__LADD__" entries, one per slot.
		int produceNum = bcelLADD.produceStack(mg.getConstantPool());
		for(int produceIndex= 0; produceIndex < produceNum; produceIndex++){
			VariableInfo vi = new VariableInfo("__UNKNOWN__", "__LADD__");
			nodeInfo.addElementToStack(vi);
		}
	}

}
