/*
 * Holds the class, method and start and end bytecode positions of one recorded instruction
 * sequence, plus a method name that stays empty until set.
 */
package edu.byu.cs.trace;

public class InstructionSequence {	
	protected String className;
	protected String methodName;
	protected Integer startPC;
	protected Integer endPC;
	protected String actualMethodName;	
	
	public InstructionSequence(String className, String methodName, Integer startPC, Integer endPC){
		this.className = className;
		this.methodName = methodName;
		this.startPC = startPC;
		this.endPC = endPC;
		actualMethodName = "";
	}
	
	public String getClassName() {
		return className;
	}
	
	public String getMethodName() {
		return methodName;
	}
	
	public Integer getStartPC() {
		return startPC;
	}
	
	public Integer getEndPC() {
		return endPC;
	}
	
	
	public String toString() {
		// The end position is not part of the printed form.
		return className + " : " + methodName + " : " + startPC;
	}
	
	public String getActualMethodName(){
		return actualMethodName;
	}
	
	public void setActualMethodName(String actualMethodName){
		this.actualMethodName = actualMethodName;
	}
}
