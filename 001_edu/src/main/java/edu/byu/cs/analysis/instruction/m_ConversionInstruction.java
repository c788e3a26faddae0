/*
 * Models the common stack effect of primitive conversions such as double to int: BCEL's consumed
 * count is popped, then each produced value is pushed as an unnamed entry typed with the
 * conversion's target type.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;
import edu.byu.cs.analysis.VariableInfo;
import edu.byu.cs.analysis.m_Instruction;

import org.apache.bcel.generic.ConversionInstruction;
import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.MethodGen;

// see org.apache.bcel.generic.ConversionInstruction
public class m_ConversionInstruction extends m_Instruction {

	ConversionInstruction bcelConversionInstruction;
	
	public m_ConversionInstruction(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		super(inst, nodeInfo, mg);
		bcelConversionInstruction = (ConversionInstruction)inst;
		
		int num = bcelConversionInstruction.consumeStack(mg.getConstantPool());
		nodeInfo.removeStackElements(num);
		
		int produceNum = bcelConversionInstruction.produceStack(mg.getConstantPool());
		
		for (int produceIndex = 0; produceIndex < produceNum; produceIndex++)
		{		
			// Unlike the string markers used elsewhere, the type passed here is BCEL's Type
			// object, so the entry records the conversion's result type.
			VariableInfo vi = new VariableInfo("__UNKNOWN__", bcelConversionInstruction.getType(mg.getConstantPool()));
			nodeInfo.addElementToStack(vi);							
		}
	}

}
