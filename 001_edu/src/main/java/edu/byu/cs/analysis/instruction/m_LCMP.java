/*
 * Models a long comparison on the analysis stack: both long operands are popped and one
 * placeholder int result is pushed.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;
import edu.byu.cs.analysis.VariableInfo;
import edu.byu.cs.analysis.m_Instruction;

import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.LCMP;
import org.apache.bcel.generic.MethodGen;

public class m_LCMP extends m_Instruction{
	LCMP bcelLCMP;
	public m_LCMP(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		super(inst, nodeInfo, mg);
		bcelLCMP = (LCMP)inst;
		// Two longs take four stack words, so four entries are removed before the result is
		// pushed.
		int num = bcelLCMP.consumeStack(mg.getConstantPool());
		nodeInfo.removeStackElements(num);
		
		// The comparison result is a single int word, so one "__LCMP__" entry goes on the stack.
		int produceNum = bcelLCMP.produceStack(mg.getConstantPool());
		for(int produceIndex= 0; produceIndex < produceNum; produceIndex++){
			VariableInfo vi = new VariableInfo("__UNKNOWN__", "__LCMP__");
			nodeInfo.addElementToStack(vi);
		}
	
	}

}
