// Stand-in for JPF's NATIVERETURN: the NATIVERETURN instruction kind; the stand-in VM, which steps only class-file bytecodes, never creates one.
package gov.nasa.jpf.jvm.bytecode;

import gov.nasa.jpf.jvm.JVMInstruction;

public class NATIVERETURN extends JVMInstruction {

	@Override
	public void accept(InstructionVisitorAdapter visitor) {
		visitor.visit(this);
	}
}
