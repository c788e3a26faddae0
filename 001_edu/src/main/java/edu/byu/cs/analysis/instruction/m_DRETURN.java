/*
 * Models a double return by popping, from the simulated stack in nodeInfo, the words BCEL says the
 * instruction consumes: two for the returned double. Nothing is pushed, because control leaves the
 * method.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;
import edu.byu.cs.analysis.m_Instruction;

import org.apache.bcel.generic.DRETURN;
import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.MethodGen;

public class m_DRETURN extends m_Instruction {

	DRETURN bcelDRETURN;
	
	public m_DRETURN(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		super(inst, nodeInfo, mg);
		bcelDRETURN = (DRETURN) inst;
		
		//remove stack elements
		int num = bcelDRETURN.consumeStack(mg.getConstantPool());
		nodeInfo.removeStackElements(num);
	}
	
}
