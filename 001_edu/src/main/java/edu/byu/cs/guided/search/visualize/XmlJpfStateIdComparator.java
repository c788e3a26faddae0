/*
 * Orders state-id strings: ids with the "stateid_" prefix sort numerically by suffix (stateid_2
 * before stateid_10) and after every other string, which sort lexicographically.
 */
package edu.byu.cs.guided.search.visualize;

import java.util.Comparator;

public class XmlJpfStateIdComparator implements Comparator<String> {

	@Override
	public int compare(String o1, String o2) {
		if(o1.equals(o2)) {
			return 0;
		}
		
		if(o1.startsWith("stateid_")) {
			if(o2.startsWith("stateid_")) {
				int id1 = Integer.parseInt(o1.substring("stateid_".length()));
				int id2 = Integer.parseInt(o2.substring("stateid_".length()));
				return id1 - id2;
			} else {
				return 1;
			}
		} else {
			if(o2.startsWith("stateid_")) {
				return -1;
			} else {
				return o1.compareTo(o2);
			}
		}
	}
}
