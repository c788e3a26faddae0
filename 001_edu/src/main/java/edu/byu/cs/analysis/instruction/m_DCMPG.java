/*
 * Models comparing two doubles: the consumed operands are popped, and each produced result is
 * pushed as an unnamed entry tagged with the compare marker type.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;
import edu.byu.cs.analysis.VariableInfo;
import edu.byu.cs.analysis.m_Instruction;

import org.apache.bcel.generic.DCMPG;
import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.MethodGen;

public class m_DCMPG extends m_Instruction {
	
	DCMPG bcelDCMPG;
	
	public m_DCMPG(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		super(inst, nodeInfo, mg);
		bcelDCMPG = (DCMPG)inst;
		
		// The pop count is whatever BCEL reports for the comparison, not a fixed count written
		// here.
		int num = bcelDCMPG.consumeStack(mg.getConstantPool());
		nodeInfo.removeStackElements(num);
		
		int produceNum = bcelDCMPG.produceStack(mg.getConstantPool());
		
		for (int produceIndex = 0; produceIndex < produceNum; produceIndex++)
		{		
			VariableInfo vi = new VariableInfo("__UNKNOWN__", "__DCMPG__");
			nodeInfo.addElementToStack(vi);							
		}
	}

}
