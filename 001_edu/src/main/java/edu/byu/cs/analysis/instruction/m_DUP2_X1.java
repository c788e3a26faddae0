/*
 * Copies the top two entries of the simulated stack in nodeInfo beneath the third entry. The stack
 * must hold at least three entries; otherwise a message is printed and System.exit ends the
 * process.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;
import edu.byu.cs.analysis.VariableInfo;
import edu.byu.cs.analysis.m_Instruction;

import org.apache.bcel.generic.DUP2_X1;
import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.MethodGen;

public class m_DUP2_X1 extends m_Instruction {

	DUP2_X1 bcelDUP2_X1;
	
	public m_DUP2_X1(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		super(inst, nodeInfo, mg);
		
		int stackSize = nodeInfo.getStackFrame().size();
		
		if(stackSize >= 3) {
			int index = stackSize-1;
			VariableInfo word1 = nodeInfo.getElementAt(index);
			
			index--;
			VariableInfo word2 = nodeInfo.getElementAt(index);

			index--;
			VariableInfo word3 = nodeInfo.getElementAt(index);
			
			// All three entries are read before this removal because it discards them. Then [w3,
			// w2, w1], with w1 on top, is rebuilt as [w2, w1, w3, w2, w1].
			nodeInfo.removeStackElements(3);
			
			nodeInfo.addElementToStack(word2);
			nodeInfo.addElementToStack(word1);
			nodeInfo.addElementToStack(word3);
			nodeInfo.addElementToStack(word2);
			nodeInfo.addElementToStack(word1);
		} else {
			System.err.println("Dying in the DUP2_X1 bytecode : "
					+ "Check the stack size");
			System.exit(1);
		}
	}
}
