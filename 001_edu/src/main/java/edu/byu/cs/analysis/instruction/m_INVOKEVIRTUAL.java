/*
 * Models INVOKEVIRTUAL for stack analysis: after the m_InvokeInstruction constructor runs, this
 * one removes from nodeInfo the receiver and arguments, counted by consumeStack from the call's
 * signature in the constant pool.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;

import org.apache.bcel.generic.INVOKEVIRTUAL;
import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.MethodGen;

public class m_INVOKEVIRTUAL extends m_InvokeInstruction {
	INVOKEVIRTUAL bcelINVOKEVIRTUAL;
	
	public m_INVOKEVIRTUAL(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		super(inst, nodeInfo, mg);
		bcelINVOKEVIRTUAL = (INVOKEVIRTUAL) inst;
		int num = bcelINVOKEVIRTUAL.consumeStack(mg.getConstantPool());
		nodeInfo.removeStackElements(num);
	}
}
