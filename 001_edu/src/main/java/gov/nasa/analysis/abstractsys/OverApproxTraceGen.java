/*
 * For each input target location, analyzes only that one location's method sequence with the
 * shared static analyzer and appends an over-approximate abstract graph for it to the abstract
 * program, optionally writing output files for that index.
 */
package gov.nasa.analysis.abstractsys;

import edu.byu.cs.analysis.StaticAnalyzer;
import edu.byu.cs.trace.AnalyzeTheMethodSequence;
import edu.byu.cs.trace.InstructionSequence;
import edu.byu.cs.trace.TraceGen;

import java.util.ArrayList;
import java.util.Vector;

public class OverApproxTraceGen extends TraceGen {
	
	public OverApproxTraceGen(String mainClassName, String srcLoc, String srcLocFolder) {
		super(mainClassName, srcLoc, srcLocFolder);
	}
	public void buildTheSequences(boolean writeToFile,String outDotFile,String outNormalFile,String sourceFiles) {
		for (int seqIndex = 0; seqIndex < inputTargetLocations.size(); seqIndex++) {
			ArrayList<Vector<InstructionSequence>> oneSeq = finalSequence.get(seqIndex);
			// Any index without an entry in finalSequence stops the whole JVM with status 1.
			if (oneSeq == null) {
				System.out.println("oneSeq should never null;");
				System.exit(1);
			}
			
			Vector<InstructionSequence> outputSequence = new Vector<InstructionSequence>();
			InstructionSequence is = inputTargetLocations.get(seqIndex);
			outputSequence.add(is);
			AnalyzeTheMethodSequence atms = new AnalyzeTheMethodSequence(outputSequence);
			atms.analyzingTheSequence(StaticAnalyzer.getAnalysisInstance().getClassAnalysis());
			// oa is reassigned on every pass, so afterwards it holds only the last location's
			// graph, while abstractProgram keeps all of them in input order.
			oa = new OverApproxAbstractGraph(atms.getAbstractMethods(),outputSequence);
			oa.performAnalysis();
			abstractProgram.add(oa);
			if(writeToFile){
				writeToOutputFiles(seqIndex,outDotFile,outNormalFile,sourceFiles);
			}
		}
	}
}
