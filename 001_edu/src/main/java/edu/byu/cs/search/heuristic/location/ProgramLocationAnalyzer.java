package edu.byu.cs.search.heuristic.location;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.StringTokenizer;

/** class primarily used to analyze the text file program Location and turn them into Program Location objects. 
 */
public class ProgramLocationAnalyzer {
	ArrayList<ProgramLocation> locations;
	int index;
	
	public ProgramLocationAnalyzer() {
		locations=new ArrayList<ProgramLocation>();
	}
	
	/** Constructor that takes in a string that will point to the text file. This file should be a list of program
	 * locations, one per line*/
	public ProgramLocationAnalyzer(String fileName) 
	{
		System.out.println("coming to the ProgramLocationAnalyzer");
		locations=new ArrayList<ProgramLocation>();
		BufferedReader bufReader=null;
		
		/** open the file and check if it is not null */
		try {
			bufReader = new BufferedReader(new FileReader(fileName));
		} catch (FileNotFoundException e) 
		{
			System.err.println("File not found in the ProgramLocationAnalyzer Class");
		}
		// A missing file leaves the list empty instead of throwing.
		boolean done = bufReader == null;
		try {
		while(!done) 
		{
			String line=null;
			
			try {
				line=bufReader.readLine();
				if(line==null) 
				{
					done=true;
				}
			} 
			catch (IOException e) 
			{
				System.err.println("could not read line while parsing the different programLocations");
				done = true;
			}
			
			if(line!=null) 
			{
				// Every non-null line becomes a location, so a blank line adds one whose fields
				// are all null.
				locations.add(createProgramLocation(line));
			}
			
		}
		
		} finally {
		if(bufReader!=null) 
		{
			try {
				bufReader.close();
			} catch (IOException e) {
				System.err.println("There is an error in closing the file in the ProgramLocationAnalyzer class");
			}
		}
		}
		
		// index starts at the number of locations read; the no-argument constructor leaves it 0.
		index=locations.size();
	}
	
	public void updateIndex(int currentIndex) {
		index=currentIndex;
	}
	
	public int getIndex() {
		return index;
	}
	
	/** this method creates a ProgramLocation object based on a string passed in. this is to be formatted as className, methodIndex and position separated by tabs
	 */
	private ProgramLocation createProgramLocation(String line) 
	{
		int counter=0;
		String className=null;
		String methodName=null;
		Integer position=null;
		
		// StringTokenizer skips empty fields between adjacent tabs, and tokens past the third are
		// ignored. Fewer than three tokens leave fields null, and a non-numeric position throws
		// NumberFormatException.
		StringTokenizer st = new StringTokenizer(line, "\t");
		while(st.hasMoreTokens()) 
		{
			String s=st.nextToken();
			if(counter==0) 
			{
				className=String.valueOf(s);
			}
			else if(counter==1) 
			{
				methodName=String.valueOf(s);
			}
			else if(counter==2)
			{
				position=new Integer(s);
			}
			counter++;
		}
		
		return new ProgramLocation(className, methodName, position);
	}
	
	/** returns the arrayList of Program Locations that were found */
	public ArrayList<ProgramLocation> getLocations() {
		return locations;
	}
	
	public void addLocation(ProgramLocation pl) {
		locations.add(pl);
	}
}
