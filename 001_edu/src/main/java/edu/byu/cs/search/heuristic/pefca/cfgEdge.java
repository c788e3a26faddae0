/*
 * A directed edge between two integer node ids, whose head is the parent and tail the child.
 */
package edu.byu.cs.search.heuristic.pefca;

public class cfgEdge {
	Integer parent;
	Integer child;
	
	public cfgEdge(Integer parent, Integer child){
		this.parent = parent;
		this.child = child;
	}
	
	public Integer getHead(){
		return this.parent;
	}
	
	public Integer getTail(){
		return this.child;
	}
}
