/*
 * Indexes the instructions of one method by bytecode position and records its control-flow graph.
 * Each updateMap call gives a context the next dense index and sorts it into return, invoke, lock
 * or unlock positions. updateEdges and updateMatrix record edges as predecessor lists and as
 * distance-1 cells of a DistanceMatrix. All contexts must pass through updateMap before edges are
 * added, because the matrix and path methods unbox the index stored for each position.
 * computePathDistances must run before existsPath or checkPath can give reachability.
 */
package edu.byu.cs.trace;

import edu.byu.cs.search.heuristic.DistanceMatrix;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.apache.bcel.generic.ConstantPoolGen;
import org.apache.bcel.generic.InstructionHandle;
import org.apache.bcel.generic.InvokeInstruction;
import org.apache.bcel.generic.MONITORENTER;
import org.apache.bcel.generic.MONITOREXIT;
import org.apache.bcel.generic.RET;
import org.apache.bcel.generic.ReturnInstruction;
import org.apache.bcel.verifier.structurals.InstructionContext;

public class ByteCodePositionMap {

	/**
	 * Maps a bytecode offset to its dense matrix index: contexts at offsets 0, 1 and 4 get indices
	 * 0, 1 and 2.
	 */
	HashMap<Integer, Integer> positionToIndexMap;
	HashMap<Integer, InstructionContext> positionInstructionContextMap;
	//positions of all return instructions in the methodGen
	Set<Integer> returnPoints;
	//positions of all invoke instructions in the methodGen
	Set<Integer> invokePoints;
	//positions of all lockPoints in the methodGen
	Set<Integer> lockingPoints;
	//positions of all unlockPoints in the methodGen
	Set<Integer> unlockingPoints;
	
	/**
	 * Counts updateMap calls, so it stays below ic.length only if each context is added once.
	 */
	int contextIndex = 0;
	
	/**
	 * Square matrix sized by the number of contexts; a value of Integer.MAX_VALUE is treated as
	 * "no path".
	 */
	DistanceMatrix distanceMatrix;
	/**
	 * For each successor's bytecode offset, the offsets of the instructions that flow into it,
	 * without duplicates.
	 */
	HashMap<Integer, ArrayList<Integer> > predecessors;
	
	public ByteCodePositionMap(InstructionContext[] ic, ConstantPoolGen cpg) {
		positionToIndexMap = new HashMap<Integer, Integer>();
		positionInstructionContextMap = new HashMap<Integer, InstructionContext>();
		returnPoints = new HashSet<Integer>();
		invokePoints = new HashSet<Integer>();
		lockingPoints = new HashSet<Integer>();
		unlockingPoints = new HashSet<Integer>();
		distanceMatrix = new DistanceMatrix(ic.length);
		predecessors = new HashMap<Integer, ArrayList<Integer> >();
	}
	
	public void updateMap(InstructionContext currentContext) {
		positionToIndexMap.put(currentContext.getInstruction().getPosition(), contextIndex);
		positionInstructionContextMap.put(currentContext.getInstruction().getPosition(), currentContext);
		InstructionHandle currentIns = currentContext.getInstruction();
		// RET counts as a return point alongside the ordinary return instructions.
		if (currentIns.getInstruction() instanceof ReturnInstruction || currentIns.getInstruction() instanceof RET) {
			returnPoints.add(currentIns.getPosition());
		} else if (currentIns.getInstruction() instanceof InvokeInstruction) {
			invokePoints.add(currentIns.getPosition());
		} else if (currentIns.getInstruction() instanceof MONITORENTER) {
			lockingPoints.add(currentIns.getPosition());
		} else if (currentIns.getInstruction() instanceof MONITOREXIT) {
			unlockingPoints.add(currentIns.getPosition());
		}
		contextIndex++;
	}
	
	/**
	 * Reuses the successor's list or creates one, adds the parent's offset once, then stores the
	 * list back.
	 */
	public void updateEdges(InstructionContext parent, InstructionContext succ) {
		Integer succPos = succ.getInstruction().getPosition();
		ArrayList<Integer> pred = null;
		if (predecessors.containsKey(succPos)) {
			pred = predecessors.get(succPos);
		} else {
			pred = new ArrayList<Integer>();
		}
		Integer currentPos = parent.getInstruction().getPosition();
		if (!pred.contains(currentPos)) {
			pred.add(currentPos);
		}
		predecessors.put(succPos, pred);
	}
	
	/**
	 * Returns false only when y is reachable from x and z is reachable from y; if either distance
	 * is Integer.MAX_VALUE it returns true.
	 */
	public boolean checkPath(int x, int y, int z){
		int posX = (positionToIndexMap.get(x)).intValue();
		int posY = (positionToIndexMap.get(y)).intValue();
		int posZ = (positionToIndexMap.get(z)).intValue();
		if(distanceMatrix.getValue(posX, posY) < Integer.MAX_VALUE && distanceMatrix.getValue(posY,posZ) < Integer.MAX_VALUE){
			return false;
		} 
		return true;
	}
	
	/**
	 * Both offsets must already be in positionToIndexMap, and the answer is meaningful only after
	 * computePathDistances.
	 */
	public boolean existsPath(int x, int y) {
		int posX = (positionToIndexMap.get(x)).intValue();
		int posY = (positionToIndexMap.get(y)).intValue();
		if (distanceMatrix.getValue(posX, posY) < Integer.MAX_VALUE) {
			return true;
		}		
		return false;
	}
	
	/**
	 * A null parent marks a context with no predecessor and adds no edge; otherwise the edge
	 * between the two dense indices gets distance 1.
	 */
	public void updateMatrix(InstructionContext parent, InstructionContext succ) {
		if (parent == null) {
			return;
		} else {
			Integer succPos = succ.getInstruction().getPosition();
			Integer parentPos = parent.getInstruction().getPosition();
			int parentIndex = (positionToIndexMap.get(parentPos)).intValue();
			int succIndex = (positionToIndexMap.get(succPos)).intValue();
			distanceMatrix.setValue(parentIndex, succIndex, 1);
		}
	}
	
	public void computePathDistances() {
		// Turns the distance-1 edges into shortest-path estimates, so it must follow all
		// updateMatrix calls.
		distanceMatrix.computeShortestPathEstimates();
	}
	
	public HashMap<Integer, ArrayList<Integer> > getPredecessors() {
		return predecessors;
	}
	
	public HashMap<Integer, InstructionContext> getInstructionContexts() {
		return positionInstructionContextMap;
	}
	
	
	/**
	 * Returns -1 for an instruction never passed to updateMap.
	 */
	public Integer getIndexOfPosition(InstructionContext inC) {
		Integer insPosition = inC.getInstruction().getPosition();
		if (positionToIndexMap.containsKey(insPosition)) {
			return positionToIndexMap.get(insPosition);
		} 
		return -1;
	}
	
	/**
	 * Returns null, not an empty list, for an offset that has no recorded predecessor.
	 */
	public ArrayList<Integer> getPredsOf(Integer position) {
		if (predecessors.containsKey(position)) {
			return predecessors.get(position);
		} 
		return null;
	}
	
	public InstructionContext getContextOf(Integer position) {
		if (positionInstructionContextMap.containsKey(position)) {
			return positionInstructionContextMap.get(position);
		} 
		return null;
	}

	public Set<Integer> getRetPoints() {
		return returnPoints;
	}
	
	public Set<Integer> getInvokePoints() {
		return invokePoints;
	}
	
}
