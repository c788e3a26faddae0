// Stand-in for JPF's InstructionVisitorAdapter: the instruction visitor, one visit method per
// instruction class. By default each passes the instruction on to the visit method of its kind
// (e.g. AALOAD to ArrayLoadInstruction, then ArrayInstruction), and every kind ends at
// visit(Instruction), which does nothing; a visitor overrides what it handles.
package gov.nasa.jpf.jvm.bytecode;

import gov.nasa.jpf.vm.Instruction;

public class InstructionVisitorAdapter {

	public void visit(Instruction ins) {
	}

	public void visit(ArrayInstruction ins) {
		visit((Instruction) ins);
	}

	public void visit(ArrayLoadInstruction ins) {
		visit((ArrayInstruction) ins);
	}

	public void visit(LongArrayLoadInstruction ins) {
		visit((ArrayLoadInstruction) ins);
	}

	public void visit(ArrayStoreInstruction ins) {
		visit((ArrayInstruction) ins);
	}

	public void visit(LongArrayStoreInstruction ins) {
		visit((ArrayStoreInstruction) ins);
	}

	public void visit(FieldInstruction ins) {
		visit((Instruction) ins);
	}

	public void visit(InstanceFieldInstruction ins) {
		visit((FieldInstruction) ins);
	}

	public void visit(StaticFieldInstruction ins) {
		visit((FieldInstruction) ins);
	}

	public void visit(IfInstruction ins) {
		visit((Instruction) ins);
	}

	public void visit(SwitchInstruction ins) {
		visit((Instruction) ins);
	}

	public void visit(LockInstruction ins) {
		visit((Instruction) ins);
	}

	public void visit(LocalVariableInstruction ins) {
		visit((Instruction) ins);
	}

	public void visit(ReturnInstruction ins) {
		visit((Instruction) ins);
	}

	public void visit(InvokeInstruction ins) {
		visit((Instruction) ins);
	}

	public void visit(InstanceInvocation ins) {
		visit((InvokeInstruction) ins);
	}

	public void visit(VirtualInvocation ins) {
		visit((InstanceInvocation) ins);
	}

	public void visit(AALOAD ins) {
		visit((ArrayLoadInstruction) ins);
	}

	public void visit(AASTORE ins) {
		visit((ArrayStoreInstruction) ins);
	}

	public void visit(ACONST_NULL ins) {
		visit((Instruction) ins);
	}

	public void visit(ALOAD ins) {
		visit((LocalVariableInstruction) ins);
	}

	public void visit(ANEWARRAY ins) {
		visit((Instruction) ins);
	}

	public void visit(ARETURN ins) {
		visit((ReturnInstruction) ins);
	}

	public void visit(ARRAYLENGTH ins) {
		visit((ArrayInstruction) ins);
	}

	public void visit(ASTORE ins) {
		visit((LocalVariableInstruction) ins);
	}

	public void visit(ATHROW ins) {
		visit((Instruction) ins);
	}

	public void visit(BALOAD ins) {
		visit((ArrayLoadInstruction) ins);
	}

	public void visit(BASTORE ins) {
		visit((ArrayStoreInstruction) ins);
	}

	public void visit(BIPUSH ins) {
		visit((Instruction) ins);
	}

	public void visit(CALOAD ins) {
		visit((ArrayLoadInstruction) ins);
	}

	public void visit(CASTORE ins) {
		visit((ArrayStoreInstruction) ins);
	}

	public void visit(CHECKCAST ins) {
		visit((Instruction) ins);
	}

	public void visit(D2F ins) {
		visit((Instruction) ins);
	}

	public void visit(D2I ins) {
		visit((Instruction) ins);
	}

	public void visit(D2L ins) {
		visit((Instruction) ins);
	}

	public void visit(DADD ins) {
		visit((Instruction) ins);
	}

	public void visit(DALOAD ins) {
		visit((LongArrayLoadInstruction) ins);
	}

