package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;

import org.apache.bcel.generic.I2D;
import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.MethodGen;

public class m_I2D extends m_ConversionInstruction {
	I2D bcelI2D;

	public m_I2D(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		// Beyond the superclass constructor, nothing here changes the modelled stack.
		super(inst, nodeInfo, mg);
		//Convert top stack entry n to type T.
		//	        T may be int, char, double, float,
	      //          long, short and byte.
	}
}
