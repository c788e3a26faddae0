// Stand-in for JPF's WIDE: the wide prefix; BCEL folds it into the instruction it widens, so the stand-in VM never creates one.
package gov.nasa.jpf.jvm.bytecode;

import gov.nasa.jpf.jvm.JVMInstruction;

public class WIDE extends JVMInstruction {

	@Override
	public void accept(InstructionVisitorAdapter visitor) {
		visitor.visit(this);
	}
}
