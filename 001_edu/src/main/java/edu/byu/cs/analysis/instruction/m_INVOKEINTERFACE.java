/*
 * Models INVOKEINTERFACE for stack analysis: after the m_InvokeInstruction constructor runs, this
 * one removes from nodeInfo the receiver and arguments, counted by consumeStack from the call's
 * signature in the constant pool.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;

import org.apache.bcel.generic.INVOKEINTERFACE;
import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.MethodGen;

public class m_INVOKEINTERFACE extends m_InvokeInstruction {
	INVOKEINTERFACE bcelINVOKEINTERFACE;
	
	public m_INVOKEINTERFACE(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		super(inst, nodeInfo, mg);
		bcelINVOKEINTERFACE = (INVOKEINTERFACE) inst;
		int num = bcelINVOKEINTERFACE.consumeStack(mg.getConstantPool());
		nodeInfo.removeStackElements(num);
	}
}
