// Stand-in for JPF's InvokeInstruction: a method call and the method it names (from the class
// file's constant pool).
package gov.nasa.jpf.jvm.bytecode;

import gov.nasa.jpf.jvm.JVMInstruction;

public abstract class InvokeInstruction extends JVMInstruction {

	public String getInvokedMethodClassName() {
		return ((org.apache.bcel.generic.InvokeInstruction) bcel).getClassName(mi.getConstantPool());
	}

	public String getInvokedMethodName() {
		return ((org.apache.bcel.generic.InvokeInstruction) bcel).getMethodName(mi.getConstantPool());
	}
}
