/*
 * Describes one bytecode position in an analysis trace, optionally with branch operands and the
 * branch instruction, an invoked class and method, a locking tag with its lock object, and the
 * Java source line it maps to. Which of these are filled depends on the constructor and setters
 * used. isConditionalNode and isSynchronizationNode tell the kinds apart by whether condVars is
 * non-empty and whether locking is non-empty. The first three constructors set lnNumber to -1,
 * meaning no source line has been set.
 */
package edu.byu.cs.trace;

import edu.byu.cs.analysis.VariableInfo;

import java.util.ArrayList;

public class AnalysisNode {
	//will keep track of instruction position as well as the condition for branching statements
	//if it is a conditional node
	Integer pos;
	ArrayList<VariableInfo> condVars;
    String className;
    String methodName;


	//keep track of the branch instruction
	String condVal;
	
	//maps nodes in a trace to corresponding java source lines
	Integer lnNumber;
	String javaSource;
	
	String containingClass;
	String containingMethod;
	
	/**
	 * A null or empty locking tag means the node is not a synchronization node.
	 */
	protected String locking;
	protected VariableInfo lockObj;

	public AnalysisNode(Integer pos){
		this.pos = pos;
        condVars = new ArrayList<VariableInfo>();
        className = null; methodName = null;
		lockObj = null; lnNumber = -1;
	}
	
	public void setContainingClassAndMethod(String className, 
			String methodName){
		this.containingClass = className;
		this.containingMethod = methodName;
	}
	
	public void setCondVal(String condVal){
		this.condVal = condVal;
	}
	
	public String getLockingType(){
		return locking;
	}
	
	public VariableInfo getLockObject(){
		return lockObj;
	}
	
	public void setLockObj(VariableInfo lockObj){
		this.lockObj = lockObj;
	}
	
	public String getContainingClassName(){
		return containingClass;
	}
	
	public String getContainingMethodName(){
		return containingMethod;
	}
	
	public Integer getPosition(){
		return pos;
	}
	
	public Integer getLnNumber(){
		return lnNumber;
	}
	
	public String getJavaSource(){
		return javaSource;
	}

    public String getClassName(){
        return className;
    }

    public String getMethodName(){
        return methodName;
    }
    /**
     * Returns the same field as getConditionalVal.
     */
    public String getBranchInsn(){
    	return condVal;
    }
	
	/**
	 * Copies vars into a new list, so later changes to the caller's list do not reach this node.
	 */
	public AnalysisNode(Integer pos, ArrayList<VariableInfo> vars, String condVal){
		this.pos = pos;
        condVars = new ArrayList<VariableInfo>();
		condVars.addAll(vars);
        this.condVal = condVal;
        lnNumber = -1;
	}
    public AnalysisNode(Integer pos, String className, String methodName){
        this.pos = pos;
        this.className = className;
        this.methodName = methodName;
        condVars = new ArrayList<VariableInfo>();
        lnNumber = -1;
    }
	
	/**
	 * Builds a synchronization node; unlike the other constructors it leaves lnNumber null rather
	 * than -1.
	 */
	public AnalysisNode(Integer pos, VariableInfo vi, String locking){
		this.pos = pos;
		this.locking = locking;
		this.lockObj = vi;
		condVars = new ArrayList<VariableInfo>();
	}
	
	public void setLineNumber(Integer lineNumber){
		this.lnNumber = lineNumber;
	}
	
	public void setJavaSourceLine(String line){
		javaSource = new String(line);
	}
	
	public String getConditionalVal(){
		return this.condVal;
	}
	
	public ArrayList<VariableInfo> getCondVars(){
		return this.condVars;
	}
	
	/**
	 * Stores the given list itself, unlike the three-argument constructor, which copies it.
	 */
	public void setCondVars(ArrayList<VariableInfo> condVars){
		this.condVars = condVars;
	}
	
	//true if this node has variables of a branch condition
	public boolean isConditionalNode(){
		// Having any branch operand is what marks a node as conditional; condVal alone does not.
		if(condVars.size() > 0)
			return true;
		return false;
	}
	
	public void setClassName(String className){
		this.className = className;
	}
	
	public void setMethodName(String methodName){
		this.methodName = methodName;
	}
	
	public void setLocking(String locking){
		this.locking = locking;
	}
	
	public boolean isSynchronizationNode(){
		if(locking !=null && !locking.equals(""))
			return true;
		return false;
	}
	
	public String getSynchronizationTag(){
		return locking;
	}
	
	@Override
	public String toString(){
		// Example: position 5 with one operand and condVal ifeq prints 5, the operand in
		// parentheses, then ifeq, a tab, CondVal and a newline.
		String retVal = pos.toString();
		for( int condIndex =0; condIndex< condVars.size(); condIndex++){
			retVal = retVal.concat("("+condVars.get(condIndex).toString()+")");
		}
		if(condVars.size() > 0){
			retVal = retVal.concat(condVal+"\t"+"CondVal"+"\n");
		}
		// Class and method names are joined with no separator, so Foo and bar append as Foobar.
		if(className !=null && methodName != null)
		    retVal = retVal.concat(className.concat(methodName));

		// Whenever locking is set, lockObj is expected to be present, since its string is appended
		// right after the tag.
		if(this.locking !=null && !locking.equals("")){
			retVal = retVal.concat(locking).concat(lockObj.toString()); 
		}
		
		return retVal;
	}
}
