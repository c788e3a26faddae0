package edu.byu.cs.guided.search.heuristic;

import java.util.ArrayList;
import java.util.Comparator;

/**
 * Orders states ascending, so the lowest heuristic values come first.
 */
public class MetaLevelComparator implements Comparator<MetaHeuristicState> {

	//First sort according to the primary value, then by the additional 
	//values, and then by the random value, state id and hash code
	public int compare(MetaHeuristicState hs1, MetaHeuristicState hs2) {
		// Differences are taken by subtraction, which can wrap, for example Integer.MAX_VALUE
		// minus a negative value, unless the values stay nonnegative.
		int diff = hs1.getPrimaryHeuristicVal() - hs2.getPrimaryHeuristicVal();
		if(diff != 0) {
			return diff;
		}
		// The primary values are the same. Now we'll sort on the other values
		ArrayList<Integer> otherHVals1 = hs1.getOtherHeuristicVals();
		ArrayList<Integer> otherHVals2 = hs2.getOtherHeuristicVals();
		// The assert runs only with -ea. Without it, a longer first list makes get throw.
		assert otherHVals1.size() == otherHVals2.size();
		int otherIndex;
		for (otherIndex = 0 ; otherIndex < otherHVals1.size() ; otherIndex++){
			diff = otherHVals1.get(otherIndex) - otherHVals2.get(otherIndex);
			if(diff != 0 ) {
				return diff;
			}
		}
		
		diff = hs1.getRandVal() - hs2.getRandVal();
		if(diff != 0 ) {
			return diff;
		}
		diff = hs1.getStateId() - hs2.getStateId();
		if(diff != 0) {
			return diff;
		}
		diff = Integer.compare(hs1.getHashCode(), hs2.getHashCode());
		if(diff != 0) {
			return diff;
		}
		
		// A result of 0 requires every key, including the hash code, to tie; a sorted set would
		// treat such states as duplicates.
		return 0;
	}

}
