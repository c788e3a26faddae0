/*
 * Models a float comparison on the simulated stack in nodeInfo. It pops the words BCEL says are
 * consumed, then pushes one placeholder per produced word, tagged with the opcode name, since the
 * comparison result is not computed.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;
import edu.byu.cs.analysis.VariableInfo;
import edu.byu.cs.analysis.m_Instruction;

import org.apache.bcel.generic.FCMPL;
import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.MethodGen;

public class m_FCMPL extends m_Instruction {

	FCMPL bcelFCMPL;
	
	public m_FCMPL(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		super(inst, nodeInfo, mg);
		bcelFCMPL = (FCMPL) inst;
		
		//remove stack elements
		int num = bcelFCMPL.consumeStack(mg.getConstantPool());
		// Two float operands are two words, so two entries go. Popping first leaves the single
		// pushed result on top.
		nodeInfo.removeStackElements(num);
		
		//add the stackelement generated
		int produceNum = bcelFCMPL.produceStack(mg.getConstantPool());
		for (int produceIndex = 0; produceIndex < produceNum; produceIndex++) {
			//get some new variable info for the stack
			VariableInfo vi = new VariableInfo("__UNKNOWN__", "__FCMPL__");
			nodeInfo.addElementToStack(vi);
		}
	}

}