	public void visit(DASTORE ins) {
		visit((LongArrayStoreInstruction) ins);
	}

	public void visit(DCMPG ins) {
		visit((Instruction) ins);
	}

	public void visit(DCMPL ins) {
		visit((Instruction) ins);
	}

	public void visit(DCONST ins) {
		visit((Instruction) ins);
	}

	public void visit(DDIV ins) {
		visit((Instruction) ins);
	}

	public void visit(DIRECTCALLRETURN ins) {
		visit((Instruction) ins);
	}

	public void visit(DLOAD ins) {
		visit((LocalVariableInstruction) ins);
	}

	public void visit(DMUL ins) {
		visit((Instruction) ins);
	}

	public void visit(DNEG ins) {
		visit((Instruction) ins);
	}

	public void visit(DREM ins) {
		visit((Instruction) ins);
	}

	public void visit(DRETURN ins) {
		visit((ReturnInstruction) ins);
	}

	public void visit(DSTORE ins) {
		visit((LocalVariableInstruction) ins);
	}

	public void visit(DSUB ins) {
		visit((Instruction) ins);
	}

	public void visit(DUP ins) {
		visit((Instruction) ins);
	}

	public void visit(DUP2 ins) {
		visit((Instruction) ins);
	}

	public void visit(DUP2_X1 ins) {
		visit((Instruction) ins);
	}

	public void visit(DUP2_X2 ins) {
		visit((Instruction) ins);
	}

	public void visit(DUP_X1 ins) {
		visit((Instruction) ins);
	}

	public void visit(DUP_X2 ins) {
		visit((Instruction) ins);
	}

	public void visit(EXECUTENATIVE ins) {
		visit((Instruction) ins);
	}

	public void visit(F2D ins) {
		visit((Instruction) ins);
	}

	public void visit(F2I ins) {
		visit((Instruction) ins);
	}

	public void visit(F2L ins) {
		visit((Instruction) ins);
	}

	public void visit(FADD ins) {
		visit((Instruction) ins);
	}

	public void visit(FALOAD ins) {
		visit((ArrayLoadInstruction) ins);
	}

	public void visit(FASTORE ins) {
		visit((ArrayStoreInstruction) ins);
	}

	public void visit(FCMPL ins) {
		visit((Instruction) ins);
	}

	public void visit(FCONST ins) {
		visit((Instruction) ins);
	}

	public void visit(FDIV ins) {
		visit((Instruction) ins);
	}

	public void visit(FLOAD ins) {
		visit((LocalVariableInstruction) ins);
	}

	public void visit(FMUL ins) {
		visit((Instruction) ins);
	}

	public void visit(FNEG ins) {
		visit((Instruction) ins);
	}

	public void visit(FREM ins) {
		visit((Instruction) ins);
	}

	public void visit(FRETURN ins) {
		visit((ReturnInstruction) ins);
	}

	public void visit(FSTORE ins) {
		visit((LocalVariableInstruction) ins);
	}

	public void visit(FSUB ins) {
		visit((Instruction) ins);
	}

	public void visit(GETFIELD ins) {
		visit((InstanceFieldInstruction) ins);
	}

	public void visit(GETSTATIC ins) {
		visit((StaticFieldInstruction) ins);
	}

	public void visit(GOTO ins) {
		visit((Instruction) ins);
	}

	public void visit(GOTO_W ins) {
		visit((Instruction) ins);
	}

	public void visit(I2B ins) {
		visit((Instruction) ins);
	}

	public void visit(I2C ins) {
		visit((Instruction) ins);
	}

	public void visit(I2D ins) {
		visit((Instruction) ins);
	}

	public void visit(I2F ins) {
		visit((Instruction) ins);
	}

	public void visit(I2L ins) {
		visit((Instruction) ins);
	}

	public void visit(I2S ins) {
		visit((Instruction) ins);
	}

