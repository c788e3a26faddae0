/*
 * Models INSTANCEOF for stack analysis: the constructor removes the tested reference from
 * nodeInfo, then pushes placeholders for the int result BCEL says it produces.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;
import edu.byu.cs.analysis.VariableInfo;
import edu.byu.cs.analysis.m_Instruction;

import org.apache.bcel.generic.INSTANCEOF;
import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.MethodGen;

public class m_INSTANCEOF extends m_Instruction {
	INSTANCEOF bcelINSTANCEOF;
	
	public m_INSTANCEOF(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		super(inst, nodeInfo, mg);
		bcelINSTANCEOF = (INSTANCEOF) inst;
		// Popping comes before pushing so the stack matches the JVM: consumeStack and produceStack
		// are both 1, so one reference leaves and one "__INSTANCEOF__" entry with "__UNKNOWN__"
		// takes its place.
		int num = bcelINSTANCEOF.consumeStack(mg.getConstantPool());
		nodeInfo.removeStackElements(num);
		int produceNum = bcelINSTANCEOF.produceStack(mg.getConstantPool());
		for (int produceIndex=0; produceIndex < produceNum; produceIndex++) {
			VariableInfo vi = new VariableInfo("__UNKNOWN__", "__INSTANCEOF__");
			nodeInfo.addElementToStack(vi);
		}
	}
}
