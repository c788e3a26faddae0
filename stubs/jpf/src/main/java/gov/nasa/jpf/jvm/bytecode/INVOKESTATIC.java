// Stand-in for JPF's INVOKESTATIC: the invokestatic bytecode as the stand-in VM hands it to listeners and visitors.
package gov.nasa.jpf.jvm.bytecode;

public class INVOKESTATIC extends InvokeInstruction {

	@Override
	public void accept(InstructionVisitorAdapter visitor) {
		visitor.visit(this);
	}
}
