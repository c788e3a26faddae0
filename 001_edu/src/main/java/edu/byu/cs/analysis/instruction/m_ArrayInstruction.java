/*
 * Models the stack effect shared by the typed array loads and stores. It pops the operands BCEL
 * says the instruction consumes; for the eight load opcodes it first reads the array entry beneath
 * the index, then pushes the produced values under that array's variable name and the element
 * type. Stores only pop and leave nothing behind.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;
import edu.byu.cs.analysis.VariableInfo;
import edu.byu.cs.analysis.m_Instruction;

import org.apache.bcel.generic.AALOAD;
import org.apache.bcel.generic.ArrayInstruction;
import org.apache.bcel.generic.BALOAD;
import org.apache.bcel.generic.CALOAD;
import org.apache.bcel.generic.DALOAD;
import org.apache.bcel.generic.FALOAD;
import org.apache.bcel.generic.IALOAD;
import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.LALOAD;
import org.apache.bcel.generic.MethodGen;
import org.apache.bcel.generic.SALOAD;

// see org.apache.bcel.generic.ArrayInstruction for possible instructions

public class m_ArrayInstruction extends m_Instruction {
	ArrayInstruction bcelArrayInstruction;

	public m_ArrayInstruction(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		super(inst, nodeInfo, mg);
		bcelArrayInstruction = (ArrayInstruction)inst;		
		
		// Both stay null for stores, which never read them.
		String varName = null;
		String typeName = null;
		
		int num = bcelArrayInstruction.consumeStack(mg.getConstantPool());

		// Fewer entries than the instruction consumes means the simulated stack is out of step,
		// and the process stops with exit status 1.
		if (nodeInfo.getStackFrame().size() < num)
		{
			System.err.println("dying in the ArrayInstruction: Check the stack size");
			System.exit(1);
		}
		
		boolean isLoadInstruction = false;
		// array loads push a value taken from the array; array stores only pop
		if (inst instanceof AALOAD ||
			inst instanceof BALOAD ||
			inst instanceof CALOAD ||
			inst instanceof DALOAD ||
			inst instanceof FALOAD ||
			inst instanceof IALOAD ||
			inst instanceof LALOAD ||
			inst instanceof SALOAD)
		{
			isLoadInstruction = true;
		}

		if (isLoadInstruction)
		{
			// the array reference sits below the index on the stack
			VariableInfo vi = nodeInfo.getStackFrame().get(nodeInfo.getStackFrame().size() - 2);
			// The loaded value keeps the array's name, so an element read from an array entry
			// named arr is tracked under arr.
			varName = (String)vi.getVariableName();
			typeName = bcelArrayInstruction.getType(mg.getConstantPool()).toString();
		}
		
		// Popping comes after the array entry is read, since removing the operands first would
		// discard it.
		nodeInfo.removeStackElements(num);
		
		if (isLoadInstruction)
		{
			int produceNum = bcelArrayInstruction.produceStack(mg.getConstantPool());		
			for (int produceIndex = 0; produceIndex < produceNum; produceIndex++)
			{		
				VariableInfo vi = new VariableInfo(varName, typeName);
				nodeInfo.addElementToStack(vi);							
			}
		}						
	}
}
