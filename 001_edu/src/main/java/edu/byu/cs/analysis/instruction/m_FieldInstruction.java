/*
 * Base for field-access bytecodes: it resolves the referenced field's name and type through the
 * method's constant pool once, at construction, and exposes them with a flag marking it as a field
 * instruction.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;

import org.apache.bcel.generic.FieldInstruction;
import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.MethodGen;

public class m_FieldInstruction extends m_FieldOrMethod {
	FieldInstruction bcelFieldInstruction;
	MethodGen mg;
	String fieldName;
	String fieldType;
	
	public m_FieldInstruction(Instruction inst, NodeInfo nodeInfo, MethodGen mg) {
		super(inst, nodeInfo, mg);
		bcelFieldInstruction = (FieldInstruction) inst;
		fieldName = bcelFieldInstruction.getFieldName(mg.getConstantPool());
		// BCEL's Type.toString yields a Java-style name such as "int" or "java.lang.String", not
		// the raw descriptor.
		fieldType = bcelFieldInstruction.getFieldType(mg.getConstantPool()).toString();
		this.mg = mg;
	}
	
	@Override
	public boolean isFieldInstruction(){
		return true;
	}
	public String getFieldName(){
		return fieldName;
	}
	public String getFieldType(){
		return fieldType;
	}

}
