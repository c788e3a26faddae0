// Stand-in for JPF's INVOKECG: the INVOKECG instruction kind; the stand-in VM, which steps only class-file bytecodes, never creates one.
package gov.nasa.jpf.jvm.bytecode;

import gov.nasa.jpf.jvm.JVMInstruction;

public class INVOKECG extends JVMInstruction {

	@Override
	public void accept(InstructionVisitorAdapter visitor) {
		visitor.visit(this);
	}
}
