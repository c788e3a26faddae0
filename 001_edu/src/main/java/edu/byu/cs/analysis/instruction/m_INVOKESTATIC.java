/*
 * Models INVOKESTATIC for stack analysis: after the m_InvokeInstruction constructor runs, this one
 * removes from nodeInfo the call's arguments, with no receiver, as counted by consumeStack from
 * the signature.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;

import org.apache.bcel.generic.INVOKESTATIC;
import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.MethodGen;

public class m_INVOKESTATIC extends m_InvokeInstruction {
	INVOKESTATIC bcelINVOKESTATIC;
	
	public m_INVOKESTATIC(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		super(inst, nodeInfo, mg);
		bcelINVOKESTATIC = (INVOKESTATIC) inst;
		int num = bcelINVOKESTATIC.consumeStack(mg.getConstantPool());
		nodeInfo.removeStackElements(num);
	}
}
