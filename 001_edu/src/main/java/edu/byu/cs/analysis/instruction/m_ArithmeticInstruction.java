package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;
import edu.byu.cs.analysis.VariableInfo;
import edu.byu.cs.analysis.m_Instruction;

import java.util.ArrayList;

import org.apache.bcel.generic.ArithmeticInstruction;
import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.MethodGen;

// see org.apache.bcel.generic.ArithmeticInstruction for possible instructions
public class m_ArithmeticInstruction extends m_Instruction {
	ArithmeticInstruction bcelArithmeticInstruction;
	ArrayList<VariableInfo> poppedVars;

	public m_ArithmeticInstruction(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		super(inst, nodeInfo, mg);
		bcelArithmeticInstruction = (ArithmeticInstruction)inst;
		poppedVars = new ArrayList<VariableInfo>();
		
		int num = bcelArithmeticInstruction.consumeStack(mg.getConstantPool());

		// pull off stack the values that will be popped by this instruction and store them in
		// a list for later use.
		for(int index = nodeInfo.getStackFrame().size() - 1; index > (nodeInfo.getStackFrame().size() - (num + 1)); index--)
		{
			poppedVars.add(nodeInfo.getElementAt(index));
		}
		
		// No result is pushed here; subclasses such as m_DADD push it after this constructor
		// returns.
		nodeInfo.removeStackElements(num);
	}
	
	public ArrayList<VariableInfo> getPoppedVars()
	{
		return poppedVars;
	}
}
