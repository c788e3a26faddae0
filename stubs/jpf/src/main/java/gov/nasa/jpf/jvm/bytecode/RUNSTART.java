// Stand-in for JPF's RUNSTART: the RUNSTART instruction kind; the stand-in VM, which steps only class-file bytecodes, never creates one.
package gov.nasa.jpf.jvm.bytecode;

import gov.nasa.jpf.jvm.JVMInstruction;

public class RUNSTART extends JVMInstruction {

	@Override
	public void accept(InstructionVisitorAdapter visitor) {
		visitor.visit(this);
	}
}
