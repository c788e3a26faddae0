// Stand-in for JPF's ARRAYLENGTH: the arraylength bytecode as the stand-in VM hands it to listeners and visitors.
package gov.nasa.jpf.jvm.bytecode;

public class ARRAYLENGTH extends ArrayInstruction {

	@Override
	public void accept(InstructionVisitorAdapter visitor) {
		visitor.visit(this);
	}
}
