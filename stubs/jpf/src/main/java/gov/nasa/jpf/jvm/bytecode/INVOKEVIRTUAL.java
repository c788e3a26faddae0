// Stand-in for JPF's INVOKEVIRTUAL: the invokevirtual bytecode as the stand-in VM hands it to listeners and visitors.
package gov.nasa.jpf.jvm.bytecode;

public class INVOKEVIRTUAL extends VirtualInvocation {

	@Override
	public void accept(InstructionVisitorAdapter visitor) {
		visitor.visit(this);
	}
}
