/*
 * Supplies the shortest-path variant of the polymorphic distance heuristic: the inherited
 * constructor does all setup, and only the per-summary-method distance step is overridden.
 */
package edu.byu.cs.search.heuristic;

import edu.byu.cs.analysis.AnalyzeClass;
import edu.byu.cs.search.heuristic.efca.SummaryMethod;
import edu.byu.cs.trace.sets.TraceSet;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.bcel.classfile.JavaClass;

/**
 * This is a publicly available class used by the search package
 */
public class PEFCADistanceHeuristic extends PolymorphicDistanceHeuristic{


	public PEFCADistanceHeuristic(ArrayList<JavaClass> jc, HashMap<String, AnalyzeClass> sourceProgram, String mainClassName, TraceSet traceSet) {
		super(jc, sourceProgram, mainClassName, traceSet);
		// Prints only when the global debug switch is on.
		DebugSearchHeuristic.printString("Coming to the PEFCADistanceHeuristic");
		
	}

	@Override
	public void computeDistancesBetweenNodes(SummaryMethod sm) {
		// Plain shortest-path estimates, where the minimize-loss variant uses bounded maximum-path
		// estimates and max-bound end values instead.
		sm.computeShortestPathEstimates();
		sm.dEndValues();
		
	}

}
