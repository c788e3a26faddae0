/*
 * Inserts a copy of the top entry of the simulated stack beneath the second entry. With fewer than
 * two entries, the process prints a message and ends through System.exit.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;
import edu.byu.cs.analysis.VariableInfo;
import edu.byu.cs.analysis.m_Instruction;

import org.apache.bcel.generic.DUP_X1;
import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.MethodGen;

public class m_DUP_X1 extends m_Instruction {

	DUP_X1 bcelDUP_X1;

	public m_DUP_X1(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		super(inst, nodeInfo, mg);

		int stackSize = nodeInfo.getStackFrame().size();

		if (stackSize >= 2) {
			int index = stackSize - 1;
			VariableInfo lastElement = nodeInfo.getElementAt(index);

			index--;
			VariableInfo anotherElement = nodeInfo.getElementAt(index);

			// Both entries were read before being removed. Then [b, a], with a on top, is rebuilt
			// as [a, b, a], so the top value now appears twice.
			nodeInfo.removeStackElements(2);
			nodeInfo.addElementToStack(lastElement);
			nodeInfo.addElementToStack(anotherElement);
			nodeInfo.addElementToStack(lastElement);
		} else {
			System.err.println("Dying in the DUP_X1 bytecode : "
					+ "Check the stack size");
			System.exit(1);
		}
	}
}
