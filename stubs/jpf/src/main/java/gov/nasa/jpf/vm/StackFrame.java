// Stand-in for JPF's StackFrame: one method activation of the stand-in VM's thread, holding the
// instruction it is at (for a caller: its invoke). Locals and operands are not modelled: the
// operand stack reads as empty (getTopPos() = locals - 1) and peek gives 0.
package gov.nasa.jpf.vm;

import java.util.ArrayList;
import java.util.List;

public class StackFrame {
	final MethodInfo mi;
	Instruction pc;
	final StackFrame prev;
	/** The class of the last object this frame created or of the exception it caught: what ATHROW throws. */
	String lastNewType;
	/** Return points of the JSRs taken in this frame, for RET. */
	List<Instruction> jsrReturns = new ArrayList<Instruction>();

	StackFrame(MethodInfo mi, StackFrame prev) {
		this.mi = mi;
		this.prev = prev;
		this.pc = mi.getInstructionAt(0);
	}

	private StackFrame(StackFrame f, StackFrame prev) {
		this.mi = f.mi;
		this.pc = f.pc;
		this.prev = prev;
		this.lastNewType = f.lastNewType;
		this.jsrReturns = new ArrayList<Instruction>(f.jsrReturns);
	}

	/** A copy of this frame and its callers. */
	StackFrame copy() {
		return new StackFrame(this, prev != null ? prev.copy() : null);
	}

	public Instruction getPC() {
		return pc;
	}

	public StackFrame getPrevious() {
		return prev;
	}

	public MethodInfo getMethodInfo() {
		return mi;
	}

	public String getMethodName() {
		return mi.getName();
	}

	public int getLocalVariableCount() {
		return mi.getMaxLocals();
	}

	public int getTopPos() {
		return getLocalVariableCount() - 1;
	}

	public int peek() {
		return 0;
	}

	public int peek(int offset) {
		return 0;
	}
}
