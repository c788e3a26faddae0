/*
 * A reduced call graph node for one method, with an integer id that the graph assigns in creation
 * order starting from zero.
 */
package edu.byu.cs.search.heuristic.pefca;

import java.util.ArrayList;

public class callNode {
	String className;
	String methodName;
	/**
	 * Also serves as the key of the graph's reverse lookup and as the index into its distance
	 * matrix.
	 */
	int unique;
	/**
	 * Gets one entry per call instance touching this method, so positions may repeat.
	 */
	ArrayList<Integer> callSitePositions;
	
	public callNode(String className, String methodName, int identifier){
		this.className = className;
		this.methodName = methodName;
		this.unique = identifier;
		this.callSitePositions = new ArrayList<Integer>();
	}
	
	public void addPosition(Integer position){
		this.callSitePositions.add(position);
	}
	
	public String getClassName(){
		return this.className;
	}
	
	public String getMethodName(){
		return this.methodName;
	}
	
	public int getUniqueIdentifier(){
		return this.unique;
	}
	
	public void print(){
		System.out.print(this.className+"=="+this.methodName+" ---- "+this.unique);
	}
}
