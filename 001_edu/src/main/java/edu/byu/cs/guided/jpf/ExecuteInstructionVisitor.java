/*
 * Captures a field's name, type and current value as a field-access instruction is visited. The
 * listener sets the static vm before handing each instruction to this visitor. Each visit stores a
 * fresh record in the shared static valueObjectInfo, which other code reads through the static
 * getter. A visit returns early when the current thread reports its first-step instruction, and
 * then the earlier record stays in place.
 */
package edu.byu.cs.guided.jpf;

import gov.nasa.jpf.jvm.bytecode.GETFIELD;
import gov.nasa.jpf.jvm.bytecode.GETSTATIC;
import gov.nasa.jpf.jvm.bytecode.InstructionVisitorAdapter;
import gov.nasa.jpf.jvm.bytecode.PUTFIELD;
import gov.nasa.jpf.jvm.bytecode.PUTSTATIC;
import gov.nasa.jpf.vm.ElementInfo;
import gov.nasa.jpf.vm.FieldInfo;
import gov.nasa.jpf.vm.Fields;
import gov.nasa.jpf.vm.StaticElementInfo;
import gov.nasa.jpf.vm.ThreadInfo;
import gov.nasa.jpf.vm.VM;

public class ExecuteInstructionVisitor extends InstructionVisitorAdapter {
	
	/**
	 * Shared by all instances; holds the record from the most recent field access that was not
	 * skipped.
	 */
	public static ValueObjectInfo valueObjectInfo;
	public static VM vm;
	
	/**
	 * Builds a new record on each call, so later visits replace the stored record rather than
	 * change it.
	 */
	protected ValueObjectInfo getValueObjectInfo(FieldInfo fi, Object valueObj) {
		ValueObjectInfo voi = new ValueObjectInfo();
		voi.object = valueObj;
		voi.type = fi.getType();
		voi.name = fi.getName();
		
		return voi;
	}
	
	/**
	 * Visit a get static instruction.
	 */
	public void visit(GETSTATIC ins) {
		ThreadInfo ti = vm.getCurrentThread();
		if(ti.isFirstStepInsn()) return;
		FieldInfo fi = ins.getFieldInfo();
		// Static fields are stored in the class's static element, so the value is read from there
		// and not from an object on the stack.
		StaticElementInfo ei = fi.getClassInfo().getStaticElementInfo();
		Object valueObj = fi.getValueObject(ei.getFields());

		valueObjectInfo = getValueObjectInfo(fi, valueObj);
	}
	
	public void visit(PUTSTATIC ins){
		ThreadInfo ti = vm.getCurrentThread();
		if(ti.isFirstStepInsn()) return;
		FieldInfo fi = ins.getFieldInfo();
		StaticElementInfo ei = fi.getClassInfo().getStaticElementInfo();
		Object valueObj = fi.getValueObject(ei.getFields());

		valueObjectInfo = getValueObjectInfo(fi, valueObj);
	}

	public void visit(GETFIELD ins) {
		ThreadInfo ti = vm.getCurrentThread();
		if(ti.isFirstStepInsn()) return;
		// The target object is peeked from the operand stack, not popped; when no element is
		// found, the visit returns and the previous record stays.
		ElementInfo ei = ins.peekElementInfo(ti);
		if(ei == null) return;
		
		FieldInfo fi = ins.getFieldInfo();	
		Object valueObj = fi.getValueObject(ei.getFields()); 
		valueObjectInfo = getValueObjectInfo(fi, valueObj);

	}
	
	public void visit(PUTFIELD ins) {
		
		ThreadInfo ti = vm.getCurrentThread();
		
		if(ti.isFirstStepInsn()) return;
		
		ElementInfo ei = ins.peekElementInfo(ti);
		if(ei == null) return;
		
		FieldInfo fi = ins.getFieldInfo();
		
		Fields fields = ei.getFields();
		
		// The listener calls this visitor before the instruction runs, so this is the field's old
		// value, not the value about to be stored.
		Object valueObj = fi.getValueObject(fields);
		 
		valueObjectInfo = getValueObjectInfo(fi, valueObj);
	}
	
	public static ValueObjectInfo getValueObjectInfo() {
		return valueObjectInfo;
	}
	
	public static void setValueObjectInfo(ValueObjectInfo voi) {
		valueObjectInfo = voi;
	}
}
