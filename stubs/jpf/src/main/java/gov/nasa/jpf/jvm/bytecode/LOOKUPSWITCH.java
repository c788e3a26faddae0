// Stand-in for JPF's LOOKUPSWITCH: the lookupswitch bytecode as the stand-in VM hands it to listeners and visitors.
package gov.nasa.jpf.jvm.bytecode;

public class LOOKUPSWITCH extends SwitchInstruction {

	@Override
	public void accept(InstructionVisitorAdapter visitor) {
		visitor.visit(this);
	}
}
