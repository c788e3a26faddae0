package edu.byu.cs.search.heuristic.pefca;

import edu.byu.cs.search.heuristic.DebugSearchHeuristic;
import edu.byu.cs.search.heuristic.DistanceMatrix;
import edu.byu.cs.search.heuristic.location.ProgramLocation;
import edu.byu.cs.trace.sets.KeyLocation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.bcel.verifier.structurals.InstructionContext;

/**
 * Call graph over the live call instances. Each method gets a dense id from 0. callEdges maps
 * caller id to call position to callee ids, and distanceMatrix holds path lengths between ids.
 */
public class ReducedCallGraph {
	HashMap<String,callNode> callNodes;
	HashMap<Integer, HashMap<Integer ,ArrayList<Integer>>> callEdges;
	HashMap<Integer, callNode> reverseLookup;
	
	DistanceMatrix distanceMatrix;
	
	/**
	 * Builds the call graph from the live call instances
	 * @param rta
	 */
	public ReducedCallGraph(RapidTypeAnalysis rta){
		this.callNodes = new HashMap<String, callNode>();
		//the form of the hashmap is parentNode, containing a singular hashmap. 
		//the child hashmap's elements contain a call position and an array of all call point 
		this.callEdges = new HashMap<Integer, HashMap<Integer, ArrayList<Integer>>>();
		
		//for getting the information about the node for a unique table
		//unique index will be used as a key to the hashmap, and we will get the node element from here
		int x = 0;
		
		ArrayList<callInstance> liveInstances = rta.getLiveInstances();
		this.reverseLookup = new HashMap<Integer, callNode>();
		
		for(int instanceIndex = 0; instanceIndex < liveInstances.size(); instanceIndex++){
			callInstance ci = liveInstances.get(instanceIndex);
			int position;
			String sourceClass = ci.getSourceClass();
			String sourceMethod = ci.getSourceFunction();
			String targetClass = ci.getTargetClassName();
			String targetMethod = ci.getTargetMethodName();
			InstructionContext context = ci.getCallSite();
			//get the position of this call
			position = context.getInstruction().getPosition();

			
			if(!callNodes.containsKey(sourceClass + sourceMethod)){
				callNode cn = new callNode(sourceClass, sourceMethod, x);
				cn.addPosition(position);
				this.callNodes.put(sourceClass + sourceMethod, cn);
				this.reverseLookup.put(x, cn);
				x++;
			}
			else{
				callNode cn = callNodes.get(sourceClass + sourceMethod);
				cn.addPosition(position);
				this.callNodes.put(sourceClass + sourceMethod, cn);
			}
			
			if(!callNodes.containsKey(targetClass + targetMethod)){
				callNode cn = new callNode(targetClass, targetMethod, x);
				// The target node also records the caller's position, so callSitePositions mixes
				// positions seen as caller and as callee.
				cn.addPosition(position);
				callNodes.put(targetClass + targetMethod, cn);
				this.reverseLookup.put(x, cn);
				x++;
			}
			else{
				callNode cn = callNodes.get(targetClass + targetMethod);
				cn.addPosition(position);
				this.callNodes.put(targetClass + targetMethod, cn);
			}
			
			int sourceIndex = this.callNodes.get(sourceClass + sourceMethod).unique;
			int targetIndex = this.callNodes.get(targetClass + targetMethod).unique;
			
			//add this instance into the callEdges hashmap
			HashMap<Integer, ArrayList<Integer>> successors; 
			ArrayList<Integer> targets;
			if(this.callEdges.containsKey(sourceIndex)){
				successors = this.callEdges.get(sourceIndex);
				if(successors.containsKey(position)){
					//this call instance is already present. get the arraylist.
					targets = successors.get(position);
				}
				else{
					//this means that there are no call instances from this call site
					targets = new ArrayList<Integer>();
				}
			}
			else{
				//this node has not been added to the hash map before. considered brand new
				successors = new HashMap<Integer, ArrayList<Integer>>();
				targets = new ArrayList<Integer>();
			}
			//add the new target to the list of calls
			//check if the target is a duplicate
			if(!targets.contains(targetIndex)){
				targets.add(targetIndex);
			}
			// Writing back attaches a newly created list or map; for existing ones, the same
			// reference is rewritten.
			successors.put(position, targets);
			this.callEdges.put(sourceIndex, successors);
			
		}
		DebugSearchHeuristic.printString("The number of unique call nodes is :"+this.callNodes.size());
		DebugSearchHeuristic.printString("The number of nodes is : "+x); 
		// The node count equals x, so every id from 0 to x-1 is a valid matrix index.
		this.distanceMatrix = new DistanceMatrix(this.callNodes.size());
		
		if(DebugSearchHeuristic.debugSwitch){
			print();
		}
		
	}
	
