package edu.byu.cs.cs240.cppcheckstyle.core.styletests;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * Class to hold parameters and their values for test running
 * Wrapper for an internal Hashmap to simplify the access methods
 */
public class TestParameters implements Iterable<String>{

	/** private map for holding values */
	private HashMap<String, String> paramaters;

	/** Constructor */
	public TestParameters(){
			paramaters = new HashMap<String, String>();
	}
	
	/**
	 * Creates a new set of test parameters with the given default parameters
	 * @param defaultParamaters set of default parameters
	 */
	public TestParameters(TestParameters defaultParamaters){
		// Copies entries into a new map, so later sets on either object do not affect the other.
		// The String values are shared but immutable.
		paramaters = new HashMap<String, String>();
		for (String test : defaultParamaters.getParameterNames()){
			paramaters.put(test, defaultParamaters.getParameter(test));
		}
	}

	/**
	 * Gets all parameter names currently stored in this object
	 * @return Set of parameter names
	 */
	public Set<String> getParameterNames(){
		// Returns the map's live key view: it reflects later sets, removing from it removes the
		// parameter, and its order is unspecified.
		return paramaters.keySet();
	}

	/**
	 * Sets the value of a given parameter (overwrites previous values if the parameter name already exists)
	 * @param name name of parameter
	 * @param value value of parameter
	 */
	public void setParameter(String name, String value){
		// HashMap accepts null names and values, so neither is rejected here.
		paramaters.put(name, value);
	}

	/**
	 * Retrieves the value of a given parameter name
	 * @param name name of parameter to retrieve
	 * @return value of parameter, or null if no value with given name is found
	 */
	public String getParameter(String name){
		// Returns null both for an absent name and for a name set to null.
		return paramaters.get(name);
	}

	/**
	 * Returns the number of parameters currently stored
	 * @return number of parameter name-value pairs currently stored
	 */
	public int Size(){
		return paramaters.size();
	}

	/**
	 * Returns an iterator over the parameter names
	 */
	@Override
	public Iterator<String> iterator() {
		// Iterates names, not values, in unspecified order. Calling remove on the iterator deletes
		// that parameter.
		return paramaters.keySet().iterator();
	}
}
