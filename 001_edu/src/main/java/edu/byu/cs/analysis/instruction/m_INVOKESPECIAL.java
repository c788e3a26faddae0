/*
 * Models INVOKESPECIAL for stack analysis: after the m_InvokeInstruction constructor runs, this
 * one removes from nodeInfo the receiver and arguments, counted by consumeStack from the call's
 * signature in the constant pool.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;

import org.apache.bcel.generic.INVOKESPECIAL;
import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.MethodGen;

public class m_INVOKESPECIAL extends m_InvokeInstruction {
	INVOKESPECIAL bcelINVOKESPECIAL;
	
	public m_INVOKESPECIAL(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		super(inst, nodeInfo, mg);
		bcelINVOKESPECIAL = (INVOKESPECIAL) inst;
		int num = bcelINVOKESPECIAL.consumeStack(mg.getConstantPool());
		nodeInfo.removeStackElements(num);
	}
}
