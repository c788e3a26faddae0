/*
 * Wraps a wide-offset jump-to-subroutine instruction; the constructor only keeps the cast
 * instruction and pushes nothing itself.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;
import edu.byu.cs.analysis.m_Instruction;

import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.JSR_W;
import org.apache.bcel.generic.MethodGen;

public class m_JSR_W extends m_Instruction{
	JSR_W bcelJSR_W;
	public m_JSR_W(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		super(inst, nodeInfo, mg);
		// The cast throws ClassCastException unless the caller passes a JSR_W.
		bcelJSR_W = (JSR_W)inst;
	}

}
