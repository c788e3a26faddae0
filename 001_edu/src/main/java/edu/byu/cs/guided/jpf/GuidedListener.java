/*
 * Listens to a JPF guided search. Before each instruction it snapshots the operand stack and lets
 * a visitor capture field values. After each instruction it records the program location and
 * branch outcome in TrackLocations and, when output tracking is on, passes application
 * instructions to a visitor that collects output nodes per state and thread. stateAdvanced stores
 * state and thread ids that propertyViolated later marks valid, and searchStarted loads the
 * abstract trace locations. When the search finishes, it writes the kept states, the edges between
 * them and the unvisited abstract locations as one XML graph file per search.
 */
package edu.byu.cs.guided.jpf;

import edu.byu.cs.guided.search.heuristic.GuidedDFSearch;
import edu.byu.cs.guided.search.heuristic.MetaHeuristic;
import edu.byu.cs.search.heuristic.location.ProgramLocation;
import edu.byu.cs.trace.sets.KeyLocation;

import gov.nasa.jpf.Config;
import gov.nasa.jpf.JPF;
import gov.nasa.jpf.PropertyListenerAdapter;
import gov.nasa.jpf.jvm.JVMInstruction;
import gov.nasa.jpf.jvm.bytecode.IfInstruction;
import gov.nasa.jpf.report.ConsolePublisher;
import gov.nasa.jpf.search.Search;
import gov.nasa.jpf.vm.Instruction;
import gov.nasa.jpf.vm.ThreadInfo;
import gov.nasa.jpf.vm.VM;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GuidedListener extends PropertyListenerAdapter {
	Config config;
	/**
	 * Read from the "track_output" setting; when false, checkOutput and searchFinished return at
	 * once and no XML file is written.
	 */
	boolean trackOutput = false;
	int metaHeuristicIndex = -1;
	static Search search;
	static ThreadInfo ti;
	private static String xmlOutput = "";
	static String tracesetOutputLoc;
	/**
	 * Used in the trace id and the graph index, and incremented only after a file is written, so
	 * the first file is ConcreteTrace0.xml.
	 */
	static int searchesRun = 0; // keep track of the number of searches run
	/**
	 * Integer.MAX_VALUE means no state has been opened yet, so the first state written gets no
	 * incoming edge.
	 */
	static int oldState = Integer.MAX_VALUE;
	
	TrackOutputInstructionVisitor trackOutputInstVisitor;
	ExecuteInstructionVisitor executeInstructionVisitor;
	private static List<Integer> lastInstructionOperandStack;
	
	private static int lastAdvancedThreadId;
	private static int lastAdvancedState;
	
	//stores tid of what thread was chosen for this vmstateid
	static HashMap<Integer, Integer> stateToThreadMap;
	
	/**
	 * Stay null until searchStarted fills them; outputUnvisitedAbstractTraceLocations and
	 * addVisitedAbstractTraceLocation depend on that.
	 */
	static ArrayList<KeyLocation> abstractTraceLocs = null;
	static ArrayList<KeyLocation> visitedAbstractTraceLocs = null; 
	
	public GuidedListener(Config conf, JPF jpf) {
		jpf.addPublisherExtension(ConsolePublisher.class, this);
		this.config = conf;
		this.trackOutput = config.getBoolean("track_output");
		tracesetOutputLoc = config.getString("traceset_output_loc", "");
		
		//add '/' to path if necessary
		if(!tracesetOutputLoc.equals("") && !tracesetOutputLoc.endsWith("/") && !tracesetOutputLoc.endsWith("\\")) {
			// E.g. "out" becomes "out/", while "out/", "out\" and an empty value stay as they are,
			// so a file name can be appended directly.
			tracesetOutputLoc = tracesetOutputLoc + '/';
		}
		
		//create mapping between states and last chosen thread 
		stateToThreadMap = new HashMap<Integer, Integer>();
		
		// Created once and reused for every instruction the listener sees.
		trackOutputInstVisitor = new TrackOutputInstructionVisitor();
		executeInstructionVisitor = new ExecuteInstructionVisitor();
	}
	
	public static List<Integer> getLastInstructionOperandStack() {
		return lastInstructionOperandStack;
	}
	
	@Override
	public void executeInstruction(VM vm, ThreadInfo currentThread,
			Instruction instructionToExecute) {
		Instruction i = instructionToExecute;
		// Taken before the instruction executes, so getLastInstructionOperandStack returns the
		// stack as it was before the most recent instruction.
		lastInstructionOperandStack = Utils.getOperandStack(vm.getCurrentThread());
		
		// The visitor reads the VM from a static field, so it has to be set before accept is
		// called.
		ExecuteInstructionVisitor.vm = vm;
		if (i instanceof JVMInstruction) {
			((JVMInstruction)i).accept(executeInstructionVisitor);
		}		
	}
	
	public void instructionExecuted(VM vm, ThreadInfo currentThread,
            Instruction nextInstruction, Instruction executedInstruction){

		// Ignored states skip location tracking, but the thread update and the output check below
		// still run.
		if(!vm.getSystemState().isIgnored()) {
			Instruction i = executedInstruction;
			
			String className = i.getMethodInfo().getClassName();
			String[] argsTypes = i.getMethodInfo().getArgumentTypeNames();
			String methodName = i.getMethodInfo().getName();
			// Argument type names are appended with no separator; e.g. foo(int, String) gives
			// "foointjava.lang.String", which keeps overloads apart.
			for(int x = 0; x < argsTypes.length; x++)
				methodName = methodName.concat(argsTypes[x]);
			Integer position = i.getPosition();
			
			ProgramLocation pl = new ProgramLocation(className,methodName,position);
			TrackLocations.addLocation(pl);
			
			//split here for branch statements. 
			if(i instanceof IfInstruction) {
				// The outcome of the branch that just executed, stored per location.
				Boolean condVal = ((IfInstruction)i).getConditionValue();
				
				//add that 1 branch was seen
				TrackLocations.addBranchCondition(pl, condVal);
				
				//add instruction, as it stores branching condition
				pl.setInstruction(i);	
			}
		}
		
		// Kept static as the thread of the most recently executed instruction.
		ti = currentThread;
		
    	if (executedInstruction instanceof JVMInstruction) {
    		checkOutput(vm, (JVMInstruction) executedInstruction);
    	}
	}
	
    private void checkOutput(VM vm, JVMInstruction ins) {
        if (!trackOutput) {
            return;
        }
        if (GuidedDFSearch.metaHeuristic == null) {
        	return;
        }
        // A plain substring test, so any class name containing one of these strings anywhere is
        // left out, subpackages included.
        if (!ins.getMethodInfo().getClassName().contains("java.lang") && 
        	!ins.getMethodInfo().getClassName().contains("java.util") &&
        	!ins.getMethodInfo().getClassName().contains("sun.misc") ) {
        	ins.accept(trackOutputInstVisitor);
        }
    }
	
    @Override
	public void stateAdvanced(Search search) {
    	// propertyViolated reads these stored ids rather than asking the search again.
    	lastAdvancedState = search.getVM().getStateId();
    	lastAdvancedThreadId = search.getVM().getCurrentThread().getId();
		GuidedListener.search = search;
		
		//clear visited locations and reset the last tracked thread
		TrackLocations.clearLocations();
    	TrackOutputInstructionVisitor.resetLastThreadId();
    }

     public void stateProcessed (Search search) {     
     	// When the meta heuristic refined, the refinement instruction goes straight to the output
     	// visitor, bypassing the trackOutput and package checks in checkOutput.
     	if(MetaHeuristic.getRefinementValue()) {
     		MetaHeuristic.getLastRefinementKeyLocation();
     		Instruction ins = MetaHeuristic.getLastRefinementInstruction();
    		if(ins instanceof JVMInstruction) {
    			((JVMInstruction)ins).accept(trackOutputInstVisitor);
    		}
    	}
	}
	
    @Override
	public void propertyViolated(Search search) {
    	// Uses the state and thread ids saved by the last stateAdvanced.
    	int vmstateid = GuidedListener.getLastAdvancedState();
    	
		TrackOutputInstructionVisitor.updateStateNodeMappings(vmstateid);
		stateToThreadMap.put(vmstateid, GuidedListener.getLastAdvancedThreadId());
		
		// searchFinished writes only states marked valid here, plus the refinement state.
		TrackOutputInstructionVisitor.addValidState(vmstateid);
	}
    

    
	public void searchStarted(Search search) {
		GuidedListener.search = search;
		TrackLocations.initializeLocations();
		// Assumes the search is a GuidedDFSearch; the cast fails for any other search type.
		abstractTraceLocs = ((GuidedDFSearch)search).getMetaHeuristicInstance().getTraceSet().getAllLocations();
		visitedAbstractTraceLocs = new ArrayList<KeyLocation>();
		// Reset so the first state of a new search gets no edge from the previous search's last
		// state.
		oldState = Integer.MAX_VALUE;
		TrackOutputInstructionVisitor.initializeOnSearchStarted();
	}
	
	public static ArrayList<KeyLocation> getAbstractTraceLocations() {
		return abstractTraceLocs;
	}
	
	public static void addVisitedAbstractTraceLocation(KeyLocation kl) {
		// Requires searchStarted to have run, because the list is created there.
		visitedAbstractTraceLocs.add(kl);
	}
	
	public void searchFinished(Search search) {
		if (!trackOutput) {
            return;
        }

		startXmlOutput();
		boolean didRefine = MetaHeuristic.getRefinementValue();
		// Integer.MIN_VALUE is used as the marker for no refinement state.
		int refinementState = didRefine ? TrackOutputInstructionVisitor.computeRefinementState() : Integer.MIN_VALUE;
		for (int vmstate : TrackOutputInstructionVisitor.stateToThreadXmlMap.keySet()) {

			if (TrackOutputInstructionVisitor.isValidState(vmstate) || (didRefine && vmstate == refinementState)) {
				openStateXml(vmstate);
				Map<Integer,List<OutputNodeAttributes>> map = TrackOutputInstructionVisitor.stateToThreadXmlMap.get(vmstate);
				// The thread id recorded for this state by propertyViolated or setLastThreadId
				// chooses whose nodes are written.
				Integer validThreadId = stateToThreadMap.get(vmstate);
				List<OutputNodeAttributes> nodes = map.get(validThreadId);
				
				// at the refinement state, output nodes up to and including the refinement location
				if(vmstate == refinementState)
				{
					assert(nodes.size() > 0) : "There must be at least one instruction at the refinement location";
					// Writes nodes in order and stops right after the node whose instruction is
					// identical to the refinement instruction, setting its expected branch first;
					// e.g. with nodes A, B, C and B at the refinement point, only A and B are
					// written.
					for (int i=0; i<nodes.size(); i++)
					{
						OutputNodeAttributes o = nodes.get(i);
						boolean isRefinementLoc = o.getInstruction() == MetaHeuristic.getLastRefinementInstruction();
						if(isRefinementLoc)
						{
				 			KeyLocation kl = MetaHeuristic.getLastRefinementKeyLocation();
							o.setExpectedBranch(kl.getBranchCond());
						}
						xmlOutput += o.toString();
						if(isRefinementLoc) {
							break;
						}
					}
				}
				else if (nodes != null) {
					for (int k=0; k<nodes.size(); k++) {
						OutputNodeAttributes attr = nodes.get(k);
						xmlOutput += attr.toString();
					}
				}
				else {
					System.out.println("@todo - no instructions listened to in vmstate " + vmstate + "?");
				}
				
				closeStateXml();
			}
		}
		outputUnvisitedAbstractTraceLocations();
		endXmlOutput();
		// Written under tracesetOutputLoc, e.g. ConcreteTrace0.xml for the first search.
		outputXml(getCurrentTraceId() + ".xml");
		searchesRun++;
	}
	
	private String getCurrentTraceId() {
		return "ConcreteTrace" + searchesRun;
	}
	
	public static void setLastThreadId(int state, int tid) {
		stateToThreadMap.put(state, tid);
	}

	public static int getLastAdvancedState() {
		return lastAdvancedState;
	}
	
	public static int getLastAdvancedThreadId() {
		return lastAdvancedThreadId;
	}

	public static void setLastAdvancedThreadId(int lastAdvancedTid) {
		lastAdvancedThreadId = lastAdvancedTid;
	}
	
	private void startXmlOutput() {
		// Replaces any text left in xmlOutput, so each search starts a fresh document.
		xmlOutput = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
			+ "<graph id=\"" + getCurrentTraceId() + "\" index=\"" + searchesRun + "\" tracetype=\"concrete\">\n"; 
	}
	
	private void endXmlOutput() {
		xmlOutput += "\t<paths>\n";
		List<String> files = OutputNodeAttributes.getFilePaths();
		for (int i=0; i<files.size(); i++) {
			// Path ids are numbered by position in the file path list, starting at path_0.
			xmlOutput += "\t\t<path id=\"path_" + i + "\" path=\"" + files.get(i) + "\" />\n";
		}
		xmlOutput += "\t</paths>\n";
		xmlOutput += "</graph>";
	}

	public static void openStateXml(int stateid) {
		// Adds an edge from the previously opened state, so the states are chained in the order
		// they are written.
		if (oldState != Integer.MAX_VALUE) {
			xmlOutput += "\t<jpfedge srcnode=\"stateid_" + oldState + "\" dstnode=\"stateid_" + stateid + "\" />\n";
		}
		xmlOutput += "\t<jpfstate id=\"stateid_" + stateid + "\">\n";
		oldState = stateid;
	}
	
	public static void closeStateXml() {
		xmlOutput += "\t</jpfstate>\n";
	}
	
	private void outputUnvisitedAbstractTraceLocations() {
		xmlOutput += "\t<jpfstate id=\"unvisitedlocations\">\n";
		int unvisitedLocs = 0;
		String sourceFolder = config.getString("search.heuristic.meta.srcFolderLoc", "");
		// Membership uses KeyLocation equality; unvisited locations are numbered from 0 with the
		// "unvisitednode_" prefix.
		for (KeyLocation abstractLoc : abstractTraceLocs) {
			if (!visitedAbstractTraceLocs.contains(abstractLoc)) {
				OutputNodeAttributes nodeInfo = abstractLoc.getXmlInfo(sourceFolder);
				nodeInfo.setTraceType(OutputNodeAttributes.TRACE_TYPE_ABSTRACT_ONLY);
				nodeInfo.setIdPrefix("unvisitednode_");
				nodeInfo.setId(unvisitedLocs++);
				xmlOutput += nodeInfo.toString();
			}
		}
		xmlOutput += "\t</jpfstate>\n";
	}
	
	private void outputXml(String fileName) {
		File file = new File(tracesetOutputLoc + fileName);
		// The writer is closed by try-with-resources; an IOException is only printed, so the
		// search carries on without the file.
		try (Writer output = new BufferedWriter( new FileWriter(file))) {
			output.write(xmlOutput);
			output.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
