/*
 * Models loading a char from an array; the shared array-instruction constructor pops array and
 * index and pushes the char under the array's variable name.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;

import org.apache.bcel.generic.CALOAD;
import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.MethodGen;

//Loads a char from an array
public class m_CALOAD extends m_ArrayInstruction {

	CALOAD bcelCALOAD;
	
	
	public m_CALOAD(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		super(inst, nodeInfo, mg);
		bcelCALOAD = (CALOAD)inst;
	}

}
