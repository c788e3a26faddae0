package edu.byu.cs.guided.jpf;

import edu.byu.cs.search.heuristic.location.ProgramLocation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Static, process-wide store of visited locations and branch outcomes. It holds nothing until
 * initializeLocations is called.
 */
public class TrackLocations {
	public static ArrayList<ProgramLocation> locations;
	public static HashMap<String, Boolean> branchConditions;
	
	/**
	 * Must run before any add or clear call, since those use the lists without a null check.
	 */
	public static void initializeLocations() {
		locations = new ArrayList<ProgramLocation>();
		branchConditions = new HashMap<String, Boolean>();
	}
	
	public static void addLocation(ProgramLocation pl) {
		locations.add(pl);
	}

	public static void addLocation(String className, String methodName, Integer position) {
		ProgramLocation pl = new ProgramLocation(className, methodName, position);
		locations.add(pl);
	}
	
	public static void addBranchCondition(ProgramLocation pl, Boolean branchCondition) {
		// The key joins class name, method index and location with a ":" separator, so "A", "1" and
		// "23" give "A:1:23". A later call with the same key replaces the earlier condition.
		String index = pl.getClassName().concat(":").concat(pl.getMethodIndex()).concat(":").concat(pl.getLocation().toString());
		branchConditions.put(index, branchCondition);
	}
	
	public static void clearLocations() {
		locations.clear();
		branchConditions.clear();
	}
	
	public static ArrayList<ProgramLocation> getExecutedInstructions() {
		return locations;
	}
}
