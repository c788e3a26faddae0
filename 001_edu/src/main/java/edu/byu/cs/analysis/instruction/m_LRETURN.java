/*
 * Models returning a long from a method by popping the return value off the analysis stack.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;
import edu.byu.cs.analysis.m_Instruction;

import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.LRETURN;
import org.apache.bcel.generic.MethodGen;

public class m_LRETURN extends m_Instruction {
	LRETURN bcelLRETURN;
	public m_LRETURN(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		super(inst, nodeInfo, mg);
		bcelLRETURN = (LRETURN)inst;
		// The long return value spans two words, so consumeStack returns 2 and two entries are
		// removed.
		int num = bcelLRETURN.consumeStack(mg.getConstantPool());
		nodeInfo.removeStackElements(num);
		
	}
}
