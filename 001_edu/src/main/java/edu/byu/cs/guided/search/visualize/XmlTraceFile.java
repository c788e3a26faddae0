package edu.byu.cs.guided.search.visualize;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class XmlTraceFile  {
	
	public String id = "";
	public String traceType = "";
	public String index = "";
	
	// Map from the file ID to the filename
	public Map<String, String> referencedCodeFiles;
	
	// Classes referenced in the trace
	public Map<String, String> referencedClasses;
	
	// Set of variable ID's referenced in the trace
	public Set<String> referencedVariables;
	
	// Set of thread ID's referenced in this trace
	public Set<String> threadIdsInFile;
	
	
	/**
	 * Maps a state ID to the nodes of that state in trace order. computeHeapHistory needs an entry
	 * for every ID in stateIds, or it throws.
	 */
	public Map<String, ArrayList<XmlNode>> xmlNodeInfo;

	public Map<String, String> pathsInTrace;
	public String filename;

	public boolean isAbstractTraceFile() {
		return traceType.equals("abstract");
	}
	
	/**
	 * The order of these IDs sets the order in which the heap history is built up.
	 */
	public List<String> stateIds = new ArrayList<String>();
	
	// Reconstructs the heap state at each node from the previous node's
	// variable values and the node's pre-execution variable values.
	public void computeHeapHistory() {
		// This map carries over from one state to the next; only lastNode is reset at each new
		// state.
		HashMap<String, String> heapState = new HashMap<String, String>();
		for (int i=0; i< stateIds.size(); i++) {
			String state = stateIds.get(i);
			List<XmlNode> nodes = xmlNodeInfo.get(state);
			XmlNode lastNode = null;
			for (int j=0; j < nodes.size(); j++) {
				XmlNode node = nodes.get(j);
				HashMap<String, HashMap<String, String>> preExecVariableInfo = node.getPreExecutionVariableInfo();
				
				Iterator<String> refdVarsIterator = this.referencedVariables.iterator();
				// Copying before each update gives every node its own snapshot. Without the copy,
				// all nodes would share one map holding only the final values.
				heapState = (HashMap<String, String>) heapState.clone();
				while ( refdVarsIterator.hasNext() ) {
					
					String variable = refdVarsIterator.next();
					
					// Grab the last heap state, if we have one
					if ( lastNode != null ) {
						HashMap<String, HashMap<String, String>> previousVariableInfo = lastNode.getVariableInfo();
						Map<String, String> prevVarAttrs = previousVariableInfo.get(variable);
						if ( prevVarAttrs != null ) {
							// The previous node's values go in first, so this node's pre-execution
							// values win for the same variable name.
							heapState.put(prevVarAttrs.get("name"), prevVarAttrs.get("value"));
						}
					}
					
					// See if we have pre-execution attributes for this node, for this variable. If so, apply them.
					Map<String, String> preExecutionAttrs = preExecVariableInfo.get(variable);
					if ( preExecutionAttrs != null ) {
						heapState.put(preExecutionAttrs.get("name"), preExecutionAttrs.get("value"));
					}
				}
				node.setHeapState(heapState);
				lastNode = node;
			}
			
		}
	}
}
