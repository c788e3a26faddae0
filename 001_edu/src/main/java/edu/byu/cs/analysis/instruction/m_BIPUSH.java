/*
 * Models pushing a small byte constant: one entry is pushed whose name slot holds the constant
 * value itself and whose type is a constant marker.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;
import edu.byu.cs.analysis.VariableInfo;
import edu.byu.cs.analysis.m_Instruction;

import org.apache.bcel.generic.BIPUSH;
import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.MethodGen;

public class m_BIPUSH extends m_Instruction {

	BIPUSH bcelBIPUSH;
	
	public m_BIPUSH(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		super(inst, nodeInfo, mg);
		bcelBIPUSH = (BIPUSH)inst;
		
		nodeInfo.addElementToStack(new VariableInfo(bcelBIPUSH.getValue(), "__CONSTANT_VAL__"));
		 
	}

}
