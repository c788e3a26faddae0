// Stand-in for JPF's D2I: the d2i bytecode as the stand-in VM hands it to listeners and visitors.
package gov.nasa.jpf.jvm.bytecode;

import gov.nasa.jpf.jvm.JVMInstruction;

public class D2I extends JVMInstruction {

	@Override
	public void accept(InstructionVisitorAdapter visitor) {
		visitor.visit(this);
	}
}
