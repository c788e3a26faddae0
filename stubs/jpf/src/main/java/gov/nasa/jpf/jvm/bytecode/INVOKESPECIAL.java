// Stand-in for JPF's INVOKESPECIAL: the invokespecial bytecode as the stand-in VM hands it to listeners and visitors.
package gov.nasa.jpf.jvm.bytecode;

public class INVOKESPECIAL extends InstanceInvocation {

	@Override
	public void accept(InstructionVisitorAdapter visitor) {
		visitor.visit(this);
	}
}
