/*
 * Estimates how far the current thread is from a key location by walking its call stack from the
 * top frame down and adding StaticAnalyzer distances.
 * MetaHeuristic.computeSecondaryDistanceHeuristicValue calls getSpecificheuristicValue on the head
 * of each remaining sequence and keeps the minimum.
 */
package edu.byu.cs.guided.search.heuristic;

import edu.byu.cs.analysis.StaticAnalyzer;
import edu.byu.cs.search.heuristic.PolymorphicDistanceHeuristic;
import edu.byu.cs.search.heuristic.location.ProgramLocation;
import edu.byu.cs.trace.sets.KeyLocation;

import gov.nasa.jpf.vm.StackFrame;
import gov.nasa.jpf.vm.ThreadInfo;
import gov.nasa.jpf.vm.VM;


public class PFSMHeuristic {


	VM vm;
	
	PolymorphicDistanceHeuristic pfsmDistanceHeuristic;
	boolean isCurrentLowest;
	
	
	public PFSMHeuristic(VM vm) {
		this.vm = vm;
	}
	
	public int heuristicValue() {
		
		return 0;
	}
	
	/**
	 * This method calculates the heuristic for the given location.
	 * @param targetLoc The KeyLocation that the heuristic is being computed for. 
	 * @return The heuristic value for the specific KeyLocation.
	 */
	public int getSpecificheuristicValue(KeyLocation targetLoc) {
		ThreadInfo currentThread = vm.getCurrentThread();
		// A thread that cannot run gets the worst possible value.
		if(!currentThread.isRunnable()){
			return Integer.MAX_VALUE;
		}
		
		int finalVal = Integer.MAX_VALUE;
		int interVal = 0;
		
		// stackIndex starts at depth-1 for the top frame and counts down, so only the top frame
		// uses its current pc.
		int stackIndex = currentThread.getStackDepth()-1;
		StackFrame aSF = currentThread.getTopFrame();
		while(aSF != null) {
			if(aSF.getPC() != null)	{
				int position;
				
				// Frames below the top resume at the instruction after their call
				if(stackIndex < currentThread.getStackDepth() -1)
					position = aSF.getPC().getNext().getPosition();
				else
					position = aSF.getPC().getPosition();
				
				String methodIndex = getMethodIndex(aSF.getMethodName(), aSF.getMethodInfo().getArgumentTypeNames());
				ProgramLocation pls =  new ProgramLocation(aSF.getMethodInfo().getClassName(), methodIndex, position);
				
				int errorSVal = Integer.MAX_VALUE;
				// The target position comes from the key location's analysis node.
				ProgramLocation target = new ProgramLocation(targetLoc.getClassName(), targetLoc.getMethodName(), targetLoc.getAnalysisNode().getPosition());
				errorSVal = StaticAnalyzer.getHeuristicValueToSpecificLocation(pls, target);	
				int endSVal = StaticAnalyzer.getDistanceToEndForPoly(pls);	
				int value = interVal;
				
				// An unreachable target stays MAX_VALUE rather than being added to interVal, which
				// could overflow.
				if(errorSVal < Integer.MAX_VALUE)
					value = interVal + errorSVal;
				else
					value = Integer.MAX_VALUE;
				
				// The first frame that can reach the target returns at once. For example, if the
				// top frame cannot reach it but is 4 from its end, interVal becomes 5; a caller 3
				// away then returns 8.
				if(value < finalVal){
					finalVal = value;
					return finalVal;
				}
				else {
					// If a frame can reach neither the target nor its method end, the deeper
					// frames are never examined.
					if( endSVal < Integer.MAX_VALUE)
						interVal = interVal + endSVal + 1;
					else 
						return finalVal;
				}
			}
			
			aSF = aSF.getPrevious();
			stackIndex--;
		}
		
		return finalVal;
	}
	
	/**
	 * The name and argument type names are joined with no separator, as in
	 * MetaHeuristic.getMethodIndex, so "foo" with "int" gives "fooint".
	 */
	private String getMethodIndex(String methodName, String[] types) {
		String index = methodName;
		for (int typeIndex = 0; typeIndex < types.length; typeIndex++) 
			index = index.concat(types[typeIndex]);
		return index;
	}
}
