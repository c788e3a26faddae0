package edu.byu.cs.trace;

public class DebugTrace {
	
	//to switch debugging on and off, change the value of debugSwitch to true or false 
	//accordingly
	public static boolean debugSwitch = false;
	
	public static void printTranceGenInfo() {
		
	}
	/**
	 * Prints only while debugSwitch is true; callers test the flag themselves to skip heavier
	 * printing.
	 */
	public static void printString(String val) {
		if(debugSwitch){
			System.out.println(val);
		}
	}
}
