/*
 * Models returning a reference from a method: the constructor pops as many entries as BCEL says
 * the return consumes, and pushes nothing back.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;
import edu.byu.cs.analysis.m_Instruction;

import org.apache.bcel.generic.ARETURN;
import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.MethodGen;

public class m_ARETURN extends m_Instruction {
	
	ARETURN bcelARETURN;
	
	public m_ARETURN(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		super(inst, nodeInfo, mg);
		bcelARETURN = (ARETURN)inst;
		
		int num = bcelARETURN.consumeStack(mg.getConstantPool());
		nodeInfo.removeStackElements(num);
	}

}
