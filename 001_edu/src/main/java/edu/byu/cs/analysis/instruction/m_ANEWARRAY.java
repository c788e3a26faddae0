/*
 * Models creating a one-dimensional array of references: the length operand is popped, then one
 * unnamed entry typed as the new array is pushed.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;
import edu.byu.cs.analysis.VariableInfo;
import edu.byu.cs.analysis.m_Instruction;

import org.apache.bcel.generic.ANEWARRAY;
import org.apache.bcel.generic.ArrayType;
import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.MethodGen;

public class m_ANEWARRAY extends m_Instruction {
	
	ANEWARRAY bcelANEWARRAY;
	
	public m_ANEWARRAY(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		super(inst, nodeInfo, mg);
		bcelANEWARRAY = (ANEWARRAY)inst;
		
		// consumeStack reports how many operands the instruction takes, so popping that many
		// removes the length entry.
		int num = bcelANEWARRAY.consumeStack(mg.getConstantPool());
		nodeInfo.removeStackElements(num);
		
		String varName = "__UNKNOWN__";
		// Wrapping the element type in a one-dimension ArrayType gives the array's own type name
		// rather than the element's.
		String typeName = new ArrayType(bcelANEWARRAY.getType(mg.getConstantPool()), 1).toString();

		VariableInfo vi = new VariableInfo(varName, typeName);
		nodeInfo.addElementToStack(vi);
		
	}

}
