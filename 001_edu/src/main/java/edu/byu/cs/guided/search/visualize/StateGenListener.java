/*
 * JPF listener that prints the abstract trace and the current thread's location when a search
 * starts, and the location again on each restored state. When the meta heuristic reports a
 * refinement after a processed state, the next restore also reprints the trace with a restart
 * banner; resetSearch carries this between the two callbacks, so stateProcessed must come before
 * stateRestored.
 */
package edu.byu.cs.guided.search.visualize;

import edu.byu.cs.guided.search.heuristic.GuidedDFSearch;
import edu.byu.cs.guided.search.heuristic.MetaHeuristic;
import edu.byu.cs.trace.sets.TraceSet;

import gov.nasa.jpf.Config;
import gov.nasa.jpf.JPF;
import gov.nasa.jpf.PropertyListenerAdapter;
import gov.nasa.jpf.report.ConsolePublisher;
import gov.nasa.jpf.report.PublisherExtension;
import gov.nasa.jpf.search.Search;
import gov.nasa.jpf.vm.ThreadInfo;
import gov.nasa.jpf.vm.VM;

public class StateGenListener extends PropertyListenerAdapter implements
		PublisherExtension {
	boolean resetSearch = false;

	/**
	 * Registers itself with the console publisher; conf is not read.
	 */
	public StateGenListener(Config conf, JPF jpf) {
		jpf.addPublisherExtension(ConsolePublisher.class, this);
	}

	public void searchStarted(Search search) {
		printAbstractTrace(search);
		printConcreteState(search);
	}

	/**
	 * The flag is set only here and cleared in stateRestored, so several refinements before one
	 * restore print once.
	 */
	public void stateProcessed(Search search) {
		if (MetaHeuristic.getRefinementValue())
			resetSearch = true;
	}

	public void stateRestored(Search search) {
		if (resetSearch) {
			resetSearch = false;
			printAbstractTrace(search);
			System.out
					.println("-------- Restarting Guided Symbolic Execution -----------");
		}
		printConcreteState(search);
	}

	/**
	 * Other search types print nothing.
	 */
	public void printAbstractTrace(Search search) {
		// If run in guided DFS mode, an abstract trace must already exist
		if (search instanceof GuidedDFSearch) {
			GuidedDFSearch guidedSearch = (GuidedDFSearch) search;
			MetaHeuristic metaHeuristic = guidedSearch.getMetaHeuristicInstance();
			TraceSet tg = metaHeuristic.getTraceSet();
			
			System.out.println(tg.toString());

		}
	}

	private void printConcreteState(Search search) {
		VM vm = search.getVM();
		ThreadInfo[] threadInfo = vm.getLiveThreads();

		for (int threadInfoIndex = 0; threadInfoIndex < threadInfo.length; threadInfoIndex++) {

			// Threads without a program counter, or not runnable, print only their id.
			if((threadInfo[threadInfoIndex].getPC() == null) || (threadInfo[threadInfoIndex].isRunnable() == false)){
				System.out.println ("Index: " + threadInfo[threadInfoIndex].getId());
				continue;
			}

			// Of the rest, only the current thread prints class, method, bytecode position and
			// source location, tab separated.
			if (threadInfo[threadInfoIndex] == vm.getCurrentThread()) {

				System.out.print("Thread: " + threadInfo[threadInfoIndex].getId() + "\t");
				System.out.print(threadInfo[threadInfoIndex].getPC().getMethodInfo().getClassName() + "\t");
				System.out.print(threadInfo[threadInfoIndex].getPC().getMethodInfo().getName() + "\t");
				System.out.print(threadInfo[threadInfoIndex].getPC().getPosition()+ "\t");

				System.out.println(": " + threadInfo[threadInfoIndex].getPC().getSourceLocation());
			}
		}
	}
}
