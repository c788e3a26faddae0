/*
 * Records the result of a float addition on the simulated stack in nodeInfo. It pushes one
 * placeholder per produced word, tagged with the opcode name, because the sum is not evaluated.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;
import edu.byu.cs.analysis.VariableInfo;

import org.apache.bcel.generic.FADD;
import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.MethodGen;

public class m_FADD extends m_ArithmeticInstruction {

	FADD bcelFADD;
	
	public m_FADD(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		super(inst, nodeInfo, mg);
		bcelFADD = (FADD) inst;
		
		//add the stackelement generated
		int produceNum = bcelFADD.produceStack(mg.getConstantPool());
		// A float result is one word, so a single VariableInfo is pushed.
		for (int produceIndex = 0; produceIndex < produceNum; produceIndex++) {
			//get some new variable info for the stack
			VariableInfo vi = new VariableInfo("__UNKNOWN__", "__FADD__");
			nodeInfo.addElementToStack(vi);
		}
	}

}
