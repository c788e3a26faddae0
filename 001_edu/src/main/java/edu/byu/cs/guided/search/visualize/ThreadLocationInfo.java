/*
 * Plain holder for one thread's location: its id, bytecode position and source line number, plus
 * optional source line and bytecode mnemonic texts.
 */
package edu.byu.cs.guided.search.visualize;

public class ThreadLocationInfo {
	public int tid;
	public int bytecodeLineNumber;
	public int sourcecodeLineNumber;
	
	public String sourceLine;
	public String bytecodeMnemonic;
	
	/**
	 * Leaves the numbers at zero and the texts null.
	 */
	public ThreadLocationInfo() {
	}
	
	public ThreadLocationInfo(int id, int bpos, int spos) {
		tid = id;
		bytecodeLineNumber = bpos;
		sourcecodeLineNumber = spos;
	}
	
	public String getSourceLine() {
		return sourceLine;
	}
	public void setSourceLine(String sourceLine) {
		this.sourceLine = sourceLine;
	}
	
	public String getBytecodeMnemonic() {
		return bytecodeMnemonic;
	}

	public void setBytecodeMnemonic(String bytecodeMnemonic) {
		this.bytecodeMnemonic = bytecodeMnemonic;
	}


}
