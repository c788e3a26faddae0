// Stand-in for JPF's ReturnInstruction: a method return.
package gov.nasa.jpf.jvm.bytecode;

import gov.nasa.jpf.jvm.JVMInstruction;

public abstract class ReturnInstruction extends JVMInstruction {
}
