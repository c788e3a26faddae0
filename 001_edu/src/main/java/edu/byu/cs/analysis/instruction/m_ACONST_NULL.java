/*
 * Models pushing a null reference: one placeholder entry is pushed onto the node's simulated
 * stack, and nothing is popped.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;
import edu.byu.cs.analysis.VariableInfo;
import edu.byu.cs.analysis.m_Instruction;

import org.apache.bcel.generic.ACONST_NULL;
import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.MethodGen;

public class m_ACONST_NULL extends m_Instruction {

	ACONST_NULL bcelACONST_NULL;
	
	public m_ACONST_NULL(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		super(inst, nodeInfo, mg);
		bcelACONST_NULL = (ACONST_NULL)inst;
		
		// The type name comes from BCEL's constant-pool-aware getType, so the pushed entry carries
		// that type's printed form rather than a fixed marker.
		String nullType = new String(bcelACONST_NULL.getType(mg.getConstantPool()).toString());
		VariableInfo vi = new VariableInfo("__ACONST_NULL__", nullType);						
		nodeInfo.addElementToStack(vi);		
	}

}
