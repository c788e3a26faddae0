/*
 * Copies the top two entries of the simulated stack and keeps their order. For example, [a, b]
 * with b on top becomes [a, b, a, b].
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;
import edu.byu.cs.analysis.VariableInfo;
import edu.byu.cs.analysis.m_Instruction;

import org.apache.bcel.generic.DUP2;
import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.MethodGen;

public class m_DUP2 extends m_Instruction {

	DUP2 bcelDUP2;
	
	public m_DUP2(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		super(inst, nodeInfo, mg);
		// Fewer than two entries prints a message and ends the process through System.exit.
		if(nodeInfo.getStackFrame().size() >= 2) {
			VariableInfo word2 = nodeInfo.getElementAt(nodeInfo.getStackFrame().size()-2);
			VariableInfo word1 = nodeInfo.getLastStackElement();
			nodeInfo.addElementToStack(word2);
			nodeInfo.addElementToStack(word1);
		} else  {
			System.err.println("Stack size in DUP2 ");
			System.exit(1);
		}
	}
}
