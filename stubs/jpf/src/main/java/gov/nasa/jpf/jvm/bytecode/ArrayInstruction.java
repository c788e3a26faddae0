// Stand-in for JPF's ArrayInstruction: an instruction on an array.
package gov.nasa.jpf.jvm.bytecode;

import gov.nasa.jpf.jvm.JVMInstruction;

public abstract class ArrayInstruction extends JVMInstruction {
}
