// Stand-in for JPF's SwitchInstruction: tableswitch/lookupswitch, a choice among its targets in the stand-in VM.
package gov.nasa.jpf.jvm.bytecode;

import gov.nasa.jpf.jvm.JVMInstruction;

public abstract class SwitchInstruction extends JVMInstruction {
}
