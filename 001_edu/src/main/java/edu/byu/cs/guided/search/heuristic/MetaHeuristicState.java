/*
 * Holds one search state: a restorable VM snapshot plus the values MetaLevelComparator orders by.
 * These are the primary heuristic, further heuristic values, a random tie-breaker, the state id
 * and the snapshot's hash code, along with the trace set reached in this state.
 */
package edu.byu.cs.guided.search.heuristic;

import edu.byu.cs.trace.sets.TraceSet;

import gov.nasa.jpf.vm.RestorableVMState;
import gov.nasa.jpf.vm.VM;

import java.util.ArrayList;
import java.util.List;

public class MetaHeuristicState {
	protected RestorableVMState vmState;
	protected int priority;
	protected int stateId;
	protected int randVal;
	protected ArrayList<Integer> otherHeuristicVals;
	protected TraceSet traceSet;
	
	public MetaHeuristicState(VM vm, int primaryHeuristicVal, int randVal, List<Integer> priorities, TraceSet traceSet) {
		stateId = vm.getStateId();
		vmState = vm.getRestorableState();
		priority = primaryHeuristicVal;
		this.randVal = randVal;
		otherHeuristicVals = new ArrayList<Integer>();
		// The values are copied into a new list. MetaLevelComparator compares these lists element
		// by element and asserts that both states hold the same number.
		otherHeuristicVals.addAll(priorities);
		this.traceSet = traceSet;
	}
	
	public int getStateId() {
		return stateId;
	}
	
	/**
	 * This is the hash of the snapshot object, used as MetaLevelComparator's last tie-breaker.
	 */
	public int getHashCode() {
		return vmState.hashCode();
	}

	public int getPrimaryHeuristicVal() {
		return priority;
	}
	
	public int getRandVal() {
		return this.randVal;
	}
	
	public ArrayList<Integer> getOtherHeuristicVals() {
		return otherHeuristicVals;
	}
	
	public TraceSet getTraceSet() {
		return traceSet;
	}
	
	public RestorableVMState getVMState() {
		return vmState;
	}
	
	public int getPriority() {
		return getPrimaryHeuristicVal();
	}
}
