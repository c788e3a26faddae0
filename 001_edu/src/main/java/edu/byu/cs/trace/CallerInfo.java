/*
 * Holds the class, method and bytecode position of a call site and formats them for printing.
 */
package edu.byu.cs.trace;

class CallerInfo {
	String className;
	String methodName;
	Integer position;
	
	public CallerInfo(String className, String methodName, Integer position) {
		this.className = className;
		this.methodName = methodName;
		this.position = position;
	}
	
	public String toString() {
		// Without an equals or hashCode override, two callers with equal fields are still distinct
		// map keys.
		return "(Caller: " + className + "," + methodName + "," + position.toString() + ")";
	}
	
}
