package edu.byu.cs.trace;

/**
 * Holds what a function returns: constVal for a constant result, expVal for an expression tree.
 * The constructor stores both as given, so either may be null and callers must check before use.
 */
public class AnalyzeReturnValueForFunction 
{

	/**
	 * This class holds the constant value and the same as that 
	 * being returned from a function. 
	 * Right now the data structure that i plan to use is something 
	 * of the following form 
	 * classname 
	 * methodname
	 * constant value : here are going to be the constant value 
	 * 					this is going to get set if we have 
	 * 					a constVal that is being returned
	 * 					from a function
	 * expression val : this is an expression that is getting 
	 * 					returned and i plan to build this 
	 * 					using a tree representation and 
	 * 					storing that value
	 */
	String className;
	String methodName;
	Integer constVal;
	ConditionalNode expVal;
	
	
	public AnalyzeReturnValueForFunction(String className, String methodName,
			Integer constVal, ConditionalNode expVal) {
		super();
		this.className = className;
		this.methodName = methodName;
		this.constVal = constVal;
		this.expVal = expVal;
	}


	/**
	 * @return the className
	 */
	public String getClassName() {
		return className;
	}


	/**
	 * @return the methodName
	 */
	public String getMethodName() {
		return methodName;
	}


	/**
	 * @return the constVal
	 */
	public Integer getConstantVal() {
		return constVal;
	}


	/**
	 * @return the expVal
	 */
	public ConditionalNode getExpVal() {
		return expVal;
	}
}
