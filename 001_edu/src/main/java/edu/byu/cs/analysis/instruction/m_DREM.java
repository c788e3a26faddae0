/*
 * Records the result of a double remainder on the simulated stack in nodeInfo. It pushes one
 * placeholder per produced word, tagged with the opcode name, because the remainder is not
 * evaluated.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;
import edu.byu.cs.analysis.VariableInfo;

import org.apache.bcel.generic.DREM;
import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.MethodGen;

public class m_DREM extends m_ArithmeticInstruction {

	DREM bcelDREM;
	
	public m_DREM(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		super(inst, nodeInfo, mg);
		bcelDREM = (DREM) inst;
		
		//add the stackelement generated
		int produceNum = bcelDREM.produceStack(mg.getConstantPool());
		// A double result is two words, so two distinct VariableInfo objects are pushed, each
		// built fresh in its own iteration.
		for (int produceIndex = 0; produceIndex < produceNum; produceIndex++) {
			//get some new variable info for the stack
			VariableInfo vi = new VariableInfo("__UNKNOWN__", "__DREM__");
			nodeInfo.addElementToStack(vi);
		}
	}

}
