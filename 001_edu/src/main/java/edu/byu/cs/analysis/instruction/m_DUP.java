/*
 * Duplicates the top entry of the simulated stack in nodeInfo by reading it and pushing it again.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;
import edu.byu.cs.analysis.VariableInfo;
import edu.byu.cs.analysis.m_Instruction;

import org.apache.bcel.generic.DUP;
import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.MethodGen;

public class m_DUP extends m_Instruction {

	DUP bcelDUP;
	
	public m_DUP(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		super(inst, nodeInfo, mg);

		// An empty stack cannot be duplicated, so the analysis prints a message and ends the whole
		// process through System.exit.
		if(nodeInfo.getStackFrame().size() >= 1) {
			VariableInfo lastElement = nodeInfo.getLastStackElement();
			nodeInfo.addElementToStack(lastElement);
		} else {
			System.err.println("Stack size in DUP ");
			System.exit(1);
		}
	}
}
