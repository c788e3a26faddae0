// Stand-in for JPF's MethodInfo: a method of a class file (read with BCEL) and the stand-in
// instructions of its code, made on first use.
package gov.nasa.jpf.vm;

import gov.nasa.jpf.jvm.JVMInstruction;

import org.apache.bcel.classfile.CodeException;
import org.apache.bcel.classfile.LineNumberTable;
import org.apache.bcel.classfile.Method;
import org.apache.bcel.generic.ConstantPoolGen;
import org.apache.bcel.generic.InstructionHandle;
import org.apache.bcel.generic.InstructionList;
import org.apache.bcel.generic.Type;

public class MethodInfo {
	private final ClassInfo ci;
	private final Method method;
	private final ConstantPoolGen cpg;
	private Instruction[] code;

	MethodInfo(ClassInfo ci, Method method, ConstantPoolGen cpg) {
		this.ci = ci;
		this.method = method;
		this.cpg = cpg;
	}

	public String getName() {
		return method.getName();
	}

	public String getClassName() {
		return ci.getName();
	}

	public ClassInfo getClassInfo() {
		return ci;
	}

	public String getSignature() {
		return method.getSignature();
	}

	/** The argument types as BCEL writes them: "int", "java.lang.String[]". */
	public String[] getArgumentTypeNames() {
		Type[] types = Type.getArgumentTypes(method.getSignature());
		String[] names = new String[types.length];
		for (int i = 0; i < types.length; i++) {
			names[i] = types[i].toString();
		}
		return names;
	}

	/** The index-th instruction of the code, or null past its end. */
	public Instruction getInstructionAt(int index) {
		Instruction[] c = getCode();
		return index >= 0 && index < c.length ? c[index] : null;
	}

	public Instruction getInstructionAtPosition(int position) {
		for (Instruction i : getCode()) {
			if (i.getPosition() == position) {
				return i;
			}
		}
		return null;
	}

	public boolean hasCode() {
		return method.getCode() != null;
	}

	public int getMaxLocals() {
		return method.getCode() != null ? method.getCode().getMaxLocals() : 0;
	}

	public ConstantPoolGen getConstantPool() {
		return cpg;
	}

	CodeException[] getExceptionHandlers() {
		return method.getCode().getExceptionTable();
	}

	private Instruction[] getCode() {
		if (code == null) {
			if (!hasCode()) {
				return code = new Instruction[0];
			}
			InstructionHandle[] handles = new InstructionList(method.getCode().getCode()).getInstructionHandles();
			LineNumberTable lines = method.getLineNumberTable();
			code = new Instruction[handles.length];
			for (int i = 0; i < handles.length; i++) {
				org.apache.bcel.generic.Instruction b = handles[i].getInstruction();
				int pos = handles[i].getPosition();
				code[i] = newInstruction(b);
				code[i].init(this, i, pos, lines != null ? lines.getSourceLine(pos) : -1, b);
			}
		}
		return code;
	}

	/** The stand-in class named like the opcode; a plain JVMInstruction for opcodes it has no class for. */
	private static Instruction newInstruction(org.apache.bcel.generic.Instruction b) {
		try {
			return (Instruction) Class.forName("gov.nasa.jpf.jvm.bytecode." + b.getClass().getSimpleName())
					.getConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			return new JVMInstruction();
		}
	}
}