	public HashMap<String, callNode> getLiveNodes(){
		return this.callNodes;
	}

	/**
	 * The method to get the unique index of this location (if present)
	 * -1 otherwise
	 * @param pl
	 * @return
	 */
	public int getUniqueIndex(ProgramLocation pl){
		if(this.callNodes.containsKey(pl.getClassName() + pl.getMethodIndex())){
			callNode cn = this.callNodes.get(pl.getClassName() + pl.getMethodIndex());
			// The key has the same class name plus method index form used when the nodes were
			// built.
			return cn.unique;
		}
		return -1;
	}
	
	public HashMap<Integer, HashMap<Integer ,ArrayList<Integer>>> getCallEdges(){
		return this.callEdges;
	}
		
	public int getCallNodeIndex(String index){
		int lineIndex;
		if(this.callNodes.containsKey(index)){
			callNode cn = this.callNodes.get(index);
			lineIndex = cn.unique;
			return lineIndex;
		}
		
		return -1;
		
	}

	public callNode getCallNode(Integer uniqueIndex){
		if(this.reverseLookup.containsKey(uniqueIndex)){
			return this.reverseLookup.get(uniqueIndex);
		}
		return null;
	}
	
	public HashMap<Integer, ArrayList<Integer>> getAllCallPoints(Integer parentNode){
		if(this.callEdges.containsKey(parentNode)){
			return this.callEdges.get(parentNode);
		}
		return null;
	}
	
	public ArrayList<Integer> getLiveCalls(Integer parentNode, Integer position){
		if(this.callEdges.containsKey(parentNode)){
			if(this.callEdges.get(parentNode).containsKey(position)){
				return this.callEdges.get(parentNode).get(position);
			}
		}
		
		return null;
	}
	
	public int getDistance(int source, int target){
		if(source == -1 || target == -1){
			// -1 marks a location with no node. Adding 1 to the returned Integer.MAX_VALUE wraps
			// to Integer.MIN_VALUE, so callers must not add to it unchecked.
			return Integer.MAX_VALUE;
		}
		else{
			return this.distanceMatrix.getValue(source, target);
		}
	}
	
	
	/**
	 * The loop only logs which locations have nodes. Distances are computed for every node either
	 * way.
	 */
	public void computeDistanceEstimates(ArrayList<KeyLocation> locs){
		if(locs != null){
			for(int locIndex = 0; locIndex < locs.size(); locIndex++){
				DebugSearchHeuristic.printString("locs:"+locs.get(locIndex).getLocationIdenfier());
				if(this.callNodes.containsKey(locs.get(locIndex).getClassName() + locs.get(locIndex).getMethodName())){
					callNode cn = this.callNodes.get(locs.get(locIndex).getClassName() + locs.get(locIndex).getMethodName());
					DebugSearchHeuristic.printString("Found the call node:"+cn.className + cn.methodName + " (****) ---" + cn.unique);
				}
			}
		}
		
		computeDistanceEstimates();
	}
	
	public void computeDistanceEstimates(){
		
		
		Iterator<Integer> edgeIt = this.callEdges.keySet().iterator();
		while(edgeIt.hasNext()){
			Integer parent = edgeIt.next();
			HashMap<Integer, ArrayList<Integer>> successors = this.callEdges.get(parent);
			Iterator<Integer> succIt = successors.keySet().iterator();
			while(succIt.hasNext()){
				Integer succ = succIt.next();
				ArrayList<Integer> targets = successors.get(succ);
				for(int targetIndex = 0; targetIndex < targets.size(); targetIndex++){
					Integer targetId = targets.get(targetIndex);
					
					//set the distance from parent to this targetId to 1
					this.distanceMatrix.setValue(parent, targetId, 1);
				}
			}
		}
		// This must run after all edges are set.
		this.distanceMatrix.computeShortestPathEstimates();
	}
	
	public void print(){
		Iterator<Integer> it = this.callEdges.keySet().iterator();
		while(it.hasNext()){
			Integer i = it.next();
			HashMap<Integer, ArrayList<Integer>> vals = this.callEdges.get(i);
			Iterator<Integer> itt = vals.keySet().iterator();
			System.out.print(i+":");
			// Every key in callEdges was registered in reverseLookup when the nodes were built, so
			// get does not return null here.
			this.reverseLookup.get(i).print();
			System.out.println();
			while(itt.hasNext()){
				Integer j = itt.next();
				ArrayList<Integer> otherVals = vals.get(j);
				System.out.print("("+j+")");
				for(int x = 0; x < otherVals.size(); x++){
					System.out.print("\t:"+otherVals.get(x));
					this.reverseLookup.get(otherVals.get(x)).print();
					System.out.println();
				}
				System.out.println();
			}
			System.out.println();
		}
	}
}
