/*
 * Models a branch taken when an int is at most zero by popping the tested value off the node's
 * modeled stack.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;
import edu.byu.cs.analysis.m_Instruction;

import org.apache.bcel.generic.IFLE;
import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.MethodGen;

public class m_IFLE extends m_Instruction {
	IFLE bcelIFLE;

	public m_IFLE(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		super(inst, nodeInfo, mg);
		bcelIFLE = (IFLE) inst;
		// consumeStack is 1 for IFLE, so exactly one entry is removed.
		int num = bcelIFLE.consumeStack(mg.getConstantPool());
		nodeInfo.removeStackElements(num);
	}
}
