/*
 * Runs the abstract analysis over a recorded sequence of method locations and collects one
 * AbstractMethod per class and method. Each InstructionSequence entry is looked up in the analyzed
 * classes, and its analysis starts at the entry's start position. When that analysis records calls
 * to other functions, each callee is analyzed from its matching return statements. Results go into
 * one map, which getAbstractMethods exposes once analyzingTheSequence has run.
 */
package edu.byu.cs.trace;

import edu.byu.cs.analysis.AnalyzeClass;
import edu.byu.cs.analysis.AnalyzeMethod;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import org.apache.bcel.generic.MethodGen;
import org.apache.bcel.generic.Type;

public class AnalyzeTheMethodSequence {
	/**
	 * Entries of (class, method, start position), processed in order by analyzingTheSequence.
	 */
	Vector<InstructionSequence> methodSequence;	
	/**
	 * Keyed by class name concatenated directly with method name, so a later result for the same
	 * pair replaces an earlier one.
	 */
	HashMap<String, AbstractMethod> allASL;
	
	public AnalyzeTheMethodSequence(Vector<InstructionSequence> methodSequence) {
		DebugTrace.printString("coming to analyze the method sequence constructor");
		this.methodSequence = methodSequence;
		allASL = new HashMap<String, AbstractMethod>();
	}
	
	/**
	 * Returns the live map, not a copy, so it is empty until analyzingTheSequence has run.
	 */
	public HashMap<String, AbstractMethod> getAbstractMethods() {
		return allASL;
	}

	/*
	 * returns the method name concatenated with the method arguments
	 */
	private String getMethodArgIndex(MethodGen mg){
		// The key is built by appending each argument type's text to the name: foo(int, String)
		// gives "foointjava.lang.String".
		String methodIndex = mg.getName();		
		Type[] argList = mg.getArgumentTypes();
		for(int argIndex = 0; argIndex<argList.length; argIndex++){
			String stringType = argList[argIndex].toString();
			methodIndex = methodIndex.concat(stringType);
		}
		return methodIndex;
	}
	
	/**
	 * An entry whose class or method is not in listOfClasses prints a message and is skipped, and
	 * later entries are still processed.
	 */
	public void analyzingTheSequence(HashMap<String, AnalyzeClass> listOfClasses) {
		DebugTrace.printString("Coming to the actual analysis of the sequence");
		for(int seqIndex = 0; seqIndex < methodSequence.size(); seqIndex++) {
			DebugTrace.printString("ClassName is : " + methodSequence.get(seqIndex).getClassName());
			DebugTrace.printString("MethodName is : " + methodSequence.get(seqIndex).getMethodName());
			String className = methodSequence.get(seqIndex).getClassName();
			String methodName = methodSequence.get(seqIndex).getMethodName();
			if(listOfClasses.containsKey(className)){
				AnalyzeClass ac = listOfClasses.get(className);
				HashMap<String, AnalyzeMethod> am = ac.getMethods();
				if(am.containsKey(methodName)) {					
					AnalyzeMethod aMethod = am.get(methodName);
					AbstractMethod asl = new AbstractMethod(className, methodName,  aMethod);
					// The analysis starts at the recorded start position, not at the method's
					// first instruction.
					asl.runAnalysisOnSequenceLocation(methodSequence.get(seqIndex).getStartPC());
					allASL.put(className.concat(methodName), asl);
					if(DebugTrace.debugSwitch)
						asl.print();
					// The callees are analyzed right after their caller, so their results can
					// replace an entry stored earlier in this loop.
					if(asl.otherFunctions.size() > 0){
						performSecondaryAnalysisOnFunctions(asl, listOfClasses);
					}
				}
				else
					System.out.println("Does not contain method sequence");
			}
			else
				System.out.println("Does not contain the class name");
		}
		DebugTrace.printString("done analyzing the sequence");
	}

	/**
	 * Each recorded call is looked up by its callee's class and method, and a fresh AbstractMethod
	 * is built for that callee.
	 */
	private void performSecondaryAnalysisOnFunctions(AbstractMethod asl, HashMap<String, AnalyzeClass> listOfClasses) {
		HashMap<Integer, AnalyzeReturnValueForFunction> otherFunctions = asl.getOtherFunctions();
		Iterator<Integer> it = otherFunctions.keySet().iterator();
		while(it.hasNext()){
			DebugTrace.printString("Coming to perform the secondary analysis");
			Integer key = it.next();
			AnalyzeReturnValueForFunction arvff = otherFunctions.get(key);
			String className = arvff.getClassName();
			String methodName = arvff.getMethodName();
			AnalyzeClass ac = listOfClasses.get(className);
			AnalyzeMethod am = ac.getMethods().get(methodName);
			AbstractMethod aslOther = new AbstractMethod(className, methodName, am);
			// Only the callee's return statements that match the constant and expected values
			// recorded for the call become starting points.
			ArrayList<Integer> returnPoints = aslOther.getAbstractMethodInfo().analyzeReturnStatements(arvff.getConstantVal(), arvff.getExpVal());
			for(int retIndex = 0; retIndex<returnPoints.size(); retIndex++){
				aslOther.runAnalysisOnSequenceLocation(returnPoints.get(retIndex));
				if(DebugTrace.debugSwitch)
					aslOther.print();
				// The same object is stored again on each pass under the callee's key, replacing
				// any result stored earlier for that class and method.
				allASL.put(className.concat(methodName), aslOther);
			}
		}
	}
	
}
