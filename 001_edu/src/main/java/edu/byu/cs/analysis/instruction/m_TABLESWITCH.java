/*
 * Models a table switch in the analysis: the constructor asks BCEL how many stack slots the switch
 * consumes (its key) and pops that many from the node's simulated stack frame.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;
import edu.byu.cs.analysis.m_Instruction;

import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.MethodGen;
import org.apache.bcel.generic.TABLESWITCH;

public class m_TABLESWITCH extends m_Instruction {
	TABLESWITCH bcelTABLESWITCH;
	
	public m_TABLESWITCH(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		super(inst, nodeInfo, mg);
		bcelTABLESWITCH = (TABLESWITCH) inst;
		int num = bcelTABLESWITCH.consumeStack(mg.getConstantPool());
		nodeInfo.removeStackElements(num);
	}
}
