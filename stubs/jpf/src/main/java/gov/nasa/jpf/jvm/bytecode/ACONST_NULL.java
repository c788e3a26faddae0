// Stand-in for JPF's ACONST_NULL: the aconst_null bytecode as the stand-in VM hands it to listeners and visitors.
package gov.nasa.jpf.jvm.bytecode;

import gov.nasa.jpf.jvm.JVMInstruction;

public class ACONST_NULL extends JVMInstruction {

	@Override
	public void accept(InstructionVisitorAdapter visitor) {
		visitor.visit(this);
	}
}
