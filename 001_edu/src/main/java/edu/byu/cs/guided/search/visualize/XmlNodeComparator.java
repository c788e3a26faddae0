package edu.byu.cs.guided.search.visualize;

import java.util.Comparator;

/**
 * Orders trace nodes by the number in their "id" attribute, so nodes come in execution order and
 * unvisited nodes after all visited ones.
 */
public class XmlNodeComparator implements Comparator<XmlNode> {

	@Override
	public int compare(XmlNode n1, XmlNode n2) {
		return Integer.compare(n1.getIdFromAttributes(), n2.getIdFromAttributes());
	}
}
