/*
 * Wraps a jump-to-subroutine instruction; the constructor only keeps the cast instruction and
 * pushes nothing itself.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;
import edu.byu.cs.analysis.m_Instruction;

import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.JSR;
import org.apache.bcel.generic.MethodGen;

public class m_JSR extends m_Instruction {
	JSR bcelJSR;
	public m_JSR(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		super(inst, nodeInfo, mg);
		// The cast throws ClassCastException unless the caller passes a JSR.
		bcelJSR = (JSR)inst;
	}

}
