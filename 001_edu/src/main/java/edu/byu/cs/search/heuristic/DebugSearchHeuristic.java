package edu.byu.cs.search.heuristic;

/**
 * This is an internal class that is part of the search.heuristic code that prints debugging messages based
 * on a global flag
 */
public class DebugSearchHeuristic {

	/** Global flag used to print debugging messages */
    public static boolean debugSwitch = false;

	/**
	 * Prints val iff the global {@link #debugSwitch} is true
	 * 
	 * @param val - a string to be printed
	 * 
	 */
	public static void printString(String val){
		// Printing is off by default, so nothing is written until some caller sets debugSwitch to
		// true.
		if(debugSwitch)
			System.out.println(val);

	}
	
}
