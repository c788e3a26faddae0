/*
 * Matches a method's formal parameters to the actual arguments passed at each call site. The
 * constructor reads the formal names and types from the method's local variable table, counting
 * the receiver slot for instance methods. addActualParameters records one argument list per call,
 * keyed by a new CallerInfo. addGlobalVariables appends an extra entry to the formals and to every
 * actual list recorded so far.
 */
package edu.byu.cs.trace;

import edu.byu.cs.analysis.VariableInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.bcel.generic.LocalVariableGen;
import org.apache.bcel.generic.MethodGen;

public class FormalActualParamMap {

	ArrayList<MethodParam> formalParams;
	HashMap<CallerInfo, ArrayList<MethodParam> > actualParams;
	/**
	 * Number of declared arguments, plus one for this on an instance method: foo(int a, String b)
	 * gives 2 if static, 3 otherwise.
	 */
	int paramNum;
	
	public FormalActualParamMap(MethodGen mg) {
		formalParams = new ArrayList<MethodParam>();
		actualParams = new HashMap<CallerInfo, ArrayList<MethodParam> >();
		paramNum = mg.getArgumentNames().length;
		LocalVariableGen[] localVariables =  mg.getLocalVariables();
		if (!mg.isStatic()) {
			paramNum++;
		}
		for (int paramIndex = 0; paramIndex < paramNum; paramIndex++) {
			// If the local variable table has fewer entries than paramNum, fewer formals are
			// recorded.
			if (localVariables.length > paramIndex) {
				MethodParam mp = new MethodParam(localVariables[paramIndex].getName(),
						localVariables[paramIndex].getType().toString());
				formalParams.add(mp);
			}
		}
	}
	
	public void addGlobalVariables(MethodParam mp) {
		formalParams.add(mp);
		// Only callers already recorded get the entry, so callers added later lack it.
		Iterator<CallerInfo> iac = actualParams.keySet().iterator();
		while (iac.hasNext()) {
			actualParams.get(iac.next()).add(mp);
		} 
	}
	
	public void addActualParameters(ArrayList<VariableInfo> callArguments, String callerClassName, String callerMethodName, Integer position) {
		ArrayList<MethodParam> aParams = new ArrayList<MethodParam>();
		// A null argument list records no caller at all.
		if (callArguments == null) {
			return;
		}
		// When the argument count differs from paramNum, the caller is still recorded, but with an
		// empty list.
		if (callArguments.size() == paramNum) {
			for (int paramIndex =  0; paramIndex < paramNum; paramIndex++) {
				VariableInfo vi = callArguments.get(paramIndex);
				Object name = vi.getVariableName();
				Object type = vi.getVariableType();
				String paramName;
				// A missing name or type is stored as the text "null".
				if (name == null) {
					paramName = "null";
				} else {
					paramName = name.toString();
				}
				String paramType;
				if (type == null) {
					paramType = "null";
				} else {
					paramType = type.toString();
				}
				MethodParam mp = new MethodParam(paramName, paramType);
				aParams.add(mp);
			}
		}
		// A new CallerInfo is the key on every call, so the same call site can appear more than
		// once.
		CallerInfo ci = new CallerInfo(callerClassName, callerMethodName, position);
		actualParams.put(ci, aParams);
	}
	
	public void print() {
		System.out.print("FORMAL PARAMETERS \t");
		System.out.println(formalParams.toString());
		System.out.print("ACTUAL PARAMETERS \t");
		System.out.println(actualParams.toString());
		
	}
	
	public String toString() {
		String retVal = "FORMAL PARAMETERS \t";
		retVal = retVal.concat(formalParams.toString());
		retVal = retVal.concat("ACTUAL PARAMETERS \t");
		retVal = retVal.concat(actualParams.toString());
		return retVal;
	}
}
