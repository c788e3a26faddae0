/*
 * Holds a parameter's name and type as text, printed as "name,type".
 */
package edu.byu.cs.trace;

class MethodParam {
	String paramName;
	String paramType;
	
	public MethodParam(String paramName, String paramType) {
		this.paramName = paramName;
		this.paramType = paramType;
	}
	
	public String toString() {
		return paramName + "," + paramType;
	}
	
}
