/*
 * Models storing a float into a local variable by popping the stored value off the node's modeled
 * stack.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;

import org.apache.bcel.generic.FSTORE;
import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.MethodGen;

public class m_FSTORE extends m_StoreInstruction {
	FSTORE bcelFSTORE;

	public m_FSTORE(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		super(inst, nodeInfo, mg);
		bcelFSTORE = (FSTORE) inst;
		// FSTORE consumes one slot, so one entry is removed.
		int num = bcelFSTORE.consumeStack(mg.getConstantPool());
		nodeInfo.removeStackElements(num);
	}
}
