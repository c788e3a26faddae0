/*
 * Models a double comparison on the simulated operand stack in nodeInfo. It pops the number of
 * words BCEL says the instruction consumes, then pushes one placeholder per produced word. Each
 * placeholder is tagged with the opcode name, since the comparison result is not computed.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;
import edu.byu.cs.analysis.VariableInfo;
import edu.byu.cs.analysis.m_Instruction;

import org.apache.bcel.generic.DCMPL;
import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.MethodGen;

public class m_DCMPL extends m_Instruction {

	DCMPL bcelDCMPL;
	
	public m_DCMPL(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		super(inst, nodeInfo, mg);
		bcelDCMPL = (DCMPL) inst;
		
		//remove stack elements
		int num = bcelDCMPL.consumeStack(mg.getConstantPool());
		// Two double operands count as four words in BCEL, so four entries go. Popping first puts
		// the single pushed result on top.
		nodeInfo.removeStackElements(num);
		
		//add the stackelement generated
		int produceNum = bcelDCMPL.produceStack(mg.getConstantPool());
		for (int produceIndex = 0; produceIndex < produceNum; produceIndex++) {
			//get some new variable info for the stack
			VariableInfo vi = new VariableInfo("__UNKNOWN__", "__DCMPL__");
			nodeInfo.addElementToStack(vi);
		}
	}
}
