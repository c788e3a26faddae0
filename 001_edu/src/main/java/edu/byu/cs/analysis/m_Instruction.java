package edu.byu.cs.analysis;

import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.MethodGen;

/**
 * Base of the instruction models. Each subclass applies its instruction's effect to the frame it
 * is given; this constructor leaves the frame as it is. The flags say what the instruction does
 * and are all false here.
 */
public class m_Instruction {

	public m_Instruction(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
	}

	public boolean isFieldInstruction() {
		return false;
	}

	public boolean isReadInstruction() {
		return false;
	}

	public boolean isWriteInstruction() {
		return false;
	}

	public boolean isStaticField() {
		return false;
	}

	public boolean isInvokeInstruction() {
		return false;
	}
}
