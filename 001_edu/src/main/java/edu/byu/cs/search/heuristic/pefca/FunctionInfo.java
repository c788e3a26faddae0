package edu.byu.cs.search.heuristic.pefca;

/**
 * A method of the call graph: class name and method key (name followed by argument types).
 */
public class FunctionInfo {
	String className;
	String methodName;

	public FunctionInfo(String className, String methodName) {
		this.className = className;
		this.methodName = methodName;
	}

	public String getClassName() {
		return className;
	}

	public String getMethodName() {
		return methodName;
	}
}
