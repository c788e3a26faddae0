/*
 * Models storing a reference into a local variable; any stack effect comes from the
 * store-instruction superclass constructor, since this class only keeps the cast instruction.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;

import org.apache.bcel.generic.ASTORE;
import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.MethodGen;

//Stores a reference into a local variable
public class m_ASTORE extends m_StoreInstruction {
	
	ASTORE bcelASTORE;
	
	public m_ASTORE(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		super(inst, nodeInfo, mg);
		bcelASTORE = (ASTORE)inst;
	}

}
