/*
 * Models IRETURN for stack analysis: the constructor casts the BCEL instruction and asks nodeInfo
 * to drop the one int being returned, as consumeStack reports.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;
import edu.byu.cs.analysis.m_Instruction;

import org.apache.bcel.generic.IRETURN;
import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.MethodGen;

public class m_IRETURN extends m_Instruction {
	IRETURN bcelIRETURN;
	
	public m_IRETURN(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		super(inst, nodeInfo, mg);
		bcelIRETURN = (IRETURN) inst;
		int num = bcelIRETURN.consumeStack(mg.getConstantPool());
		nodeInfo.removeStackElements(num);
	}
}
