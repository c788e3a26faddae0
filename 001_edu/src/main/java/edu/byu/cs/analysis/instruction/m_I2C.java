/*
 * Wraps the int-to-char conversion and adds nothing beyond the m_ConversionInstruction setup.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;

import org.apache.bcel.generic.I2C;
import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.MethodGen;

public class m_I2C extends m_ConversionInstruction {
	I2C bcelI2C;

	public m_I2C(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		super(inst, nodeInfo, mg);
	}
}
