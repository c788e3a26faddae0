/*
 * Holds one directed edge between two bytecode positions, with an optional branch condition and a
 * tag naming another tree; the two-argument constructor sets both the condition and the tag to
 * empty strings.
 */
package edu.byu.cs.trace;

public class AnalysisEdge {
	Integer parent;
	Integer succ;
	String cond;
	String otherTree;
	
	public AnalysisEdge(Integer parent, Integer succ, String cond){
		this.parent =  parent;
		this.succ = succ;
		this.cond = cond;
		otherTree ="";
	}
	
	public AnalysisEdge(Integer parent, Integer succ){
		this.parent = parent;
		this.succ = succ;
		otherTree = "";
		cond = "";
	}
	
	public String getOtherTree(){
		return this.otherTree;
	}
	
	
	public void setOtherTree(String otherTree){
		this.otherTree = otherTree;
	}
	
	/**
	 * Replaces the tag just as setOtherTree does; getOtherTree and getTargetTree return this same
	 * field.
	 */
	public void addEdgetoOtherTree(String treeIndex){
		
		otherTree = treeIndex; 
	}
	
	public Integer getHead(){
		return parent;
	}
	
	public Integer getTail(){
		return succ;
	}
	
	public String getTargetTree(){
		return otherTree;
	}
	
	public String getBranchCond(){
		return cond;
	}
	
	@Override
	public String toString(){
		// Prints only the two positions and the tree tag, never the branch condition.
		String retVal = "("+ parent.toString()+","+ succ.toString()+")";
		retVal = retVal.concat("\t"+otherTree);
		return retVal; 
	}
	
}
