/*
 * Models adding two doubles: the arithmetic superclass first pops and records the operands, then
 * this constructor pushes each produced value as an unnamed entry with the add marker type.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;
import edu.byu.cs.analysis.VariableInfo;

import org.apache.bcel.generic.DADD;
import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.MethodGen;

public class m_DADD extends m_ArithmeticInstruction{

	DADD bcelDADD;
	
	public m_DADD(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		super(inst, nodeInfo, mg);
		bcelDADD = (DADD)inst;
		
		int produceNum = bcelDADD.produceStack(mg.getConstantPool());
		
		for (int produceIndex = 0; produceIndex < produceNum; produceIndex++)
		{		
			VariableInfo vi = new VariableInfo("__UNKNOWN__", "__DADD__");
			nodeInfo.addElementToStack(vi);							
		}
	}

}
