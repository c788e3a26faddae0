package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;

import org.apache.bcel.generic.FieldOrMethod;
import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.MethodGen;

/**
 * Keeps the instruction as a FieldOrMethod; passing any other instruction type throws
 * ClassCastException at the cast.
 */
public class m_FieldOrMethod extends m_CPInstruction {
	FieldOrMethod bcelFieldOrMethod;
	
	/**
	 * An CPInstruction is an instruction that references to constant
	 * pool a such as FieldOrMethod.
	 */
	public m_FieldOrMethod(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		super(inst, nodeInfo, mg);
		bcelFieldOrMethod = (FieldOrMethod) inst;
	}
}
