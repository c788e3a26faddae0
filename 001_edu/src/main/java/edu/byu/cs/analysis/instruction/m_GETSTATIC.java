/*
 * Models reading a static field by pushing an entry named after the field with its resolved type.
 * No object reference is recorded, since a static read has none on the stack.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;
import edu.byu.cs.analysis.VariableInfo;

import org.apache.bcel.generic.GETSTATIC;
import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.MethodGen;

public class m_GETSTATIC extends m_FieldInstruction {
	GETSTATIC bcelGETSTATIC;
	
	public m_GETSTATIC(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		super(inst, nodeInfo, mg);
		bcelGETSTATIC = (GETSTATIC) inst;
		int produceNum = bcelGETSTATIC.produceStack(mg.getConstantPool());
		String fieldName = bcelGETSTATIC.getFieldName(mg.getConstantPool());
		String fieldType1 = bcelGETSTATIC.getFieldType(mg.getConstantPool()).toString();
		VariableInfo vi = new VariableInfo(fieldName, fieldType1);
		// consumeStack is 0 for GETSTATIC, so this removal takes nothing off the modeled stack.
		int num = bcelGETSTATIC.consumeStack(mg.getConstantPool());
		nodeInfo.removeStackElements(num);
		
		int produceIndex = 0;
		// A long or double field occupies two slots, so the same VariableInfo is pushed twice.
		// Every other type pushes it once.
		for (produceIndex = 0; produceIndex < produceNum; produceIndex++) {
			nodeInfo.addElementToStack(vi);
		}
	}
	@Override
	public boolean isStaticField(){
		return true;
	}
	@Override
	public boolean isReadInstruction(){
		return true;
	}

}
