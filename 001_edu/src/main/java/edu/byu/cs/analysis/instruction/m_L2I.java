/*
 * Wraps a long-to-int conversion, adding no stack handling beyond what the m_ConversionInstruction
 * constructor does.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;

import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.L2I;
import org.apache.bcel.generic.MethodGen;

public class m_L2I extends m_ConversionInstruction {
	L2I bcelL2I;
	public m_L2I(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		super(inst, nodeInfo, mg);
	}
}
