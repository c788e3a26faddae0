/*
 * Models the IFNE branch for stack analysis: the constructor casts the BCEL instruction and asks
 * nodeInfo to drop the one int operand it tests, with the count taken from consumeStack.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;
import edu.byu.cs.analysis.m_Instruction;

import org.apache.bcel.generic.IFNE;
import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.MethodGen;

public class m_IFNE extends m_Instruction {
	IFNE bcelIFNE;
	
	public m_IFNE(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		super(inst, nodeInfo, mg);
		bcelIFNE = (IFNE) inst;
		int num = bcelIFNE.consumeStack(mg.getConstantPool());
		nodeInfo.removeStackElements(num);
	}
}
