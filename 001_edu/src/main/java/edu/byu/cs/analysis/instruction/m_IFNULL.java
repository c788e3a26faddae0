/*
 * Models the IFNULL branch for stack analysis: the constructor casts the BCEL instruction and asks
 * nodeInfo to remove the single reference it pops, using the count from consumeStack on the
 * constant pool.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;
import edu.byu.cs.analysis.m_Instruction;

import org.apache.bcel.generic.IFNULL;
import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.MethodGen;

public class m_IFNULL extends m_Instruction {
	IFNULL bcelIFNULL;
	
	public m_IFNULL(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		super(inst, nodeInfo, mg);
		bcelIFNULL = (IFNULL) inst;
		int num = bcelIFNULL.consumeStack(mg.getConstantPool());
		nodeInfo.removeStackElements(num);
	}
}
