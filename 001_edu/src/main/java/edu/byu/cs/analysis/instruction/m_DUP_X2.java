/*
 * Inserts a copy of the top entry of the simulated stack beneath the third entry. At least three
 * entries are required; otherwise a message is printed and System.exit ends the process.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;
import edu.byu.cs.analysis.VariableInfo;
import edu.byu.cs.analysis.m_Instruction;

import org.apache.bcel.generic.DUP_X2;
import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.MethodGen;

public class m_DUP_X2 extends m_Instruction {

	DUP_X2 bcelDUP_X2;

	public m_DUP_X2(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		super(inst, nodeInfo, mg);

		int stackSize = nodeInfo.getStackFrame().size();
		if (stackSize >= 3) {
			int index = stackSize - 1;
			VariableInfo elementOne = nodeInfo.getElementAt(index);

			index--;
			VariableInfo elementTwo = nodeInfo.getElementAt(index);

			index--;
			VariableInfo elementThree = nodeInfo.getElementAt(index);
			// elementFour is only a second name for the top entry and supplies the copy that goes
			// to the bottom of the rebuilt group.
			VariableInfo elementFour = elementOne;

			// The three entries read above are removed. Then [e3, e2, e1], with e1 on top, becomes
			// [e1, e3, e2, e1].
			nodeInfo.removeStackElements(3);
			
			nodeInfo.addElementToStack(elementFour);
			nodeInfo.addElementToStack(elementThree);
			nodeInfo.addElementToStack(elementTwo);
			nodeInfo.addElementToStack(elementOne);
		} else {
			System.err.println("Dying in the DUP_X2 bytecode + : "
					+ "Check the stack size");
			System.exit(1);
		}
	}
}
