/*
 * Models IOR for stack analysis: after the m_ArithmeticInstruction constructor runs, this one
 * pushes a placeholder for each value the bitwise or produces.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;
import edu.byu.cs.analysis.VariableInfo;

import org.apache.bcel.generic.IOR;
import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.MethodGen;

public class m_IOR extends m_ArithmeticInstruction {
	IOR bcelIOR;
	
	public m_IOR(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		super(inst, nodeInfo, mg);
		bcelIOR = (IOR) inst;
		// produceStack is 1 for IOR, so one VariableInfo tagged "__IOR__" with "__UNKNOWN__" is
		// added to nodeInfo's stack.
		int produceNum = bcelIOR.produceStack(mg.getConstantPool());
		for (int produceIndex=0; produceIndex < produceNum; produceIndex++) {
			VariableInfo vi = new VariableInfo("__UNKNOWN__", "__IOR__");
			nodeInfo.addElementToStack(vi);
		}
	}
}
