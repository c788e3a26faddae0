/*
 * Records one call from a source method to a target method at a specific bytecode call site. The
 * type analysis creates these both for calls it accepts and for calls it queues until the target
 * class is instantiated. The reduced call graph later reads them back through the getters to build
 * its nodes and edges.
 */
package edu.byu.cs.search.heuristic.pefca;

import org.apache.bcel.verifier.structurals.InstructionContext;

public class callInstance {
	/**
	 * The instruction position of this context keys the edge map in the reduced call graph, so two
	 * calls from one method at different positions stay apart.
	 */
	InstructionContext callSite;
	String sourceClass;
	String sourceFunction;
	String targetClassName;
	String targetMethodName;
	
	/**
	 * No equals is defined, so list contains checks on instances compare by identity, not by field
	 * values.
	 */
	public callInstance(InstructionContext callSite, String sourceClass, String sourceFunction, String targetClassName, String targetMethodName){
		this.callSite = callSite;
		this.sourceClass = sourceClass;
		this.sourceFunction = sourceFunction;
		this.targetClassName = targetClassName;
		this.targetMethodName = targetMethodName;
	}
	
	public InstructionContext getCallSite(){
		return this.callSite;
	}
	
	public String getSourceClass(){
		return this.sourceClass;
	}
	
	public String getSourceFunction(){
		return this.sourceFunction;
	}
	
	public String getTargetClassName(){
		return this.targetClassName;
	}
	
	public String getTargetMethodName(){
		return this.targetMethodName;
	}
	
	public void print(){
		System.out.println(this.callSite.getInstruction().toString() + " : " + this.sourceClass + " : " + this.sourceFunction + " : " + this.targetMethodName + " : " + this.targetClassName);
	}
	
	public String toString(){
		return this.callSite.getInstruction().toString()+"("+this.sourceClass+" . "+this.sourceFunction+" ) invokes ( "+this.targetClassName + " . "+this.targetMethodName+");";
		
	}
	
}
