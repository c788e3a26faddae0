/*
 * Models a double store by popping the consumed words from the simulated stack in nodeInfo once
 * the store-instruction superclass constructor has finished. No result is pushed.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;

import org.apache.bcel.generic.DSTORE;
import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.MethodGen;

public class m_DSTORE extends m_StoreInstruction {

	DSTORE bcelDSTORE;
	
	public m_DSTORE(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		super(inst, nodeInfo, mg);
		bcelDSTORE = (DSTORE) inst;
		
		//remove stack elements
		int num = bcelDSTORE.consumeStack(mg.getConstantPool());
		// A double occupies two words, so two entries are removed here.
		nodeInfo.removeStackElements(num);
	}
	
}
