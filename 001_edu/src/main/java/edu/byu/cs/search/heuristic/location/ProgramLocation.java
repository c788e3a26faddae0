package edu.byu.cs.search.heuristic.location;

import gov.nasa.jpf.vm.Instruction;

/** This class is a wrapper class for a program location: the class name, the method index and the bytecode
 * position within that method. */
public class ProgramLocation {
	protected String className;
	protected String methodIndex;
	protected Integer programLoc;
	/**
	 * Not set by the constructor, so this stays null until setInstruction is called.
	 */
	private Instruction instruction;
	
	public ProgramLocation(String className, String methodIndex, Integer programLoc) {
		this.className=className;
		this.methodIndex=methodIndex;
		this.programLoc=programLoc;
	}
	
	public String getClassName(){
		return className;
	}
	
	public String getMethodIndex(){
		return methodIndex;
	}
	
	public Integer getLocation(){
		return programLoc;
	}
	
	/**
	 * Concatenation with no separators, for example "A", "m", 12 gives "Am12"; toString returns
	 * the same string. A null programLoc throws NullPointerException.
	 */
	public String getPLIdentifier(){
		String index=className;
		index=index.concat(methodIndex);
		index=index.concat(programLoc.toString());
		
		return index;
	}
	
	@Override
	public String toString() {
		String index=className;
		index=index.concat(methodIndex);
		index=index.concat(programLoc.toString());
		
		return index;
	}

	public Instruction getInstruction() {
		return instruction;
	}

	public void setInstruction(Instruction instruction) {
		this.instruction = instruction;
	}
	
	
}
