// Stand-in for JPF's D2L: the d2l bytecode as the stand-in VM hands it to listeners and visitors.
package gov.nasa.jpf.jvm.bytecode;

import gov.nasa.jpf.jvm.JVMInstruction;

public class D2L extends JVMInstruction {

	@Override
	public void accept(InstructionVisitorAdapter visitor) {
		visitor.visit(this);
	}
}
