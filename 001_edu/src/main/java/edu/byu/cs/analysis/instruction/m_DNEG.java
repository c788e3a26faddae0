/*
 * Records the result of a double negation on the simulated stack in nodeInfo. It pushes one
 * placeholder per produced word, tagged with the opcode name, because the negated value is not
 * evaluated.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;
import edu.byu.cs.analysis.VariableInfo;

import org.apache.bcel.generic.DNEG;
import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.MethodGen;

public class m_DNEG extends m_ArithmeticInstruction {

	DNEG bcelDNEG;
	
	public m_DNEG(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		super(inst, nodeInfo, mg);
		bcelDNEG = (DNEG) inst;
		
		//add the stackelement generated
		int produceNum = bcelDNEG.produceStack(mg.getConstantPool());
		// A double result is two words, so two distinct VariableInfo objects are pushed, each
		// built fresh in its own iteration.
		for (int produceIndex = 0; produceIndex < produceNum; produceIndex++) {
			//get some new variable info for the stack
			VariableInfo vi = new VariableInfo("__UNKNOWN__", "__DNEG__");
			nodeInfo.addElementToStack(vi);
		}
	}

}
