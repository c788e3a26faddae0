package edu.byu.cs.analysis;

import org.apache.bcel.classfile.Method;
import org.apache.bcel.generic.ConstantPoolGen;
import org.apache.bcel.generic.MethodGen;
import org.apache.bcel.generic.Type;

/**
 * One method of an analysed class. Its key is the name followed by each argument type, with no
 * separator: main(String[]) is "mainjava.lang.String[]".
 */
public class AnalyzeMethod {
	Method method;
	MethodGen methodGen;
	String uniqueMethodIndex;

	public AnalyzeMethod(Method method, String className, ConstantPoolGen cpg) {
		this.method = method;
		this.methodGen = new MethodGen(method, className, cpg);
		uniqueMethodIndex = method.getName();
		for (Type t : method.getArgumentTypes()) {
			uniqueMethodIndex = uniqueMethodIndex.concat(t.toString());
		}
	}

	public MethodGen getMethodGen() {
		return methodGen;
	}

	public Method getJavaMethod() {
		return method;
	}

	public String getUniqueMethodIndex() {
		return uniqueMethodIndex;
	}
}
