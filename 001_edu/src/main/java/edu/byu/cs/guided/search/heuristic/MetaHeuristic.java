package edu.byu.cs.guided.search.heuristic;

import edu.byu.cs.analysis.StaticAnalyzer;
import edu.byu.cs.analysis.VariableInfo;
import edu.byu.cs.guided.jpf.TrackLocations;
import edu.byu.cs.search.heuristic.location.ProgramLocation;
import edu.byu.cs.trace.TraceGen;
import edu.byu.cs.trace.sets.KeyLocation;
import edu.byu.cs.trace.sets.SequenceOfLocations;
import edu.byu.cs.trace.sets.TraceSet;
import edu.byu.cs.trace.sets.TraceSetGen;
import edu.byu.cs.trace.sets.refine.UpdateTraceSets;

import gov.nasa.jpf.Config;
import gov.nasa.jpf.vm.Instruction;
import gov.nasa.jpf.vm.MethodInfo;
import gov.nasa.jpf.vm.VM;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Random;

/**
 * Picks one trace set, tracks how far execution has advanced through it, and refines it when a
 * recorded branch outcome disagrees with the expected one.
 */
public class MetaHeuristic {

	String[] inputTraceFile;
	String mainClassName;
	String srcLoc;
	String srcFolderLoc;
	
	TraceSet traceSet;

	int seqNum;
	
	int [] refinementIndices;
	int refinementIteration = -1;
	/**
	 * These flags and the last-refinement fields are static, so they are shared by all instances;
	 * refinement stays true until resetRefinementValue is called.
	 */
	static boolean refinement = false; //Refinement occurred
	TraceGen tg;
	public TraceSetGen traceSets;
	
	long staticAnalysisTime;
	static boolean moveToNextTrace;
	private static KeyLocation lastRefinementKeyLocation;
	private static Instruction lastRefinementInstruction;
	
	public static boolean getRefinementValue(){
		return refinement;
	}
	
	public static void resetRefinementValue(){
		refinement = false;
	}
	
	public TraceSetGen getTraceSets() {
		return traceSets;
	}

	public TraceSet getTraceSet() {
		return traceSet;
	}

	public MetaHeuristic(String[] inputTraceFile){
		this.inputTraceFile = inputTraceFile;
	}
	
	public MetaHeuristic(String mainClassName, String srcLoc, String srcFolderLoc) {
		this.mainClassName = mainClassName;
		this.srcLoc = srcLoc;
		this.srcFolderLoc = srcFolderLoc;
	}
	
	public int getTotalNumberOfTraceSets() {
		return traceSets.getTraceSets().size();
	}
	
	public static KeyLocation getLastRefinementKeyLocation(){
		return lastRefinementKeyLocation;
	}
	
	public static Instruction getLastRefinementInstruction(){
		return lastRefinementInstruction;
	}


	/**
	 * Generates one or more traces (if no input trace files were given)
	 * and builds the trace sets from them
	 * @param config
	 */
	public void initializeMetaHeuristicAnalysis(Config config, int[] refinementIndices) {
		long startTime = System.currentTimeMillis();
		
		this.refinementIndices = refinementIndices;

		// This forces debug output off on every initialization, overriding any earlier setting of
		// the switch.
		DebugGuided.debugSwitch = false;
		
		// Static analysis stuff. 
		if (inputTraceFile == null) {
			tg = new TraceGen(mainClassName, srcLoc, srcFolderLoc);
			tg.buildTheSequences(true, tg.getDotFileName(), tg.getOutFileName(), tg.getSourceFolderLoc());
			tg.print();
		
			int inputSize = tg.getAllSequences().size();
			DebugGuided.printString("inputSize :\t"+inputSize);
			inputTraceFile = new String[inputSize];
			for(int sizeIndex = 0 ; sizeIndex <inputSize ; sizeIndex++) {
				// srcLoc is concatenated with no separator, so it needs a trailing one; for
				// example "out/" with index 2 gives "out/normal2.out".
				inputTraceFile[ sizeIndex] = srcLoc+"normal"+sizeIndex+".out";
				DebugGuided.printString(inputTraceFile[sizeIndex]);
			}
		}
		
		DebugGuided.printString("before generating the trace sets");
		// traceSets must be built here before pickTraceSet or getTotalNumberOfTraceSets is called,
		// or both would hit a null field.
		traceSets = new TraceSetGen(inputTraceFile);
		traceSets.buildAnalysisTrees();	
		
		DebugGuided.printInitialTraces(traceSets.getTraceSets());
		
	    staticAnalysisTime = System.currentTimeMillis() - startTime;
		
		System.out.println("STATIC ANALYSIS TIME:"+staticAnalysisTime+" milli seconds");

	}
	
