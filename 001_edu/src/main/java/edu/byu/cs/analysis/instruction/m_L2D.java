/*
 * Wraps a long-to-double conversion, adding no stack handling beyond what the
 * m_ConversionInstruction constructor does.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;

import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.L2D;
import org.apache.bcel.generic.MethodGen;

public class m_L2D extends m_ConversionInstruction {
	L2D bcelL2D;
	public m_L2D(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		super(inst, nodeInfo, mg);
	}

}
