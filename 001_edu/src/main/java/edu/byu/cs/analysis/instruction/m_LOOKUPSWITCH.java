/*
 * Models a lookup switch on the analysis stack by popping its int key; it pushes nothing.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;
import edu.byu.cs.analysis.m_Instruction;

import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.LOOKUPSWITCH;
import org.apache.bcel.generic.MethodGen;

public class m_LOOKUPSWITCH extends m_Instruction {
	LOOKUPSWITCH bcelLOOKUPSWITCH;
	public m_LOOKUPSWITCH(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		super(inst, nodeInfo, mg);
		bcelLOOKUPSWITCH = (LOOKUPSWITCH)inst;
		// consumeStack returns 1 for the single int key, so one stack entry is removed.
		int num = bcelLOOKUPSWITCH.consumeStack(mg.getConstantPool());
		nodeInfo.removeStackElements(num);
	}
}
