/*
 * A node keyed by an integer position that holds parent, ancestor, rank and color, each with a
 * getter and setter. It starts with no parent or ancestor, rank -1 and color white.
 */
package edu.byu.cs.search.heuristic.pefca;

class pdNode{
	int nodePosition;
	pdNode parent;
	int rank;
	pdNode ancestor;
	String color;
	
	public pdNode(int nodePosition){
		this.nodePosition = nodePosition;
		this.parent = null;
		this.ancestor = null;
		this.rank = -1;
		// Color is a String built with new, so it is a distinct object: compare it with equals,
		// not ==.
		this.color = new String("white");
	}
	
	public void setParent(pdNode parent){
		this.parent = parent;
	}
	
	public pdNode getParent(){
		return this.parent;
	}
	
	public int getNodePosition(){
		return this.nodePosition;
	}
	
	public void setRank(int rank){
		this.rank = rank;
	}
	
	public int getRank(){
		return this.rank;
	}
	
	public pdNode getAncestor(){
		return this.ancestor;
	}

	public String getColor(){
		return this.color;
	}
	
	public void setAncestor(pdNode ancestor){
		this.ancestor = ancestor;
	}
	
	public void setColor(String color){
		this.color = color;
	}
	
}
