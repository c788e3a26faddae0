/*
 * Models throwing an exception object: the thrown reference is popped, then whatever BCEL reports
 * as produced is pushed as unnamed entries tagged with the throw marker type.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;
import edu.byu.cs.analysis.VariableInfo;
import edu.byu.cs.analysis.m_Instruction;

import org.apache.bcel.generic.ATHROW;
import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.MethodGen;

public class m_ATHROW extends m_Instruction {
	
	ATHROW bcelATHROW;
	
	public m_ATHROW(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		super(inst, nodeInfo, mg);
		bcelATHROW = (ATHROW)inst;
		
		int num = bcelATHROW.consumeStack(mg.getConstantPool());
		nodeInfo.removeStackElements(num);
		
		// Pushing by BCEL's produce count keeps the simulated stack in step with the instruction's
		// declared stack effect instead of assuming it is left empty.
		int produceNum = bcelATHROW.produceStack(mg.getConstantPool());
		
		for (int produceIndex = 0; produceIndex < produceNum; produceIndex++)
		{		
			VariableInfo vi = new VariableInfo("__UNKNOWN__", "__ATHROW__");
			nodeInfo.addElementToStack(vi);							
		}
	}

}
