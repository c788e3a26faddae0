/*
 * Builds, for each error location read from an input file, the call paths from the program's main
 * method to that location, turns each target into an abstract graph, and can write dot and plain
 * output files for it. The String[] constructor drives the whole flow: it loads the class files
 * through StaticAnalyzer, parses the error file, runs initialAnalysis and then buildTheSequences.
 * initialAnalysis builds the polymorphic, rapid-type and reduced call graphs and calls
 * traverseGraph for each target, which fills finalSequence. buildTheSequences requires a
 * finalSequence entry for every target. The four-argument constructor reuses another instance's
 * call graphs to trace a single target.
 */
package edu.byu.cs.trace;

import edu.byu.cs.analysis.StaticAnalyzer;
import edu.byu.cs.search.heuristic.SuperAndSubClasses;
import edu.byu.cs.search.heuristic.pefca.PolymorphicCallGraph;
import edu.byu.cs.search.heuristic.pefca.RapidTypeAnalysis;
import edu.byu.cs.search.heuristic.pefca.ReducedCallGraph;
import edu.byu.cs.search.heuristic.pefca.callNode;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import org.apache.bcel.classfile.JavaClass;

public class TraceGen {

	PolymorphicCallGraph polymorphicCallGraph;
	RapidTypeAnalysis rta;
	ReducedCallGraph rcg;
	SuperAndSubClasses superAndSubClasses;
	/**
	 * Key is the target's index in inputTargetLocations; the value holds every recorded path, each
	 * a vector of call sites leading from main toward the target. An entry exists only when
	 * traverseGraph found the target reachable from main.
	 */
	protected HashMap<Integer, ArrayList<Vector<InstructionSequence>>> finalSequence;
	Vector<String> ignoreClasses;
	ErrorInfo errorInfo;
	String mainClass;

	/**
	 * Holds the graph most recently built by buildTheSequences; writeToOutputFiles writes this
	 * graph, so it must run before the next target replaces it.
	 */
	protected AbstractGraph oa;
	protected Vector<AbstractGraph> abstractProgram;
	protected Vector<InstructionSequence> inputTargetLocations;

	String srcFolderLoc, dotFileName, outFileName;

	public String getSourceFolderLoc() {
		return srcFolderLoc;
	}

	public String getDotFileName() {
		return dotFileName;
	}

	public String getOutFileName() {
		return outFileName;
	}

	/**
	 * abstractProgram is assigned in initialAnalysis and in the tracing constructor, so 0 is
	 * returned only before either has run.
	 */
	public int getAbstractThreadNum() {
		if (abstractProgram != null)
			return abstractProgram.size();
		return 0;
	}
	
	public AbstractGraph getAbstractGraph(){
		return oa;
	}

	public Vector<AbstractGraph> getAbstractProgram() {
		return abstractProgram;
	}

	public Vector<InstructionSequence> getAllSequences() {
		return inputTargetLocations;
	}

	public HashMap<Integer, ArrayList<Vector<InstructionSequence>>> getFinalSequences() {
		return finalSequence;
	}

	public static void main(String args[]) {
		DebugTrace.printString("this is the class for trace gen");
		// Fewer than six arguments ends the process with status 1; any extra arguments are
		// ignored.
		if (args.length < 6) {
			System.out
					.println("Need the six arguments: (1) Error Input file and (2) path to the class files of the actual program and (3) Name of the class that contains the main function (4) .dot file prefix (5) .out file prefix (6) source folder ending with / or nosource");
			System.exit(1);
		}

		TraceGen tg = new TraceGen(args);
		tg.print();
	}

	// This method converts forward slashes or backslashes to the file separator
	public static String replaceWithFileSeperator(String orgString) {

		// Only one separator kind is replaced: when a string contains "/", any backslashes in it
		// are left as they are, e.g. "a/b\c" becomes "a" + separator + "b\c".
		if (orgString.contains("/"))
			return orgString.replace("/", File.separator);
		else if (orgString.contains("\\"))
			return orgString.replace("\\", File.separator);
		else
			return orgString;
	}

	public void print() {
		System.out.println("done trace generation");
	}

	/**
	 * The error file must be autoSimple.txt inside srcLoc, and the output prefixes become "graph"
	 * and "normal" in that folder; this constructor does not load class files, so StaticAnalyzer
	 * must already be initialized before initialAnalysis reads them.
	 */
	public TraceGen(String mainClassName, String srcLoc, String srcFolderLoc) {
		DebugTrace.printString("Coming to the new TraceGen constructor");
		srcLoc = replaceWithFileSeperator(srcLoc);
		this.srcFolderLoc = replaceWithFileSeperator(srcFolderLoc);
		errorInfo = new ErrorInfo(srcLoc.concat(File.separatorChar
				+ "autoSimple.txt"));
		errorInfo.parseFile();
		mainClass = mainClassName;
		dotFileName = srcLoc.concat(File.separatorChar + "graph");
		outFileName = srcLoc.concat(File.separatorChar + "normal");
		// computing the rcg and associated helper objects
		initialAnalysis();
	}