	/**
	 * Picks a trace based on the seq value and initializes the static analysis for it.
	 * @param seqNum The trace to pick.  A value of -1 indicates to pick any value
	 */
	public void pickTraceSet(int seqNum) {
		// This must be stored first because the private overload reads this.seqNum.
		this.seqNum = seqNum;
		// Cleared for each new pick; invokeRefinementProcess sets it when no refinement location
		// exists.
		moveToNextTrace = false;
		
		ArrayList<TraceSet> alltraceSets;
			alltraceSets = traceSets.getTraceSets();
			traceSet = pickTraceSet(alltraceSets);
		
		//Lets Call the Static Analysis and build the CFG
		StaticAnalyzer.initialCallGraphConstruction(traceSet, mainClassName);
		StaticAnalyzer.initializeInterProceduralAnalysis();
	}
	
	/**
	 * Picks a trace based on the seq value.  
	 * If seq value is not valid, then a random trace
	 * is selected
	 * @param alltraceSets
	 */
	private TraceSet pickTraceSet(ArrayList<TraceSet> alltraceSets) {
		// -1 or an index past the end selects a random trace. Other negative values reach get and
		// throw. An empty list ends the process, so the null return is never reached.
		if(this.seqNum == -1 || this.seqNum >= alltraceSets.size()) {
			if(alltraceSets.size() > 0) {
				Random rand = new Random();
				int randSeqNum = rand.nextInt(alltraceSets.size());
				return alltraceSets.get(randSeqNum);
			} else {
				System.err.println("Could not find an input trace");
				System.exit(1);
				return null;
			}
		} else {
			return alltraceSets.get(this.seqNum);
		}
	}
	
	/**
	 * @returns the heuristic value of the state
	 */
	public int getMetaHeuristicValue(TraceSet currentTraceSet) {
		// This is the number of key locations still unmatched, and matching removes them, so lower
		// values mean more progress.
		return currentTraceSet.numOftotalLocations();
	}
	
