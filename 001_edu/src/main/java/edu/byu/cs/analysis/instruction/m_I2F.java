package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;

import org.apache.bcel.generic.I2F;
import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.MethodGen;

public class m_I2F extends m_ConversionInstruction {
	I2F bcelI2F;

	public m_I2F(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		// Beyond the superclass constructor, nothing here changes the modelled stack.
		super(inst, nodeInfo, mg);
		//Convert top stack entry n to type T.
		//	        T may be int, char, double, float,
	      //          long, short and byte.
	}
}
