// Stand-in for JPF's DIRECTCALLRETURN: the DIRECTCALLRETURN instruction kind; the stand-in VM, which steps only class-file bytecodes, never creates one.
package gov.nasa.jpf.jvm.bytecode;

import gov.nasa.jpf.jvm.JVMInstruction;

public class DIRECTCALLRETURN extends JVMInstruction {

	@Override
	public void accept(InstructionVisitorAdapter visitor) {
		visitor.visit(this);
	}
}
