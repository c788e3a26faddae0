package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;
import edu.byu.cs.analysis.VariableInfo;
import edu.byu.cs.analysis.m_Instruction;

import org.apache.bcel.generic.DUP2_X2;
import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.MethodGen;

public class m_DUP2_X2 extends m_Instruction {

	DUP2_X2 bcelDUP2_X2;

	public m_DUP2_X2(Instruction inst, NodeInfo nodeInfo, MethodGen mg)	{
		super(inst, nodeInfo, mg);
		
		int stackSize = nodeInfo.getStackFrame().size();
		
		if(stackSize >= 4) {
			int index = stackSize-1;
			VariableInfo elementOne = nodeInfo.getElementAt(index);
			
			index--;
			VariableInfo elementTwo = nodeInfo.getElementAt(index);

			index--;
			VariableInfo elementThree = nodeInfo.getElementAt(index);
			
			index--;
			VariableInfo elementFour = nodeInfo.getElementAt(index);
			
			// The four entries were read before this removal, which discards them. Then [e4, e3,
			// e2, e1], with e1 on top, is rebuilt as [e2, e1, e4, e3, e2, e1], so a copy of the
			// top pair sits under the old fourth entry.
			nodeInfo.removeStackElements(4);
			
			nodeInfo.addElementToStack(elementTwo);
			nodeInfo.addElementToStack(elementOne);
			nodeInfo.addElementToStack(elementFour);
			nodeInfo.addElementToStack(elementThree);
			nodeInfo.addElementToStack(elementTwo);
			nodeInfo.addElementToStack(elementOne);		
		} else {
			System.err.println("Dying in the DUP2_X2 bytecode + : "
					+ "Check the stack size");
			System.exit(1);
		}
	}
}