	public void visit(IADD ins) {
		visit((Instruction) ins);
	}

	public void visit(IALOAD ins) {
		visit((ArrayLoadInstruction) ins);
	}

	public void visit(IAND ins) {
		visit((Instruction) ins);
	}

	public void visit(IASTORE ins) {
		visit((ArrayStoreInstruction) ins);
	}

	public void visit(ICONST ins) {
		visit((Instruction) ins);
	}

	public void visit(IDIV ins) {
		visit((Instruction) ins);
	}

	public void visit(IFEQ ins) {
		visit((IfInstruction) ins);
	}

	public void visit(IFGE ins) {
		visit((IfInstruction) ins);
	}

	public void visit(IFGT ins) {
		visit((IfInstruction) ins);
	}

	public void visit(IFLE ins) {
		visit((IfInstruction) ins);
	}

	public void visit(IFLT ins) {
		visit((IfInstruction) ins);
	}

	public void visit(IFNE ins) {
		visit((IfInstruction) ins);
	}

	public void visit(IFNONNULL ins) {
		visit((IfInstruction) ins);
	}

	public void visit(IFNULL ins) {
		visit((IfInstruction) ins);
	}

	public void visit(IF_ACMPEQ ins) {
		visit((IfInstruction) ins);
	}

	public void visit(IF_ACMPNE ins) {
		visit((IfInstruction) ins);
	}

	public void visit(IF_ICMPEQ ins) {
		visit((IfInstruction) ins);
	}

	public void visit(IF_ICMPGE ins) {
		visit((IfInstruction) ins);
	}

	public void visit(IF_ICMPGT ins) {
		visit((IfInstruction) ins);
	}

	public void visit(IF_ICMPLE ins) {
		visit((IfInstruction) ins);
	}

	public void visit(IF_ICMPLT ins) {
		visit((IfInstruction) ins);
	}

	public void visit(IF_ICMPNE ins) {
		visit((IfInstruction) ins);
	}

	public void visit(IINC ins) {
		visit((LocalVariableInstruction) ins);
	}

	public void visit(ILOAD ins) {
		visit((LocalVariableInstruction) ins);
	}

	public void visit(IMUL ins) {
		visit((Instruction) ins);
	}

	public void visit(INEG ins) {
		visit((Instruction) ins);
	}

	public void visit(INSTANCEOF ins) {
		visit((Instruction) ins);
	}

	public void visit(INVOKECG ins) {
		visit((Instruction) ins);
	}

	public void visit(INVOKECLINIT ins) {
		visit((Instruction) ins);
	}

	public void visit(INVOKEINTERFACE ins) {
		visit((VirtualInvocation) ins);
	}

	public void visit(INVOKESPECIAL ins) {
		visit((InstanceInvocation) ins);
	}

	public void visit(INVOKESTATIC ins) {
		visit((InvokeInstruction) ins);
	}

	public void visit(INVOKEVIRTUAL ins) {
		visit((VirtualInvocation) ins);
	}

	public void visit(IOR ins) {
		visit((Instruction) ins);
	}

	public void visit(IREM ins) {
		visit((Instruction) ins);
	}

	public void visit(IRETURN ins) {
		visit((ReturnInstruction) ins);
	}

	public void visit(ISHL ins) {
		visit((Instruction) ins);
	}

	public void visit(ISHR ins) {
		visit((Instruction) ins);
	}

	public void visit(ISTORE ins) {
		visit((LocalVariableInstruction) ins);
	}

	public void visit(ISUB ins) {
		visit((Instruction) ins);
	}

	public void visit(IUSHR ins) {
		visit((Instruction) ins);
	}

	public void visit(IXOR ins) {
		visit((Instruction) ins);
	}

	public void visit(JSR ins) {
		visit((Instruction) ins);
	}

	public void visit(JSR_W ins) {
		visit((Instruction) ins);
	}

