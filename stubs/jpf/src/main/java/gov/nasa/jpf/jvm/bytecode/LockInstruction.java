// Stand-in for JPF's LockInstruction: monitorenter/monitorexit (not modelled: one thread).
package gov.nasa.jpf.jvm.bytecode;

import gov.nasa.jpf.jvm.JVMInstruction;

public abstract class LockInstruction extends JVMInstruction {
}