	/***
	 * @return The name of the method.  This matches the JPF naming convention.
	 */
	public String getMethodIndex(VM vm) {
		MethodInfo currentThreadMethod = vm.getCurrentThread().getTopFrameMethodInfo();
		String methodIndex = currentThreadMethod.getName();
		String[] argList = currentThreadMethod.getArgumentTypeNames();

		for (int argIndex = 0; argIndex < argList.length; argIndex++) 
			methodIndex = methodIndex + argList[argIndex];
		return methodIndex;
	}
	
	
	/**
	 * This method reads the VM state to see what was executed and 
	 * then updates the extent of how far the PFSM has made it through
	 * the sequence
	 * @param currentTraceGen
	 */
	public TraceSet computeMetaHeuristicValue(TraceSet currentTraceGen) {
		ArrayList<ProgramLocation> observedLocs = TrackLocations.getExecutedInstructions();

		TraceSet nextTraceSet = null;
		try {
			 nextTraceSet= (TraceSet) currentTraceGen.clone();
		}catch (CloneNotSupportedException e) {
			System.err.println("Could not clone the tracegen");
			e.printStackTrace();
			// A failed clone terminates the JVM rather than continuing with a null trace set.
			System.exit(1);
		}
		int numObservedLocs = observedLocs.size();
		boolean foundMatch =false;
		SequenceOfLocations sloc= null;
		
		// Every observed location, including the last one, is examined in order.
		for (int locIndex = 0 ; locIndex < numObservedLocs ; locIndex ++){
			ProgramLocation pl = observedLocs.get(locIndex);
	
			// Before the first match, each observed location is tried against the head of every
			// sequence, and the first head that matches is removed. Afterwards, sloc is the
			// matched sequence, and only that sequence keeps advancing.
			if(!foundMatch){
				Iterator<SequenceOfLocations> seqItr = nextTraceSet.getSeqOfLocations().iterator();
				
				while(seqItr.hasNext()){
					sloc = seqItr.next();

					ArrayList<KeyLocation> keyLocs = sloc.getPath();
					// This comparison can start refinement as a side effect when the location
					// matches but the branch outcome differs.
					if(keyLocs.size() > 0 && compareTwoLocations(pl, keyLocs.get(0), sloc, nextTraceSet)){
						keyLocs.remove(0);
						foundMatch = true;
						break;
					}
				}
			}
			else if(sloc!= null){
				ArrayList<KeyLocation> keyLocs = sloc.getPath();
				
				if(keyLocs.size() > 0 && compareTwoLocations( pl, keyLocs.get(0), sloc, nextTraceSet)){
					keyLocs.remove(0);
				}
			}
		}
		return nextTraceSet;
	}

	/**
	 * A match requires the same class, method index and bytecode position. If a branch outcome was
	 * recorded for that location, it must also equal the expected one; a mismatch starts
	 * refinement and returns false.
	 */
	private boolean compareTwoLocations(ProgramLocation pl, KeyLocation kl, SequenceOfLocations sloc, TraceSet nextTraceSet) {
		String plClassName = pl.getClassName();
		String plMethodIndex = pl.getMethodIndex();
		
		if(plClassName.equals(kl.getClassName()) && plMethodIndex.equals(kl.getMethodName()) && pl.getLocation().intValue() == kl.getPosition()){
			// The key is class, method index and position joined by ":", as TrackLocations
			// stores it, for example "Foo" + "barint" + "12" gives "Foo:barint:12".
			String index = plClassName+":"+plMethodIndex+":"+pl.getLocation();
			if(TrackLocations.branchConditions.containsKey(index)){
				Boolean branchVal = TrackLocations.branchConditions.get(index);
				boolean outcome = compareValues(kl.getBranchCond(), branchVal);  
				if(outcome)
					return true;
				else {
					//invoke the refinement logic
					//When the stack trace is same, but different branch condn
					MetaHeuristic.lastRefinementKeyLocation = kl;
					MetaHeuristic.lastRefinementInstruction = pl.getInstruction();
					invokeRefinementProcess(kl, sloc, nextTraceSet);
				}
			}else
				return true;
		}
		return false;
		
	}

	private void invokeRefinementProcess(KeyLocation kl, SequenceOfLocations sloc, TraceSet nextTraceSet) {
		//Look into the variables defined and used at this KeyLocation
		//Look into their definitions just before this KeyLocation
		//Select one of them and create a new refineLocation
		
		DebugGuided.printString("INVOKE THE REFINEMENT Process");
		// The counter advances even when no refinement location is found.
		refinementIteration++;
		
		//Step 1: Build a Refined KeyLocation 
		ArrayList<KeyLocation> refined = refineTraceSet(kl);
		if(refined == null||refined.size() == 0  ){
			System.out.println("there is is no refinement location");
			// The trace set is left unchanged; the flag tells the caller to abandon this trace.
			moveToNextTrace = true;
			return;
		}
		else DebugGuided.printString(refined.toString());
		
		//Step 2 : Select which KeyLocation to refine to
		int refineIndex = pickRefinementIndex(refined.size());
		
		//Step 3: Build new trace
		buildNewTraceSet(refined.get(refineIndex), nextTraceSet,sloc.getUniqueIndex());
	}
	
