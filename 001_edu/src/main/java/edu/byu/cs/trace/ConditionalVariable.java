/*
 * Pairs a variable's information with the position where it is read.
 */
package edu.byu.cs.trace;

import edu.byu.cs.analysis.VariableInfo;

class ConditionalVariable {
	VariableInfo varInfo;
	Integer readPos;
	
	public ConditionalVariable(VariableInfo varInfo, Integer readPos) {
		this.varInfo = varInfo;
		this.readPos = readPos;
	}
	
}
