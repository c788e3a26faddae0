/*
 * Reads the tab-separated error description file described in the comment below. The error type
 * comes from the first line and the thread count from the second. Every later line adds a class
 * name, an optional method name and a position. parseFile must be called after construction; the
 * getters return the vectors it fills. Bad error types, a wrong thread header or a missing file
 * end the process with exit code 1.
 */
package edu.byu.cs.trace;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.StringTokenizer;
import java.util.Vector;

/*
 * The error file is read line by line, fields separated by tabs:
 * first line:  ends with Deadlock, RaceCondition or Exception
 * second line: ParticipatingThreads:<tab><NumberofThreads>
 * each further line: an ignored first field, then either
 *    source    ClassName   Position
 * or
 *    bytecode  ClassName   MethodName   Position
 */

public class ErrorInfo {
	//the name of the file that contains the error information
	String inputFileName;
	/**
	 * Only "Deadlock", "RaceCondition" or "Exception" once parsing succeeds; an empty string
	 * before that.
	 */
	String typeOfError;
	Integer numofThreads;
	/**
	 * Shared by all location lines, so after parsing it reflects the kind named on the last line
	 * that gave "source" or "bytecode".
	 */
	boolean isSource;
	
	/**
	 * classNames and positions get one entry per location line; methodNames gets entries only from
	 * bytecode lines.
	 */
	Vector<String> classNames;
	Vector<String> methodNames;
	Vector<Integer> positions;
	
	public ErrorInfo(String inputFileName) {
		DebugTrace.printString("coming to parse the ErrorInfo file");
		String classPath = System.getProperty("user.dir");
		DebugTrace.printString("The classPath is " + classPath.concat("/" + inputFileName));
		// The file name is resolved against the working directory, so "err.txt" run from /work
		// becomes /work/err.txt.
		this.inputFileName = classPath.concat("/" + inputFileName);
		typeOfError = new String();
		numofThreads = new Integer(0);
		isSource = true;
		classNames = new Vector<String>();
		methodNames = new Vector<String>();
		positions = new Vector<Integer>();		
	}
	
	/**
	 * Exits the process if the file cannot be opened. A read error is reported and ends the reading.
	 */
	public void parseFile() {
		DebugTrace.printString("Coming to parse the input file");
		BufferedReader bufReader = null;
		try { 
			DebugTrace.printString("inputFileName is :" + inputFileName);
			bufReader = new BufferedReader(new FileReader(inputFileName));
		} 
		catch(FileNotFoundException e) {
			System.err.println("Not a valid input file -- check format of Error Input File" +
							"or check hte location of the file" + inputFileName);
			System.exit(1);
		}		
		boolean done = false;
		ArrayList<String> linesInTheFile = new ArrayList<String>();
		// Every line is read into memory first so the parsing below can address lines by index.
		while(!done) {
			String line = null;
			try {
				line = bufReader.readLine();
				if(line == null) {
					done = true;
				}
			}
			catch(IOException e) {
				System.err.println("could not read line while parse the file: " + inputFileName);
				done = true;
			}
			if(line != null) { 
				linesInTheFile.add(line);
			}
		}
		try {
			bufReader.close();
		} catch(IOException e2) {
			System.err.println("There is an error in closing the file: " + inputFileName);
		}
		parseLinesofFiles(linesInTheFile);				
	}	

	private void parseLinesofFiles(ArrayList<String> lines) {
		DebugTrace.printString("parsing the lines of hte files ");
		for(int i = 0; i<lines.size(); i++) {
			DebugTrace.printString("the number of lines"+ lines.get(i));
		}		
		// The file must have at least two lines, because the first two are read by index.
		setTypeOfError(lines.get(0));
		setNumOfThreads(lines.get(1));
		getLocations(lines);		
	}
	
	private void setTypeOfError(String errorType) {
		// Only the line's ending is checked, so "Type: Deadlock" is accepted.
		if(errorType.endsWith("Deadlock")) {
			typeOfError = "Deadlock";
			DebugTrace.printString("the type of Error is " + typeOfError);
		} else if(errorType.endsWith("RaceCondition")) {
			typeOfError = "RaceCondition";
		} else if(errorType.endsWith("Exception")) {
			typeOfError = "Exception";
		} else {
			System.err.println("Unspecified error condition");
			System.exit(1);
		}
	}
	
	private void setNumOfThreads(String participatingThreads) {
		StringTokenizer tokenizer = new StringTokenizer(participatingThreads, "\t");
		int counter = 0;
		while(tokenizer.hasMoreTokens()) {
			String s = tokenizer.nextToken();
			if(counter == 0) {
				// The first tab field must be exactly "ParticipatingThreads:", or the process
				// exits.
				if(!s.equals("ParticipatingThreads:")) {
					System.err.println("Check the identifer, ParticipatingThreads:");
					System.exit(1);
				}
			} else if(counter == 1) {
				// The second field must be an integer, or parseInt throws NumberFormatException;
				// any further fields are ignored.
				numofThreads = Integer.parseInt(s);
				DebugTrace.printString("The num of threads is :" + numofThreads);
			}
			counter++;
		}
	}
	
	private void getLocations(ArrayList<String> locations) {
		// Location lines start at the third line, index 2.
		for(int locIndex = 2; locIndex<locations.size(); locIndex++) {
			StringTokenizer tokenizer = new StringTokenizer(locations.get(locIndex), "\t");
			int counter = 0;
			while(tokenizer.hasMoreTokens()) {
				String s = tokenizer.nextToken();
				// The first field of each line is skipped.
				if(counter != 0) {
					if(counter == 1) {
						// Any other value leaves isSource as it was, so the line is read as the
						// previous kind.
						if(s.equals("source")) {
							isSource = true;
						} else if(s.equals("bytecode")){
							isSource = false;
						}
					} else if(counter == 2) {
						classNames.add(s);						
					} else if(counter == 3) {
						// For a line like "T1\tsource\tFoo\t42", field 3 is the position, 42.
						if(isSource) {
							positions.add(Integer.parseInt(s));						
						} else {
							methodNames.add(s);
						}
						} else if(counter == 4) {
							// For a line like "T1\tbytecode\tFoo\tbar\t12", field 3 is the method
							// bar and field 4 the position, 12.
							positions.add(Integer.parseInt(s));						
						}
				}
				counter++;
			}			
		}		
	}
	
	public Vector<String> getClassNames() {
		return classNames;
	}
	
	public Vector<String> getMethodNames() {
		return methodNames;
	}
	
	public Vector<Integer> getPositions() {
		return positions;
	}
	
	public boolean getIsSource() {
		return isSource;
	}
	
	public String getTypeofError() {
		return typeOfError;
	}

}
