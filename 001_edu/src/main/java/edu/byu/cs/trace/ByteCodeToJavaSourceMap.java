/*
 * Attaches Java source information to the nodes of an AnalysisTree. setJavaSourceLineNumbers uses
 * the method's line-number table to turn each node's bytecode offset into a source line number.
 * setJavSourceLines then reads those numbered lines from the source file and hands their trimmed
 * text to the tree, so it depends on the line numbers already being set.
 */
package edu.byu.cs.trace;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.bcel.classfile.LineNumberTable;
import org.apache.bcel.generic.MethodGen;

public class ByteCodeToJavaSourceMap {
	public void setJavaSourceLineNumbers(MethodGen mg, AnalysisTree at) {
		// BCEL's LineNumberTable gives, for each bytecode offset, the source line whose code
		// contains it.
		LineNumberTable lnt = mg.getLineNumberTable(mg.getConstantPool());
		HashMap<Integer, AnalysisNode> nodes = at.nodes;
		Iterator<Integer> itn = nodes.keySet().iterator();
		while(itn.hasNext()) {
			Integer pos = itn.next();
			Integer lineNm = lnt.getSourceLine(pos);
			AnalysisNode an = nodes.get(pos);
			an.setLineNumber(lineNm);
		}		
	}
	
	public void setJavSourceLines(String fileName, AnalysisTree at) {
		// Line numbers are 1-based to match the counter below, which starts at 1.
		ArrayList<Integer> lineNumbers = at.getLineNumbers();
		HashMap<Integer, String> sourceLines = new HashMap<Integer, String>();
		BufferedReader bufReader = null;
		try {
			bufReader = new BufferedReader(new FileReader(fileName));
		}
		catch(FileNotFoundException e) {
			System.err.println("File not found in the BytecoeJava Class" + fileName);
			// A missing file leaves the tree without any source lines.
			return;
		}
		boolean done = false;
		int counter = 1;
		String prevLine = new String();
		String line = null;
		try {
		while(!done) {
			prevLine = line;
			line = null;
			try {
				line = bufReader.readLine();
				if(lineNumbers.contains(counter)) {
					String tmp = line.trim();
					// a line holding only a brace is attributed to the preceding source line
					if(tmp.equals("}") || tmp.equals("{")) {
						String setString = prevLine.trim();
						sourceLines.put(counter, setString);
					}
					else {
						String setString = line.trim();
						sourceLines.put(counter, setString);
					}
				}	
				counter++;
				// Reading stops once readLine returns null at end of file, after the counter has
				// moved past the last line.
				if(line == null) {
					done = true;
				}
			} 
			catch(IOException e) {
				System.err.println("could not read line while parsing the different source lines");
				done = true;

			}			
		}
		} finally {
		try {
			// The reader is closed in the finally block even when a read fails.
			bufReader.close();
		} catch(IOException e2) {
			System.err.println("There is an error in closing the file in the bytecodetojavasource class");
		}
		}
		// The lines are handed to the tree only after the whole file has been read.
		at.addSourceLines(sourceLines);
	}

}
