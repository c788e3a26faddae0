/*
 * Wraps a long-to-float conversion, adding no stack handling beyond what the
 * m_ConversionInstruction constructor does.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;

import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.L2F;
import org.apache.bcel.generic.MethodGen;

public class m_L2F extends m_ConversionInstruction {
	L2F bcelL2F;
	public m_L2F(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		super(inst, nodeInfo, mg);
	}
}
