// Stand-in for JPF's ASTORE: the astore bytecode as the stand-in VM hands it to listeners and visitors.
package gov.nasa.jpf.jvm.bytecode;

public class ASTORE extends LocalVariableInstruction {

	@Override
	public void accept(InstructionVisitorAdapter visitor) {
		visitor.visit(this);
	}
}
