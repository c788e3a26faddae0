/*
 * Has one declared position field, and its constructor ignores both arguments and sets no field.
 */
package edu.byu.cs.trace;

import edu.byu.cs.analysis.VariableInfo;

import java.util.ArrayList;

public class ConditionalNodeVariableInfo {
	Integer conditionalNodePosition;
	
	public ConditionalNodeVariableInfo(ArrayList<VariableInfo> vars, ArrayList<Integer> pos) {
		
	}
}
