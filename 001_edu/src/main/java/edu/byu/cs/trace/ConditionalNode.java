/*
 * Pairs a branch instruction with the branch condition value recorded for it.
 */
package edu.byu.cs.trace;

import org.apache.bcel.generic.IfInstruction;

public class ConditionalNode {
	protected IfInstruction ifInstruction;
	protected Integer branchCond;
	
	public ConditionalNode(IfInstruction ifInstruction, Integer branchCond) {		
		this.ifInstruction = ifInstruction;
		this.branchCond = branchCond;
	}
	
	public IfInstruction getIfInstruction() {
		return ifInstruction;
	}
	
	public Integer getBranchCond() {
		return branchCond;
	}
	
}
