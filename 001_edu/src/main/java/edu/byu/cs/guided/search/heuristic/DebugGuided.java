/*
 * Debug printing helpers that write to standard output only while the shared static debugSwitch
 * flag is true, so calls stay silent when it is false.
 */
package edu.byu.cs.guided.search.heuristic;

import edu.byu.cs.analysis.VariableInfo;
import edu.byu.cs.trace.sets.KeyLocation;
import edu.byu.cs.trace.sets.TraceSet;

import java.util.ArrayList;

public class DebugGuided {
	/**
	 * Global and mutable; MetaHeuristic.initializeMetaHeuristicAnalysis sets it back to false
	 * every time it runs.
	 */
	public static boolean  debugSwitch = false;
	
	public static void printInitialTraces(ArrayList<TraceSet> alltraceSets) {
		if (DebugGuided.debugSwitch) {	
			// Each trace is printed with its list position, which is the seqNum
			// MetaHeuristic.pickTraceSet uses to select that trace.
			for(int traceIndex =0 ; traceIndex < alltraceSets.size(); traceIndex++) {
				TraceSet ts = alltraceSets.get(traceIndex);
				System.out.println("***TRACE***:"+traceIndex+"\t"+ts.toString());
			}
		}
	}
	
	public static void printTraceSet(TraceSet traceSet) {
		if(DebugGuided.debugSwitch) {
			System.out.println("new TraceSet is:"+traceSet.toString());
		}
	}
	
	public static void printKeyLocation(KeyLocation kl, String Info) {
		if (DebugGuided.debugSwitch) {
			System.out.println(Info+"---"+kl.toString());
		}
	}
	
	public static void printIntegerVal(int val, String Info) {
		if (DebugGuided.debugSwitch) {
			System.out.println(Info +"---"+val);
		}
	}
	
	public static void printString(String val) {
		if (DebugGuided.debugSwitch) {
			System.out.println(val);
		}
	}

	public static void printVariableToBeRefined(VariableInfo vi, ArrayList<KeyLocation> otherlocs) {
		if(DebugGuided.debugSwitch) {
			System.out.println("the variable that we are trying to refine is :"+vi.toString());
			System.out.println("otherLocs.toString :"+otherlocs.toString());
		}
	}
}
