package edu.byu.cs.analysis;

import java.util.HashMap;
import java.util.List;

import org.apache.bcel.classfile.JavaClass;

/**
 * The analysed classes of a program, keyed by dotted class name.
 */
public class StaticAnalysis {
	HashMap<String, AnalyzeClass> classAnalysis;

	public StaticAnalysis(List<JavaClass> classes) {
		classAnalysis = new HashMap<String, AnalyzeClass>();
		for (JavaClass jc : classes) {
			classAnalysis.put(jc.getClassName(), new AnalyzeClass(jc));
		}
	}

	public HashMap<String, AnalyzeClass> getClassAnalysis() {
		return classAnalysis;
	}
}
