// Stand-in for JPF's JVMInstruction: a Java bytecode instruction of the stand-in VM, accepting an
// instruction visitor by double dispatch (each class in gov.nasa.jpf.jvm.bytecode calls the visit
// method for its own type). Also the plain instruction for an opcode that has no class there.
package gov.nasa.jpf.jvm;

import gov.nasa.jpf.jvm.bytecode.InstructionVisitorAdapter;
import gov.nasa.jpf.vm.Instruction;

public class JVMInstruction extends Instruction {

	public void accept(InstructionVisitorAdapter visitor) {
		visitor.visit((Instruction) this);
	}
}
