package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;

import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.LDC_W;
import org.apache.bcel.generic.MethodGen;

public class m_LDC_W extends m_LDC{
	LDC_W bcelLDC_W;
	public m_LDC_W(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		// the constant is pushed onto the stack by m_LDC
		super(inst, nodeInfo, mg);
		// LDC_W is a subclass of LDC in BCEL, so the cast in the superclass also succeeds.
		bcelLDC_W = (LDC_W)inst;
	}

}
