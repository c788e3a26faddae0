/*
 * Builds a per-method graph of analysis nodes keyed by position, plus edges between positions, and
 * answers queries over it. Callers add nodes, then edges. Each edge inside this tree also records
 * its parent position in edgeLast, so getEndNodes can report nodes with no outgoing edge here.
 * Edges into another tree go into edges but not into edgeLast. addSourceLines only fills nodes
 * that already exist, so it belongs after the nodes are added.
 */
package edu.byu.cs.trace;

import edu.byu.cs.analysis.VariableInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class AnalysisTree {
	
	
	/**
	 * Keyed by position, so there is at most one node per position.
	 */
	HashMap<Integer, AnalysisNode> nodes;
	ArrayList<AnalysisEdge> edges;

	//Cache stuff I need to make things easier
	ArrayList<Integer> edgeParent;
	/**
	 * Holds the parents of edges inside this tree, one entry per edge, so duplicates build up; any
	 * position listed here is not an end node.
	 */
	ArrayList<Integer> edgeLast;
	//Method info
	String index;
	String className;
	String methodName;
	
	public AnalysisTree(String className, String methodName){
		nodes = new HashMap<Integer, AnalysisNode>();
		edges = new ArrayList<AnalysisEdge>();
		edgeParent = new ArrayList<Integer>();
		edgeLast = new ArrayList<Integer>();
		// Key for this tree; for example, class "Foo" and method "bar" give "Foobar".
		index = className.concat(methodName);
		this.className = className;
		this.methodName = methodName;
	}
	
	public HashMap<Integer, AnalysisNode> getNodes(){
		return nodes;
	}
	
	public void setNodes(HashMap<Integer, AnalysisNode> nodes){
		this.nodes = nodes;
	}
	
	/**
	 * Order follows the map's key iteration, not position order, and two positions on one source
	 * line give that line twice.
	 */
	public ArrayList<Integer> getLineNumbers(){
		ArrayList<Integer> lineNumbers = new ArrayList<Integer>();
		Iterator<Integer>itx = nodes.keySet().iterator();
		while(itx.hasNext()){
			AnalysisNode an = nodes.get(itx.next());
			lineNumbers.add(an.lnNumber);
		}
		return lineNumbers;
	}

	public String getClassName(){
		return className;
	}
	public String getMethodName(){
		return methodName;
	}
	
	public AnalysisNode getNode(Integer pos){
		if(nodes.containsKey(pos))
			return nodes.get(pos);
		return null;
	}
	
	public ArrayList<AnalysisEdge> getEdges(){
		return edges;
	}
	
	public void addNodeInTree(Integer pos){
		if(!nodes.containsKey(pos)){
			AnalysisNode an = new AnalysisNode(pos);
			nodes.put(pos, an);
		}
	}
	
	/**
	 * Unlike addNodeInTree, this replaces any node already at pos, so a plain node added earlier
	 * becomes a conditional one.
	 */
	public void addCondNodeInTree(Integer pos, ArrayList<VariableInfo> vars, String val){
		AnalysisNode an = new AnalysisNode(pos, vars, val);
		nodes.put(pos, an);
	}

	public void addSynchronizationNodeInTree(Integer pos, VariableInfo lockObj, String lockVal){
		AnalysisNode an = new AnalysisNode(pos, lockObj, lockVal);
		nodes.put(pos, an);
	}

	
	public void addNodeInTree(Integer pos, ArrayList<Object> condVars){
		if(!nodes.containsKey(pos)){
			AnalysisNode an = new AnalysisNode(pos);
			nodes.put(pos, an);
		}
	}
	
	public void addNodeInTree(Integer pos, String className, String methodName){
		if(!nodes.containsKey(pos)){
			AnalysisNode an = new AnalysisNode(pos, className, methodName);
			nodes.put(pos, an);
		}
	}
	
	public void addCondEdgeInTree(Integer parent, Integer succ, String cond){
		AnalysisEdge ae = new AnalysisEdge(parent, succ, cond);
		edgeParent.add(succ);
		edgeLast.add(parent);
		edges.add(ae);
	}
	
	public void addEdgeInTree(Integer parent, Integer succ){
		AnalysisEdge ae = new AnalysisEdge(parent, succ);
		edgeParent.add(succ);
		edgeLast.add(parent);
		edges.add(ae);
	}
	
	public void setEdges(ArrayList<AnalysisEdge> edges){
		this.edges = edges;
	}
	
	/**
	 * Records target only in edgeParent; no edge is added and edgeLast is unchanged.
	 */
	public void updateEdge(Integer target){
		edgeParent.add(target);
		return;
	}
	
	/**
	 * Not added to edgeLast, so a node whose only outgoing edge leaves this tree still counts as
	 * an end node.
	 */
	public void addEdgeToAnotherTree(Integer parent, Integer succ, String otherTreeIndex){
		AnalysisEdge ae = new AnalysisEdge(parent, succ);
		ae.addEdgetoOtherTree(otherTreeIndex);
		edges.add(ae);
	}
	
	public void addSourceLines(HashMap<Integer, String> sourceLines){
		Iterator<Integer> it = nodes.keySet().iterator();
		while(it.hasNext()){
			Integer key = it.next();
			AnalysisNode an = nodes.get(key);
			Integer lnNumber = an.lnNumber;
			// Lines missing from sourceLines, such as -1 in a class without line numbers, give an
			// empty source.
			String source = sourceLines.containsKey(lnNumber) ? sourceLines.get(lnNumber) : "";
			an.setJavaSourceLine(source);
		}
	}
	
	public ArrayList<Integer> getEndNodes(){
		ArrayList<Integer> endNodes = new ArrayList<Integer>();
		Iterator<Integer> it = nodes.keySet().iterator();
		while(it.hasNext()){
			Integer key = it.next();
			// edgeLast is a list, so each check scans every recorded edge; with nodes 1, 2, 3 and
			// edges 1->2 and 2->3, only 3 is returned.
			if(!edgeLast.contains(key))
				endNodes.add(key);
		}
		return endNodes;
	}
	
	public String toString(){
		// Fixed text whatever the contents; print gives the full dump.
		return "_TREE_";
	}
	
	public void print(){
		System.out.println("ClassName:  "+className + "\t MethodName: "+methodName);
		System.out.println("****** NODES ***********");
		System.out.println(nodes.toString());
		System.out.println("*********EDGES **********");
		System.out.println(edges.toString());
	}


}
