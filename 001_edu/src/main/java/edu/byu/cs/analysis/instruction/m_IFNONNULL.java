/*
 * Models the IFNONNULL branch for stack analysis: the constructor casts the BCEL instruction and
 * asks nodeInfo to remove the one reference it tests, using the count that consumeStack reports
 * against the constant pool.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;
import edu.byu.cs.analysis.m_Instruction;

import org.apache.bcel.generic.IFNONNULL;
import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.MethodGen;

public class m_IFNONNULL extends m_Instruction {
	IFNONNULL bcelIFNONNULL;
	
	public m_IFNONNULL(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		super(inst, nodeInfo, mg);
		bcelIFNONNULL = (IFNONNULL) inst;
		int num = bcelIFNONNULL.consumeStack(mg.getConstantPool());
		nodeInfo.removeStackElements(num);
	}
}
