// Stand-in for JPF's IF_ACMPEQ: the if_acmpeq bytecode as the stand-in VM hands it to listeners and visitors.
package gov.nasa.jpf.jvm.bytecode;

public class IF_ACMPEQ extends IfInstruction {

	@Override
	public void accept(InstructionVisitorAdapter visitor) {
		visitor.visit(this);
	}
}