	public void visit(L2D ins) {
		visit((Instruction) ins);
	}

	public void visit(L2F ins) {
		visit((Instruction) ins);
	}

	public void visit(L2I ins) {
		visit((Instruction) ins);
	}

	public void visit(LADD ins) {
		visit((Instruction) ins);
	}

	public void visit(LALOAD ins) {
		visit((LongArrayLoadInstruction) ins);
	}

	public void visit(LAND ins) {
		visit((Instruction) ins);
	}

	public void visit(LASTORE ins) {
		visit((LongArrayStoreInstruction) ins);
	}

	public void visit(LCMP ins) {
		visit((Instruction) ins);
	}

	public void visit(LCONST ins) {
		visit((Instruction) ins);
	}

	public void visit(LDC ins) {
		visit((Instruction) ins);
	}

	public void visit(LDC2_W ins) {
		visit((Instruction) ins);
	}

	public void visit(LDC_W ins) {
		visit((Instruction) ins);
	}

	public void visit(LDIV ins) {
		visit((Instruction) ins);
	}

	public void visit(LLOAD ins) {
		visit((LocalVariableInstruction) ins);
	}

	public void visit(LMUL ins) {
		visit((Instruction) ins);
	}

	public void visit(LNEG ins) {
		visit((Instruction) ins);
	}

	public void visit(LOOKUPSWITCH ins) {
		visit((SwitchInstruction) ins);
	}

	public void visit(LOR ins) {
		visit((Instruction) ins);
	}

	public void visit(LREM ins) {
		visit((Instruction) ins);
	}

	public void visit(LRETURN ins) {
		visit((ReturnInstruction) ins);
	}

	public void visit(LSHL ins) {
		visit((Instruction) ins);
	}

	public void visit(LSHR ins) {
		visit((Instruction) ins);
	}

	public void visit(LSTORE ins) {
		visit((LocalVariableInstruction) ins);
	}

	public void visit(LSUB ins) {
		visit((Instruction) ins);
	}

	public void visit(LUSHR ins) {
		visit((Instruction) ins);
	}

	public void visit(LXOR ins) {
		visit((Instruction) ins);
	}

	public void visit(MONITORENTER ins) {
		visit((LockInstruction) ins);
	}

	public void visit(MONITOREXIT ins) {
		visit((LockInstruction) ins);
	}

	public void visit(MULTIANEWARRAY ins) {
		visit((Instruction) ins);
	}

	public void visit(NATIVERETURN ins) {
		visit((Instruction) ins);
	}

	public void visit(NEW ins) {
		visit((Instruction) ins);
	}

	public void visit(NEWARRAY ins) {
		visit((Instruction) ins);
	}

	public void visit(NOP ins) {
		visit((Instruction) ins);
	}

	public void visit(POP ins) {
		visit((Instruction) ins);
	}

	public void visit(POP2 ins) {
		visit((Instruction) ins);
	}

	public void visit(PUTFIELD ins) {
		visit((InstanceFieldInstruction) ins);
	}

	public void visit(PUTSTATIC ins) {
		visit((StaticFieldInstruction) ins);
	}

	public void visit(RET ins) {
		visit((LocalVariableInstruction) ins);
	}

	public void visit(RETURN ins) {
		visit((ReturnInstruction) ins);
	}

	public void visit(RUNSTART ins) {
		visit((Instruction) ins);
	}

	public void visit(SALOAD ins) {
		visit((ArrayLoadInstruction) ins);
	}

	public void visit(SASTORE ins) {
		visit((ArrayStoreInstruction) ins);
	}

	public void visit(SIPUSH ins) {
		visit((Instruction) ins);
	}

	public void visit(SWAP ins) {
		visit((Instruction) ins);
	}

	public void visit(TABLESWITCH ins) {
		visit((SwitchInstruction) ins);
	}

	public void visit(WIDE ins) {
		visit((Instruction) ins);
	}
}