	// This constructor will be used to generate the trace of the
	// "recursiveTrace"
	public TraceGen(String className, String methodName, Integer position,
			TraceGen origTraceGen) {

		// I assume that the entire program and rcg information is already
		// extracted
		// using this set the values of the main object
		this.superAndSubClasses = origTraceGen.superAndSubClasses;
		this.ignoreClasses = origTraceGen.ignoreClasses;
		this.mainClass = origTraceGen.mainClass;
		this.polymorphicCallGraph = origTraceGen.polymorphicCallGraph;
		this.rcg = origTraceGen.rcg;
		this.rta = origTraceGen.rta;

		// Fresh result containers keep this instance's paths apart from the original's; the single
		// target is stored at index 0 and traced from main.
		this.finalSequence = new HashMap<Integer, ArrayList<Vector<InstructionSequence>>>();
		this.abstractProgram = new Vector<AbstractGraph>();
		this.inputTargetLocations = new Vector<InstructionSequence>();
		InstructionSequence is = new InstructionSequence(className, methodName,
				position, -1);
		this.inputTargetLocations.add(is);
		// Call-graph identifiers are the class name directly followed by the method name, so this
		// key selects main(String[]) in mainClass.
		traverseGraph(is, this.mainClass, "mainjava.lang.String[]", 0);
	}

	/*
	 * This method does all the analysis related to the location information and
	 * the errors it doesn't do any analysis of the various sequences in the
	 * program that requires the analysis of the program's points-to and
	 * sharedness information
	 */
	public void initialAnalysis() {
		finalSequence = new HashMap<Integer, ArrayList<Vector<InstructionSequence>>>();
		SourceToByteCode stbc = null;
		// Source-mode targets map source positions to bytecode through the static analysis;
		// otherwise, method names with positions are given directly.
		if (errorInfo.getIsSource()) {
			stbc = new SourceToByteCode(errorInfo.getClassNames(), errorInfo
					.getPositions(), StaticAnalyzer.getAnalysisInstance());
		} else {
			stbc = new SourceToByteCode(errorInfo.getClassNames(), errorInfo
					.getMethodNames(), errorInfo.getPositions());
		}
		inputTargetLocations = stbc.getSequences();

		abstractProgram = new Vector<AbstractGraph>();
		ArrayList<JavaClass> jc = StaticAnalyzer.getClassFiles();
		superAndSubClasses = new SuperAndSubClasses(jc);
		ArrayList<String> classNames = new ArrayList<String>();
		for (int classIndex = 0; classIndex < jc.size(); classIndex++) {
			classNames.add(jc.get(classIndex).getClassName());
		}
		polymorphicCallGraph = new PolymorphicCallGraph(superAndSubClasses,
				StaticAnalyzer.getAnalysisInstance().getClassAnalysis(),
				classNames, mainClass);

		rta = new RapidTypeAnalysis(polymorphicCallGraph, mainClass);
		rcg = new ReducedCallGraph(rta);
		ignoreClasses = new Vector<String>();

		// Distance estimates must exist before traverseGraph, which relies on getDistance.
		rcg.computeDistanceEstimates(null);
		// Each target is traced under its own index, so finalSequence key i always matches
		// inputTargetLocations element i.
		for (int inputIndex = 0; inputIndex < inputTargetLocations.size(); inputIndex++) {
			traverseGraph(inputTargetLocations.get(inputIndex), mainClass,
					"mainjava.lang.String[]", inputIndex);
		}

	}

	public void buildTheSequences() {
		buildTheSequences(false, null, null, null);
	}

	// performing a different type of analysis on the same points-to and
	// shareness information of the program
	// i.e different set of combination of statements
	public void buildTheSequences(boolean writeToFile, String outDotFile,
			String outNormalFile, String sourceFiles) {
		AnalyzeTheMethodSequence atms = null;

		// abstractProgram is not cleared here, so calling this twice appends a second graph per
		// target.
		for (int seqIndex = 0; seqIndex < inputTargetLocations.size(); seqIndex++) {

			ArrayList<Vector<InstructionSequence>> oneSeq = finalSequence
					.get(seqIndex);
			Vector<InstructionSequence> outputSequence = new Vector<InstructionSequence>();

			// A missing entry means the target was unreachable from main, and the whole process
			// exits.
			if (oneSeq == null) {

				System.out.println("oneSeq should never null;");
				System.exit(1);
			}
			outputSequence.add(inputTargetLocations.get(seqIndex));

			atms = new AnalyzeTheMethodSequence(outputSequence);
			atms.analyzingTheSequence(
					StaticAnalyzer.getAnalysisInstance().getClassAnalysis());
			oa = new AbstractGraph(atms.allASL, outputSequence);
			oa.performAnalysis();
			abstractProgram.add(oa);
			// Writing happens inside the loop because writeToOutputFiles reads oa, which the next
			// iteration replaces.
			if (writeToFile)
				writeToOutputFiles(seqIndex, outDotFile, outNormalFile,
						sourceFiles);
		}
	}

