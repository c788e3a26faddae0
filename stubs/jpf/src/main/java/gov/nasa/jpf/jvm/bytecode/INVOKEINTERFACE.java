// Stand-in for JPF's INVOKEINTERFACE: the invokeinterface bytecode as the stand-in VM hands it to listeners and visitors.
package gov.nasa.jpf.jvm.bytecode;

public class INVOKEINTERFACE extends VirtualInvocation {

	@Override
	public void accept(InstructionVisitorAdapter visitor) {
		visitor.visit(this);
	}
}
