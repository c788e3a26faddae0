/*
 * Parses key=value options, builds abstract traces from the class files and source through the
 * static analyzer, trace generator and trace-set builder, then runs JPF once or more with a
 * sequence-number option added. Without a +search.heuristic.seqNum option, slot 0 of a copied
 * argument array is kept for that option and filled per run. With one, it stays at its index, or
 * is overwritten when randomize is on. Options live in static fields, so they persist across setup
 * calls.
 */
package edu.byu.cs.guided.search.setup;

import edu.byu.cs.analysis.StaticAnalyzer;
import edu.byu.cs.trace.TraceGen;
import edu.byu.cs.trace.sets.TraceSetGen;

import gov.nasa.jpf.Config;
import gov.nasa.jpf.JPF;

import java.util.Random;

public class RunGuidedTest {
	/** The configuration file that is going to be used */
	static Config config;

	/**
	 * Trial rounds from +search.trials; it stays 0 unless set, so the non-random path then runs
	 * nothing.
	 */
	static int trails;

	/** Randomly choose an abstract trace from the set of traces */
	static boolean randomize;

	public static String classFilesLoc = null;

	String srcLoc = null, srcLocFolder = null, mainClassName = null;

	public void setup(String[] args) {
		if (args != null) {
			randomize = false;
			int seqArgIndex = -1;

			for (int argIndex = 0; argIndex < args.length; argIndex++) {
				String[] split = args[argIndex].split("=");
				// Only the text between the first and second '=' is the value; options without '='
				// are ignored.
				if (split.length >= 2) {
					if (split[0].equals("+search.heuristic.example"))
						classFilesLoc = new String(split[1]);
					else if (split[0].equals("+search.heuristic.meta.srcloc"))
						srcLoc = new String(split[1]);
					else if (split[0]
							.equals("+search.heuristic.meta.srcFolderLoc"))
						srcLocFolder = new String(split[1]);
					else if (split[0].equals("+search.heuristic.main"))
						mainClassName = new String(split[1]);
					else if (split[0].equals("+search.trials"))
						trails = new Integer(split[1]).intValue();
					else if (split[0].equals("+search.randomize")) {
						String val = new String(split[1]);
						if (val.equals("true")) {
							randomize = true;
						}

					} else if (split[0].equals("+search.heuristic.seqNum")) {
						// Remembers the option's index, which the copied array keeps unchanged.
						seqArgIndex = argIndex;
					}
				}
			}

			if (classFilesLoc == null) {
				System.err
						.println("The location for class files is empty");
				System.exit(1);
			}

			// Initialize the analyzer classes
			String[] argsOther = new String[2];
			argsOther[0] = classFilesLoc;
			StaticAnalyzer.intializeClasses(argsOther);

			// initialize the static analyzer to contain the super and sub class
			// hierarchy
			StaticAnalyzer.initializeSuperAndSubClasses();

			// Build the trace nodes
			TraceGen tg = new TraceGen(mainClassName, srcLoc, srcLocFolder);

			tg.buildTheSequences(true, tg.getDotFileName(), tg.getOutFileName(),
					tg.getSourceFolderLoc());

			// Get the no of abstract traces computed
			int inputSize = tg.getAllSequences().size();
			// One file per sequence, named from srcLoc, e.g. two sequences give srcLoc plus
			// normal0.out and normal1.out, so srcLoc must be set.
			String[] inputTraceFile = new String[inputSize];

			// Retrieve the location of the output file
			for (int sizeIndex = 0; sizeIndex < inputSize; sizeIndex++)
				inputTraceFile[sizeIndex] = srcLoc.concat("normal" + sizeIndex
						+ ".out");

			// Build the trace set with the list of results gotten from the
			// trace gen
			TraceSetGen traceSets = new TraceSetGen(inputTraceFile);
			traceSets.buildAnalysisTrees();
			int numTraces = traceSets.getTraceSets().size();

			int argNum = -1;
			int argIndexStart;
			// Example: five options without a sequence number give six slots, the options in 1 to
			// 5 and slot 0 free; with one, a same-index copy.
			if (seqArgIndex == -1) {
				argNum = args.length + 1;
				argIndexStart = 1;
			} else {
				argNum = args.length;
				argIndexStart = 0;
			}

			String[] newArgs = new String[argNum];

			for (int argIndex = 0; argIndex < args.length; argIndex++) {
				assert argIndexStart < argNum;
				newArgs[argIndexStart] = args[argIndex];
				argIndexStart++;
			}

			if (randomize) {
				Random rand = new Random();
				// nextInt needs at least one trace set; with zero it throws.
				int randomTraceIndex = rand.nextInt(numTraces);
				// slot 0 is reserved for the sequence number when none was given
				int seqSlot = (seqArgIndex == -1) ? 0 : seqArgIndex;
				newArgs[seqSlot] = "+search.heuristic.seqNum=".concat(Integer
						.toString(randomTraceIndex));
				runGuidedTest(newArgs);
			} else {
				// Runs total trails, or trails times numTraces when every trace index is tried in
				// turn.
				for (int trialIndex = 0; trialIndex < trails; trialIndex++) {
					if (seqArgIndex != -1)
						runGuidedTest(newArgs);
					else {
						for (int traceIndex = 0; traceIndex < numTraces; traceIndex++) {
							newArgs[0] = "+search.heuristic.seqNum="
									.concat(Integer.toString(traceIndex));
							System.out.println("****** Trial: " + trialIndex
									+ " ****** for Abstract Trace: "
									+ traceIndex);
							runGuidedTest(newArgs);
						}
					}
				}
			}
		}
	}

	public static void main(String[] args) {
		RunGuidedTest gtest = new RunGuidedTest();
		gtest.setup(args);

	}

	/**
	 * Throwable is caught so a failing JPF run is reported and the loops in setup go on.
	 */
	private void runGuidedTest(String[] args) {
		try {
			JPF jpf = new JPF(args);
			jpf.run();

		} catch (Throwable e) {
			System.err.println("Error while invoking JPF");
			e.printStackTrace();
		}
	}

}
