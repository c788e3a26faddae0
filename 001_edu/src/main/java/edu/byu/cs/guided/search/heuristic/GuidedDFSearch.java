package edu.byu.cs.guided.search.heuristic;

import edu.byu.cs.guided.jpf.GuidedListener;
import edu.byu.cs.guided.jpf.TrackOutputInstructionVisitor;
import edu.byu.cs.trace.sets.TraceSet;

import gov.nasa.jpf.Config;
import gov.nasa.jpf.search.Search;
import gov.nasa.jpf.vm.RestorableVMState;
import gov.nasa.jpf.vm.VM;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.Collections;
import java.util.HashMap;
import java.util.Random;
import java.util.TreeSet;

/**
 * Best-first search guided by an abstract trace. The trace (search.heuristic.seqNum, -1 for any)
 * comes from MetaHeuristic; a state is ranked first by the key locations its path has not yet
 * matched, then by the PFSM distance to the next one. A branch that disagrees with the trace
 * refines it, and the search starts over from the initial state with the refined trace; when there
 * is nothing to refine, the path is not followed further. Each abstract trace used is written as
 * AbstractTrace<N>.xml to traceset_output_loc when track_output is set; the states on the path to a
 * property violation go into GuidedListener's concrete trace.
 */
public class GuidedDFSearch extends Search {

	public static MetaHeuristic metaHeuristic;

	/** The state id under which the instructions of a transition to a known state are put aside. */
	static final int SET_ASIDE = Integer.MIN_VALUE;

	/** Abstract traces written in this JVM: the refinement id of the next one. */
	static int abstractTracesWritten = 0;

	TreeSet<MetaHeuristicState> states = new TreeSet<MetaHeuristicState>(new MetaLevelComparator());
	/** The state each state was first reached from, to mark the path to a violation. */
	HashMap<Integer, Integer> parents = new HashMap<Integer, Integer>();
	Random random = new Random();

	public GuidedDFSearch(Config config, VM vm) {
		super(config, vm);
		metaHeuristic = new MetaHeuristic(config.getString("search.heuristic.main", null),
				config.getString("search.heuristic.meta.srcloc", null),
				config.getString("search.heuristic.meta.srcFolderLoc", null));
		metaHeuristic.initializeMetaHeuristicAnalysis(config, null);
		metaHeuristic.pickTraceSet(Integer.parseInt(config.getString("search.heuristic.seqNum", "-1")));
		MetaHeuristic.resetRefinementValue();
	}

	public MetaHeuristic getMetaHeuristicInstance() {
		return metaHeuristic;
	}

	@Override
	public void search() {
		RestorableVMState initialState = vm.getRestorableState();
		notifySearchStarted();
		writeAbstractTrace();
		addState(metaHeuristic.getTraceSet());

		while (!done && !states.isEmpty()) {
			MetaHeuristicState state = states.pollFirst();
			vm.restoreState(state.getVMState());
			notifyStateRestored();

			while (!done && forward()) {
				int parent = state.getStateId();
				// The listeners hold this transition's locations until stateAdvanced clears them
				TraceSet traceSet = metaHeuristic.computeMetaHeuristicValue(state.getTraceSet());
				notifyStateAdvanced();
				// new since the search (re)started; the VM keeps its state ids across a restart
				boolean isNew = !parents.containsKey(getStateId());
				if (isNew) {
					parents.put(getStateId(), parent);
				}
				if (isErrorState()) {
					notifyPropertyViolated();
					markPathToState(getStateId());
					terminate();
				} else if (isNew) {
					GuidedListener.setLastThreadId(getStateId(), vm.getCurrentThread().getId());
					TrackOutputInstructionVisitor.updateStateNodeMappings(getStateId());
				} else {
					// a state reached again keeps the instructions of the path that first reached it
					TrackOutputInstructionVisitor.updateStateNodeMappings(SET_ASIDE);
				}
				notifyStateProcessed();

				if (!done && MetaHeuristic.getRefinementValue()) {
					// start over with the refined trace
					MetaHeuristic.resetRefinementValue();
					TrackOutputInstructionVisitor.resetState();
					parents.clear();
					states.clear();
					writeAbstractTrace();
					vm.restoreState(initialState);
					addState(metaHeuristic.getTraceSet());
					break;
				}
				if (MetaHeuristic.moveToNextTrace) {
					// no refinement for the disagreeing branch: this path leaves the trace, and the
					// state it reached stays open to a path that agrees with the trace
					MetaHeuristic.moveToNextTrace = false;
					if (isNew) {
						parents.remove(getStateId());
					}
				} else if (!done && isNew && !isEndState()) {
					addState(traceSet);
				}
				backtrack();
				notifyStateBacktracked();
			}
		}
		notifySearchFinished();
	}

	/** Queues the current state with the trace locations its path left to match. */
	private void addState(TraceSet traceSet) {
		int secondary = metaHeuristic.computeSecondaryDistanceHeuristicValue(new PFSMHeuristic(vm), traceSet);
		states.add(new MetaHeuristicState(vm, metaHeuristic.getMetaHeuristicValue(traceSet),
				random.nextInt(1000), Collections.singletonList(secondary), traceSet));
	}

	/** The states on the way to the given one are written to the concrete trace along with it. */
	private void markPathToState(int stateId) {
		for (Integer s = parents.get(stateId); s != null && s != -1; s = parents.get(s)) {
			TrackOutputInstructionVisitor.addValidState(s);
		}
	}

	private void writeAbstractTrace() {
		if (!config.getBoolean("track_output")) {
			return;
		}
		int refinementId = abstractTracesWritten++;
		String traceId = "AbstractTrace" + refinementId;
		String xml = metaHeuristic.getTraceSet().getXmlString(
				config.getString("search.heuristic.meta.srcFolderLoc", ""), refinementId, traceId);
		File dir = new File(config.getString("traceset_output_loc", "."));
		dir.mkdirs();
		try {
			Writer out = new FileWriter(new File(dir, traceId + ".xml"));
			try {
				out.write(xml);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