	public TraceGen(String[] args) {

		// The caller's array is rewritten in place with normalized separators.
		for (int argIndex = 0; argIndex < args.length; argIndex++) {
			args[argIndex] = replaceWithFileSeperator(args[argIndex]);
		}
		String path = args[1];

		String[] all = new String[2];
		all[0] = path;
		all[1] = null;
		StaticAnalyzer.intializeClasses(all);

		// The timing covers error parsing, analysis and file writing, but not class loading.
		long startTime = System.currentTimeMillis();

		errorInfo = new ErrorInfo(args[0]);
		errorInfo.parseFile();
		mainClass = args[2];
		initialAnalysis();
		buildTheSequences(true, args[3], args[4], args[5]);
		System.out.println("TRACE GENERATION TIME:"
				+ (System.currentTimeMillis() - startTime) + " milli seconds");
	}

	public void writeToOutputFiles(int seqIndex, String dotFileName,
			String normalFileName, String sourceFileName) {
		OutputToDotFile dotFile = null;
		OutputGeneric outputGeneric = null;
		// The literal "nosource" turns off source lines; otherwise they are attached to oa before
		// the dot writer is created, with the flag set to true so the dot output includes them.
		if (!sourceFileName.equals("nosource")) {
			// Adding the source information, this is done here as this
			// information
			// is generated after doing the static analysis
			oa.addJavaSourceLines(
					StaticAnalyzer.getAnalysisInstance().getClassAnalysis(),
					sourceFileName);
			// With prefix "graph" and seqIndex 2, this produces "graph2.dot"; the plain output
			// below would be "normal2.out" for prefix "normal".
			dotFile = new OutputToDotFile(oa, dotFileName.concat(
					String.valueOf(seqIndex)).concat(".dot"),
					inputTargetLocations, true, "0");
		} else {
			// compute the dot file which visualizes the graph, don't include
			// the source code
			dotFile = new OutputToDotFile(oa, dotFileName.concat(
					String.valueOf(seqIndex)).concat(".dot"),
					inputTargetLocations, false, "0");
		}
		// compute the normal file "*out"
		outputGeneric = new OutputGeneric(oa, normalFileName.concat(
				String.valueOf(seqIndex)).concat(".out"), inputTargetLocations);
		DebugTrace.printString(dotFileName.concat(String.valueOf(seqIndex))
				+ " ####");
		// Both writes share one try, so an IOException from the dot file also skips the .out file;
		// the error is printed and not rethrown.
		try {
			dotFile.writeToDotFile();
			outputGeneric.writeToFile();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/*
	 * This method takes 1. the InstructionSequence of the error 2. the class
	 * name corrsponding to the main method 3. the main method name 4. the
	 * sequence identifier for the target location
	 */
	public void traverseGraph(InstructionSequence inputTargetLoc,
			String mainClassName, String mainMethodName, int seqIndex) {

		int indexMainClass = rcg.getCallNodeIndex(mainClassName
				+ mainMethodName);
		DebugTrace.printString(inputTargetLoc.className
				+ " this is the className");
		DebugTrace.printString(inputTargetLoc.methodName
				+ " this is the method Name");
		int indexTargetClass = rcg.getCallNodeIndex(inputTargetLoc.className
				+ inputTargetLoc.methodName);
		int distanceFromMain = rcg
				.getDistance(indexMainClass, indexTargetClass);
		DebugTrace.printString("the distance from the main is :"
				+ distanceFromMain);
		// Integer.MAX_VALUE is the distance for an unreachable target; in that case no
		// finalSequence entry is created.
		if (distanceFromMain < Integer.MAX_VALUE) {
			// if the error location is reachable from the main method
			HashMap<Integer, ArrayList<Integer>> callSites = rcg
					.getAllCallPoints(indexMainClass);
			Iterator<Integer> it = callSites.keySet().iterator();
			// minVal becomes the smallest distance to the target from any method main calls
			// directly, and it serves as the depth budget in traverse; e.g. if main calls A at
			// distance 2 and B at distance 4, minVal is 2.
			int minVal = Integer.MAX_VALUE;
			while (it.hasNext()) {
				Integer key = it.next();
				ArrayList<Integer> vals = callSites.get(key);
				for (int valIndex = 0; valIndex < vals.size(); valIndex++) {
					callNode tp = rcg.getCallNode(vals.get(valIndex));
					int indexOfCallNode = rcg.getCallNodeIndex(tp.getClassName()
							.concat(tp.getMethodName()));
					// For the candidate call sites what is the distance of the
					// error candidate from there
					int distanceBetweenTwoNodes = rcg.getDistance(
							indexOfCallNode, indexTargetClass);
					if (minVal > distanceBetweenTwoNodes) {
						minVal = distanceBetweenTwoNodes;
					}
				}
			}
			DebugTrace.printString(inputTargetLoc.className + " : "
					+ inputTargetLoc.methodName);
			// this is crucial as this creates the ArrayList
			finalSequence.put(seqIndex,
					new ArrayList<Vector<InstructionSequence>>());
			// A fresh visited list and path start empty; traverse fills finalSequence[seqIndex] as
			// it finds the target.
			traverse(inputTargetLoc, mainClassName, mainMethodName,
					new Vector<String>(), new Vector<InstructionSequence>(),
					minVal, seqIndex);
			ArrayList<Vector<InstructionSequence>> oneSeq = finalSequence
					.get(seqIndex);
			DebugTrace.printString(oneSeq.toString());
		}
	}

	public void traverse(InstructionSequence Seq, String className,
			String methodName, Vector<String> elements,
			Vector<InstructionSequence> aSeq, int minVal, int seqIndex) {

		String identifier = className.concat(methodName);
		// elements works as a stack of the methods on the current path, so recursion cycles are
		// cut, but a method can be revisited along a different branch.
		if (elements.contains(identifier)) {
			return;
		}
		elements.add(identifier);

		// aSeq is copied because it keeps changing as the recursion unwinds; the stored copy holds
		// the call sites leading to the target.
		if (identifier.equals(Seq.className + Seq.methodName)) {
			Vector<InstructionSequence> singlePath = new Vector<InstructionSequence>();
			singlePath.addAll(aSeq);
			ArrayList<Vector<InstructionSequence>> currentElements = finalSequence
					.get(seqIndex);
			currentElements.add(singlePath);
			finalSequence.put(seqIndex, currentElements);
			return;
		}
		int indexClass = rcg.getCallNodeIndex(identifier);
		HashMap<Integer, ArrayList<Integer>> callSites = rcg
				.getAllCallPoints(indexClass);
		if (callSites != null) {
			/* for all the call-sites in the current method */
			Iterator<Integer> it = callSites.keySet().iterator();
			while (it.hasNext()) {

				/* List of method indices corresponding to the call-site */
				Integer key = it.next();
				ArrayList<Integer> vals = callSites.get(key);

				/* traverse through the call-sites to find the target element */
				for (int valIndex = 0; valIndex < vals.size(); valIndex++) {
					callNode element = rcg.getCallNode(vals.get(valIndex)); 
					String nextIdentifier = element.getClassName().concat(
							element.getMethodName());
					int indexOfCallNode = rcg.getCallNodeIndex(nextIdentifier);
					int indexTargetClass = rcg.getCallNodeIndex(Seq.className
							+ Seq.methodName);
					// A callee is entered only if the target is reachable from it within the
					// remaining budget, which drops by one per level; e.g. with budget 2, a callee
					// at distance 2 is entered, and its own callees then need a distance of 1 or
					// less.
					if (rcg.getDistance(indexOfCallNode, indexTargetClass) < Integer.MAX_VALUE) {
						if (rcg.getDistance(indexOfCallNode, indexTargetClass) <= minVal) {
							DebugTrace.printString(identifier
									+ ": the call site location" + key.intValue());
							// Call sites in methods listed in ignoreClasses are left off the path,
							// and the removal below checks the same condition so aSeq stays
							// balanced.
							if (!ignoreClasses.contains(className
									.concat(methodName))) {
								// The call site is recorded as this method plus the call-site key
								// from getAllCallPoints, with -1 as the fourth value.
								aSeq.add(new InstructionSequence(className,
										methodName, key.intValue(), -1));
							}
							// If the callee was already on the path, it adds nothing to elements;
							// otherwise its identifier is the single net addition, and it is
							// popped here so sibling branches may visit it.
							int elementsBefore = elements.size();
							traverse(Seq, element.getClassName(), element
									.getMethodName(), elements, aSeq,
									minVal - 1, seqIndex);
							if (elements.size() > elementsBefore)
								elements.remove(elements.size() - 1);
							if (!ignoreClasses.contains(className
									.concat(methodName))) {
								aSeq.remove(aSeq.size() - 1);
							}
						}

					}
				}
			}
		}
	}

}
