/*
 * Models the IMPDEP1 opcode for stack analysis: the constructor first removes the entries BCEL
 * says it consumes, then pushes placeholder entries for whatever it produces.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;
import edu.byu.cs.analysis.VariableInfo;
import edu.byu.cs.analysis.m_Instruction;

import org.apache.bcel.generic.IMPDEP1;
import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.MethodGen;

public class m_IMPDEP1 extends m_Instruction {
	IMPDEP1 bcelIMPDEP1;
	
	public m_IMPDEP1(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		super(inst, nodeInfo, mg);
		bcelIMPDEP1 = (IMPDEP1) inst;
		int num = bcelIMPDEP1.consumeStack(mg.getConstantPool());
		nodeInfo.removeStackElements(num);
		// Removal runs before pushing so the new placeholders sit on top; each pushed VariableInfo
		// is built with "__UNKNOWN__" and an "__IMPDEP1__" tag.
		int produceNum = bcelIMPDEP1.produceStack(mg.getConstantPool());
		for (int produceIndex=0; produceIndex < produceNum; produceIndex++) {
			VariableInfo vi = new VariableInfo("__UNKNOWN__", "__IMPDEP1__");
			nodeInfo.addElementToStack(vi);
		}
	}
}
