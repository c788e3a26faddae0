/*
 * Models the IF_ACMPNE branch for stack analysis: the constructor casts the BCEL instruction and
 * removes from nodeInfo the two references it compares; consumeStack gives the count, so num is 2
 * here.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;
import edu.byu.cs.analysis.m_Instruction;

import org.apache.bcel.generic.IF_ACMPNE;
import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.MethodGen;

public class m_IF_ACMPNE extends m_Instruction {
	IF_ACMPNE bcelIF_ACMPNE;
	
	public m_IF_ACMPNE(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		super(inst, nodeInfo, mg);
		bcelIF_ACMPNE = (IF_ACMPNE) inst;
		int num = bcelIF_ACMPNE.consumeStack(mg.getConstantPool());
		nodeInfo.removeStackElements(num);
	}
}
