// Stand-in for JPF's VirtualInvocation: a virtual call (invokevirtual, invokeinterface).
package gov.nasa.jpf.jvm.bytecode;

public abstract class VirtualInvocation extends InstanceInvocation {
}
