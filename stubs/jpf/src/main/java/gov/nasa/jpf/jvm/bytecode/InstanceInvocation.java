// Stand-in for JPF's InstanceInvocation: a call on an object (invokespecial, invokevirtual, invokeinterface).
package gov.nasa.jpf.jvm.bytecode;

public abstract class InstanceInvocation extends InvokeInstruction {
}
