/*
 * Models the IMPDEP2 opcode for stack analysis: the constructor first removes the entries BCEL
 * says it consumes, then pushes placeholder entries for whatever it produces.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;
import edu.byu.cs.analysis.VariableInfo;
import edu.byu.cs.analysis.m_Instruction;

import org.apache.bcel.generic.IMPDEP2;
import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.MethodGen;

public class m_IMPDEP2 extends m_Instruction {
	IMPDEP2 bcelIMPDEP2;
	
	public m_IMPDEP2(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		super(inst, nodeInfo, mg);
		bcelIMPDEP2 = (IMPDEP2) inst;
		int num = bcelIMPDEP2.consumeStack(mg.getConstantPool());
		nodeInfo.removeStackElements(num);
		// Removal runs before pushing so the new placeholders sit on top; each pushed VariableInfo
		// is built with "__UNKNOWN__" and an "__IMPDEP2__" tag.
		int produceNum = bcelIMPDEP2.produceStack(mg.getConstantPool());
		for (int produceIndex=0; produceIndex < produceNum; produceIndex++) {
			VariableInfo vi = new VariableInfo("__UNKNOWN__", "__IMPDEP2__");
			nodeInfo.addElementToStack(vi);
		}
	}
}
