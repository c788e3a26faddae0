/*
 * Stores a tree as a map from each parent id to its list of child ids, with a root that is set
 * separately. traverse walks the tree depth-first from a given node, printing each node with its
 * depth, and records in lookup a cfgEdge built from each child's parent and depth.
 */
package edu.byu.cs.search.heuristic.pefca;

import java.util.ArrayList;
import java.util.HashMap;

class postdominatorTree {
	Integer root;
	HashMap<Integer, ArrayList<Integer>> postDomTree;
	HashMap<Integer, cfgEdge> lookup;

	public postdominatorTree() {
		postDomTree = new HashMap<Integer, ArrayList<Integer>>();
		lookup = new HashMap<Integer, cfgEdge>();
	}

	public void setRoot(Integer rootVal) {
		root = rootVal;
	}

	public void addEdgeInTree(Integer parent, Integer child) {
		if (postDomTree.containsKey(parent)) {
			ArrayList<Integer> currentChildren = postDomTree.get(parent);
			// Adding a child that is already listed leaves the list unchanged.
			if(!currentChildren.contains(child)) {
				currentChildren.add(child);
			}
			postDomTree.put(parent, currentChildren);
		} else {
			ArrayList<Integer> currentChildren = new ArrayList<Integer>();
			currentChildren.add(child);
			postDomTree.put(parent, currentChildren);
		}
	}

	public Integer getRoot() {
		return root;
	}

	public void traverse(Integer node, int depth) {
		System.out.println("Node is :" + node + " At Depth :" + depth);
		if (postDomTree.containsKey(node)) {
			ArrayList<Integer> succs = postDomTree.get(node);
			for (int succIndex = 0; succIndex < succs.size(); succIndex++) {
				// A child reached from more than one parent keeps only the parent and depth
				// written last.
				lookup.put(succs.get(succIndex), new cfgEdge(node, depth + 1));
				traverse(succs.get(succIndex), depth + 1);
			}
		}
	}
}