	private int  pickRefinementIndex(int refinedSize) {
		// A fixed index list makes the choice deterministic. Only its first entry is used, and
		// that entry must be below refinedSize.
		if(refinementIndices != null){ //Removing randomness
			return refinementIndices[0];
		}
		
		Random rand = new Random();
        // refinedSize is at least 1 here because the caller returns early on an empty list.
        int randSeqNum = rand.nextInt(refinedSize);
		return randSeqNum;
	}

	private ArrayList<KeyLocation> refineTraceSet(KeyLocation kl) {
		DebugGuided.printKeyLocation(kl, "in refine trace set");
		// Only the first non-constant condition variable is refined. null means every condition
		// variable is a constant.
		ArrayList<VariableInfo> condVars = kl.getAnalysisNode().getCondVars() ;
		for(int condIndex = 0 ; condIndex < condVars.size(); condIndex++){
			VariableInfo vi = condVars.get(condIndex);
			if(!vi.getVariableType().toString().equals("__CONSTANT_VAL__")) {
				// This call prepares the result that getotherDefinitionLocations returns, so the
				// two calls must stay in this order.
				StaticAnalyzer.getOtherDefinitions(vi, kl.getClassName(), kl.getMethodName());
				ArrayList<KeyLocation> otherlocs = StaticAnalyzer.getotherDefinitionLocations(); 
				DebugGuided.printVariableToBeRefined(vi, otherlocs);
				return otherlocs;
			}
		}
		return null;
	}

	private void buildNewTraceSet(KeyLocation refLoc, TraceSet nextTraceSet, Integer indexSeq) {
		// This replaces the picked trace set with one extended at refLoc, taking nextTraceSet and
		// the sequence index as input.
		traceSet = UpdateTraceSets.addNewLocations(refLoc, traceSet, nextTraceSet, indexSeq ,tg); 
		DebugGuided.printTraceSet(traceSet);
		refinement = true;
	}

	// Checks the observed branch outcome against the expected one ("T" or "F")
	public static boolean compareValues(String expectedVal, Boolean stackVal) {
		// stackVal is unboxed, so a null here throws NullPointerException. Any expected value
		// other than "T", "F" or "" never matches.
		if(stackVal && expectedVal.equals("T"))
			return true;
		else if(!stackVal && expectedVal.equals("F"))
			return true;
		else if(expectedVal.equals("")){ //An empty condition matches any outcome
			return true;
		}
		else return false;
	}

	/**
	 * Given a trace, computes a secondary heuristic value taking the minimum of the 
	 * distances of each remaining sequence from the current state to the next explicit goal 
	 */
	public int computeSecondaryDistanceHeuristicValue(PFSMHeuristic pfsmHeuristic, TraceSet traceSet) {
		// The array holds one entry per sequence and assumes size() equals the sequence count.
		// Exhausted sequences count as Integer.MAX_VALUE, and an empty trace set returns
		// Integer.MAX_VALUE.
		Integer[] hVals = new Integer[traceSet.size()];

		Iterator<SequenceOfLocations> seqItr = traceSet.getSeqOfLocations().iterator();
		int hIndex = 0;
		while(seqItr.hasNext()){
			
			int heuristicVal = Integer.MAX_VALUE;
			SequenceOfLocations sloc = seqItr.next();

			ArrayList<KeyLocation> keyLocs = sloc.getPath();
			if(keyLocs.size() > 0){
				heuristicVal = pfsmHeuristic.getSpecificheuristicValue(keyLocs.get(0));
			}
			hVals[hIndex] = heuristicVal;
			hIndex++;
		}
		
		if(hVals != null && hVals.length > 0){
			// Sorting ascending leaves the minimum at index 0.
			Arrays.sort(hVals);
			return hVals[0];
		}
		
		return Integer.MAX_VALUE;
	}

}
