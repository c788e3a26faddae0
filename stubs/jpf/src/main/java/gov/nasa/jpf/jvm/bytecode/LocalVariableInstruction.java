// Stand-in for JPF's LocalVariableInstruction: an instruction on a local variable.
package gov.nasa.jpf.jvm.bytecode;

import gov.nasa.jpf.jvm.JVMInstruction;

public abstract class LocalVariableInstruction extends JVMInstruction {
}
