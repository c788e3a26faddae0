/*
 * Models reading an instance field. It pops the object reference from the node's modeled stack and
 * pushes an entry named after the field that remembers the reference it was read through.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;
import edu.byu.cs.analysis.VariableInfo;

import org.apache.bcel.generic.GETFIELD;
import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.MethodGen;

public class m_GETFIELD extends m_FieldInstruction {
	GETFIELD bcelGETFIELD;
	
	public m_GETFIELD(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		super(inst, nodeInfo, mg);
		bcelGETFIELD = (GETFIELD) inst;
		int num = bcelGETFIELD.consumeStack(mg.getConstantPool());
		int produceNum = bcelGETFIELD.produceStack(mg.getConstantPool());
		// These locals shadow the inherited fieldName but read the same constant-pool entry.
		String fieldName = bcelGETFIELD.getFieldName(mg.getConstantPool());
		String fieldType1 = bcelGETFIELD.getFieldType(mg.getConstantPool()).toString();
		
		VariableInfo vi = new VariableInfo(fieldName, fieldType1);
		// The object reference is the top stack entry.
		vi.addObjectRef(nodeInfo.getStackFrame().get(nodeInfo.getStackFrame().size()-1));
		// The reference is captured on the previous line, before this pop, because afterwards the
		// top entry is no longer the object reference.
		nodeInfo.removeStackElements(num);

		int produceIndex = 0;
		// produceStack is the field's slot size. A long or double field therefore pushes the same
		// VariableInfo instance twice.
		for (produceIndex = 0; produceIndex < produceNum; produceIndex++) {
			nodeInfo.addElementToStack(vi);
		}
	}
	@Override
	public boolean isReadInstruction(){
		return true;
	}
}
