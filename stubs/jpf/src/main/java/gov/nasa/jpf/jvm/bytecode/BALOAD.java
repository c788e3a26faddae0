// Stand-in for JPF's BALOAD: the baload bytecode as the stand-in VM hands it to listeners and visitors.
package gov.nasa.jpf.jvm.bytecode;

public class BALOAD extends ArrayLoadInstruction {

	@Override
	public void accept(InstructionVisitorAdapter visitor) {
		visitor.visit(this);
	}
}
