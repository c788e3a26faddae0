// Stand-in for JPF's InstanceFieldInstruction: getfield/putfield. The stand-in VM models no heap:
// the object accessed is unknown (reference -1, an ElementInfo with no known fields).
package gov.nasa.jpf.jvm.bytecode;

import gov.nasa.jpf.vm.ElementInfo;
import gov.nasa.jpf.vm.ThreadInfo;

public abstract class InstanceFieldInstruction extends FieldInstruction {

	public int getLastThis() {
		return -1;
	}

	public ElementInfo peekElementInfo(ThreadInfo ti) {
		return ti.getElementInfo(getLastThis());
	}
}
