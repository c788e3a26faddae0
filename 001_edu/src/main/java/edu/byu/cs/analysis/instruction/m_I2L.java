/*
 * Wraps the int-to-long conversion and adds nothing beyond the m_ConversionInstruction setup.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;

import org.apache.bcel.generic.I2L;
import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.MethodGen;

public class m_I2L extends m_ConversionInstruction {
	I2L bcelI2L;

	public m_I2L(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		super(inst, nodeInfo, mg);
	}
}
