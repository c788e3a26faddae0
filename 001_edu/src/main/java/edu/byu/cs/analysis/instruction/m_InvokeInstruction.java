/*
 * Captures the target class, method name and argument type names of a method call, all resolved
 * through the enclosing method's constant pool when the object is built. isInvokeInstruction
 * reports true so callers can pick out call sites among instruction nodes.
 */
package edu.byu.cs.analysis.instruction;

import edu.byu.cs.analysis.NodeInfo;

import java.util.ArrayList;

import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.InvokeInstruction;
import org.apache.bcel.generic.MethodGen;
import org.apache.bcel.generic.Type;

public class m_InvokeInstruction extends m_FieldOrMethod {
	InvokeInstruction bcelInvokeInstruction;
	String className;
	String methodName;
	ArrayList<String> methodTypes;
	ArrayList<String> methodNames;
	Integer produceStack;
	public m_InvokeInstruction(Instruction inst, NodeInfo nodeInfo, MethodGen mg){
		super(inst, nodeInfo, mg);
		bcelInvokeInstruction = (InvokeInstruction)inst;
		methodName = bcelInvokeInstruction.getMethodName(mg.getConstantPool());
		
		// toString renders the referenced class in Java-style dotted form, e.g. java.lang.String.
		className = bcelInvokeInstruction.getLoadClassType(mg.getConstantPool()).toString();
		methodTypes = new ArrayList<String>();
		Type t[] = bcelInvokeInstruction.getArgumentTypes(mg.getConstantPool());
		
		// Argument names keep declaration order, e.g. a descriptor (ILjava/lang/String;)V yields
		// [int, java.lang.String].
		for(int i =0; i < t.length; i++){
			String strType = t[i].toString();
			methodTypes.add(strType);
		}
		
		// Measured in stack words: 0 for a void return, 1 for int or reference, 2 for long or
		// double.
		produceStack = bcelInvokeInstruction.produceStack(mg.getConstantPool());
	}
	public void print(){}
	public String getClassName(){
		return className;
	}
	public String getMethodName(){
		return methodName;
	}
	/**
	 * Returns the field itself, so a caller's changes alter this instance's list.
	 */
	public ArrayList<String> getInvokeInstructionTypes(){
		return this.methodTypes;
	}
	public ArrayList<String> getInvokeInstructionNames(){
		ArrayList<String> argNames = new ArrayList<String>();
		return argNames;
	}
	@Override
	public boolean isInvokeInstruction(){
		return true;
	}

}
