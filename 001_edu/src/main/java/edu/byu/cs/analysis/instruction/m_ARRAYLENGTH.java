/*
 * Models reading an array's length: the array entry is popped, and each produced value is pushed
 * as an unnamed entry tagged with the instruction's own marker type.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;
import edu.byu.cs.analysis.VariableInfo;
import edu.byu.cs.analysis.m_Instruction;

import org.apache.bcel.generic.ARRAYLENGTH;
import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.MethodGen;

public class m_ARRAYLENGTH extends m_Instruction {
	
	ARRAYLENGTH bcelARRAYLENGTH;
	
	public m_ARRAYLENGTH(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		super(inst, nodeInfo, mg);
		bcelARRAYLENGTH = (ARRAYLENGTH)inst;
		
		int num = bcelARRAYLENGTH.consumeStack(mg.getConstantPool());
		nodeInfo.removeStackElements(num);
		
		// The produce count comes from BCEL rather than being fixed at one, so the loop pushes
		// exactly what the instruction reports.
		int produceNum = bcelARRAYLENGTH.produceStack(mg.getConstantPool());
		
		for (int produceIndex = 0; produceIndex < produceNum; produceIndex++)
		{		
			VariableInfo vi = new VariableInfo("__UNKNOWN__", "__ARRAYLENGTH__");
			nodeInfo.addElementToStack(vi);							
		}
	}

}
