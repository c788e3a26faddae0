/*
 * Models loading a double from an array; the shared array-instruction constructor pops array and
 * index and pushes the double under the array's variable name.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;

import org.apache.bcel.generic.DALOAD;
import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.MethodGen;

//Loads a double from an array
public class m_DALOAD extends m_ArrayInstruction {

	DALOAD bcelDALOAD;	
	
	public m_DALOAD(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		super(inst, nodeInfo, mg);
		bcelDALOAD = (DALOAD)inst;
	}

}
