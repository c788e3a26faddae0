// Stand-in for JPF's FieldInstruction: a getfield/putfield/getstatic/putstatic and the field it
// names (from the class file's constant pool).
package gov.nasa.jpf.jvm.bytecode;

import gov.nasa.jpf.jvm.JVMInstruction;
import gov.nasa.jpf.vm.FieldInfo;

import org.apache.bcel.generic.ConstantPoolGen;

public abstract class FieldInstruction extends JVMInstruction {

	public FieldInfo getFieldInfo() {
		org.apache.bcel.generic.FieldInstruction b = (org.apache.bcel.generic.FieldInstruction) bcel;
		ConstantPoolGen cp = mi.getConstantPool();
		return FieldInfo.create(mi.getClassInfo().resolveClass(b.getClassName(cp)), b.getFieldName(cp),
				b.getSignature(cp));
	}
}
