package edu.byu.cs.search.heuristic;

import edu.byu.cs.analysis.AnalyzeClass;
import edu.byu.cs.analysis.dependency.DominanceSet;
import edu.byu.cs.search.heuristic.efca.SummaryMethod;
import edu.byu.cs.trace.sets.TraceSet;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.bcel.classfile.JavaClass;

/**
 * This is a publicly available class used by the search package
 * 
 */
public class MinimizeLossDistanceHeuristic extends PolymorphicDistanceHeuristic {

	HashMap<String, DominanceSet> lookupDS = new HashMap<String, DominanceSet>();
	

	/**
	 * Only constructor. This takes a list of JavaClass objects for each class file in the program, a hash map of the source classes, the main
	 * class's name, and a trace set.
	 * 
	 * @param jc - list of all the JavaClass objects for this program
	 * @param sourceProgram - HashMap from a class name to a corresponding AnalyzeClass object
	 * @param mainClassName - name of the main class for this program
	 * @param traceSet - has all the execution traces
	 * 
	 */
	public MinimizeLossDistanceHeuristic(ArrayList<JavaClass> jc, HashMap<String, AnalyzeClass> sourceProgram, String mainClassName, TraceSet traceSet) {
		super(jc,sourceProgram,mainClassName,traceSet);
	}

	/**
	 * This variant uses bounded maximum-path estimates where PEFCADistanceHeuristic uses shortest
	 * paths; everything else is inherited from PolymorphicDistanceHeuristic.
	 */
	@Override
	public void computeDistancesBetweenNodes(SummaryMethod sm) {
		// The path estimates are computed before the end-value pass on the same summary method.
		sm.computeBoundedMaxPathEstimates();
		sm.dEndValuesMaxBound();
	}
}
