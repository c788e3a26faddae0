// Stand-in for JPF's IfInstruction: a conditional branch; the stand-in VM takes it as a choice and
// records the branch taken (true: jump to the target), read with getConditionValue().
package gov.nasa.jpf.jvm.bytecode;

import gov.nasa.jpf.jvm.JVMInstruction;

public abstract class IfInstruction extends JVMInstruction {
	private boolean conditionValue;

	/** Whether the branch was taken the last time the VM executed this instruction. */
	public boolean getConditionValue() {
		return conditionValue;
	}

	public void setConditionValue(boolean conditionValue) {
		this.conditionValue = conditionValue;
	}
}
