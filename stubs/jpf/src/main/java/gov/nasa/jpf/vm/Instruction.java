// Stand-in for JPF's Instruction: one bytecode of an application method as the stand-in VM steps
// it, with its method, position (bytecode offset), source line and mnemonic. Operand values are not
// modelled. MethodInfo creates one per bytecode, of the gov.nasa.jpf.jvm.bytecode class named like
// the opcode.
package gov.nasa.jpf.vm;

public abstract class Instruction {
	protected MethodInfo mi;
	protected int index;
	protected int position;
	protected int line = -1;
	/** The bytecode read by BCEL; null for the instruction kinds the stand-in VM never creates. */
	protected org.apache.bcel.generic.Instruction bcel;

	void init(MethodInfo mi, int index, int position, int line, org.apache.bcel.generic.Instruction bcel) {
		this.mi = mi;
		this.index = index;
		this.position = position;
		this.line = line;
		this.bcel = bcel;
	}

	public MethodInfo getMethodInfo() {
		return mi;
	}

	public int getPosition() {
		return position;
	}

	public int getLineNumber() {
		return line;
	}

	public String getMnemonic() {
		return bcel != null ? bcel.getName() : getClass().getSimpleName().toLowerCase();
	}

	/** The instruction after this one in its method, or null at the end. */
	public Instruction getNext() {
		return mi.getInstructionAt(index + 1);
	}

	/** The stand-in reads no source text: null, so callers read the source file themselves. */
	public String getSourceLine() {
		return null;
	}

	/** "pkg/Cls.java:line". */
	public String getSourceLocation() {
		return mi.getClassInfo().getSourceFileName() + ":" + line;
	}

	/** An instruction has completed once its thread has moved on from it. */
	public boolean isCompleted(ThreadInfo ti) {
		return ti.getPC() != this;
	}

	/** The stand-in VM only steps bytecodes of the class files, none of its own. */
	public boolean isExtendedInstruction() {
		return false;
	}

	@Override
	public String toString() {
		return getMnemonic();
	}
}
