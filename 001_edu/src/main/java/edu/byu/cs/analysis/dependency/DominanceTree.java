/*
 * Turns the sets of a DominanceSet, or the post-dominator sets of a PostDominanceSet, into a tree
 * rooted at that set's root. buildTree copies the sets and strips each node out of its own set. It
 * then runs a breadth-first pass from the root: each dequeued node is removed from every remaining
 * set, and a node whose set becomes empty is attached as that node's child and queued. traverse
 * then records each node's depth and the parent edge for each child in lookup, which
 * ControlDependency uses to walk upward. print and printToDot dump postDomTree.
 */
package edu.byu.cs.analysis.dependency;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Set;

import org.apache.bcel.verifier.structurals.InstructionContext;

public class DominanceTree {

    Integer root;

    /**
     * Parent to children; only nodes that have children appear as keys.
     */
    HashMap<Integer, ArrayList<Integer>> postDomTree;
    /**
     * Child to the edge from its parent; the root has no entry.
     */
    HashMap<Integer, DomTreeEdge> lookup;
    /**
     * Node to depth, with the root at 0.
     */
    HashMap<Integer, Integer> depthLookup;

    DominanceSet DSet;

    public DominanceTree(DominanceSet DSet) {
        postDomTree = new HashMap<Integer, ArrayList<Integer>>();
        lookup = new HashMap<Integer, DomTreeEdge>();
        depthLookup = new HashMap<Integer, Integer>();
        this.DSet = DSet;
    }

    public DominanceSet getDominanceSet() {
        return DSet;
    }

    public void printToDot() throws IOException {
        Writer output = null;
        // Writes testingDom.dot in the working directory, replacing any file already there; each
        // parent gets a label line and one arrow line per child.
        File file = new File("testingDom.dot");
        try {
            output = new BufferedWriter(new FileWriter(file));
        } catch (IOException e) {
            throw e;
        }

        try {
        output.write("digraph sequence { \n");
        output.write(
                "\t size=\"6,6\"; \n" +
                        " \t node [ shape = record, style = filled ]; \n" +
                        "\t edge [ fontsize=18, size=24, color=magenta, style=solid]; \n");

        Iterator<Integer> it = postDomTree.keySet().iterator();

        while (it.hasNext()) {
            Integer key = it.next();
            output.write("\t" + key.toString() + "[ label = \"" + key.toString() + " \" " + "color = lightblue, style = filled];\n");
            ArrayList<Integer> vals = postDomTree.get(key);
            for (int valIndex = 0; valIndex < vals.size(); valIndex++) {
                output.write(key.toString() + " -> " + vals.get(valIndex).toString() + "\n");
            }
        }
        output.write("}");
        } finally {
            // Closing in finally releases the file even when a write throws.
            output.close();
        }
    }

    public void print() {
        Iterator<Integer> it = postDomTree.keySet().iterator();
        while (it.hasNext()) {
            Integer key = it.next();
            ArrayList<Integer> vals = postDomTree.get(key);
            System.out.print("[" + key + "]");
            for (int valIndex = 0; valIndex < vals.size(); valIndex++) {
                System.out.print(vals.get(valIndex) + "\t");
            }
            System.out.println();
        }
    }

    public void setRoot(Integer rootVal) {
        this.root = rootVal;
    }

    /**
     * Adds child under parent only once; repeating the call leaves the list unchanged.
     */
    public void addEdgeInTree(Integer parent, Integer child) {
        if (postDomTree.containsKey(parent)) {
            ArrayList<Integer> currentChildren = postDomTree.get(parent);
            if (!currentChildren.contains(child)) {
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

    public void buildTree() {

        InstructionContext[] ic = DSet.cfg.contextsOf(DSet.mg.getInstructionList().getInstructionHandles());
        Queue<Integer> queue = new LinkedList<Integer>();
        queue.add(DSet.getRoot());
        setRoot(DSet.getRoot());

        // Works on copies, so the removals below leave the DominanceSet's own sets untouched.
        HashMap<Integer, Set<Integer>> Dnodes = new HashMap<Integer, Set<Integer>>();
        HashMap<Integer, Set<Integer>> orgDNodes = DSet.getDominanceSet();

        Iterator<Integer> it = orgDNodes.keySet().iterator();
        while (it.hasNext()) {
            Integer key = it.next();
            Set<Integer> vals = new HashSet<Integer>();
            vals.addAll(orgDNodes.get(key));
            Dnodes.put(key, vals);
        }

        // Same walk from -2 to the last index as DominanceSet; every node must already have a set,
        // or the JVM exits with status 1, so buildSet has to run first.
        for (int contextIndex = DominanceSet.exitNode; contextIndex < ic.length; contextIndex++) {
            int position;
            if (contextIndex > DominanceSet.entryNode) {
                position = ic[contextIndex].getInstruction().getPosition();
            } else {
                position = contextIndex;
            }
            if (Dnodes.containsKey(position)) {
                Set<Integer> doms = Dnodes.get(position);
                // Removing the node itself leaves only its strict dominators; the root's set
                // becomes empty.
                if (doms.contains(position)) {
                    doms.remove(position);
                }
                Dnodes.put(position, doms);
            } else {
                System.err.println("The Dominance Set is either not built correctly or there is an error in it");
                System.exit(1);
            }
        }

        while (queue.size() > 0) {

            Integer element = queue.peek();
            queue.remove();
            int position;
            for (int contextIndex = DominanceSet.exitNode; contextIndex < ic.length; contextIndex++) {
                if (contextIndex < 0) {
                    position = contextIndex;
                } else {
                    position = ic[contextIndex].getInstruction().getPosition();
                }

                Set<Integer> domNodes = Dnodes.get(position);

                // Prints each member still left in the exit node's set on every dequeue.
                if (position == -2) {
                    Iterator<Integer> ittt = domNodes.iterator();
                    while (ittt.hasNext()) {
                        System.out.println(ittt.next() + "&&&&**&&(*&");
                    }
                }

                // The size check skips the root and nodes already attached. A node goes under the
                // dequeued element whose removal empties its set. Example: node 9 with strict
                // dominators {-1, 0, 4} is left with {4} after -1 and 0 are removed, and dequeuing
                // 4 adds the edge 4 -> 9.
                if (domNodes.size() > 0 && domNodes.contains(element)) {
                    domNodes.remove(element);
                    if (domNodes.size() == 0) {
                        addEdgeInTree(element, position);
                        queue.add(position);
                    }
                }
            }
        }
        // Depths and parent edges can only be filled once the whole tree exists.
        traverse(root, 0);
    }

    /**
     * Recursive depth-first walk; the recursion is as deep as the tree is tall.
     */
    public void traverse(Integer node, int depth) {

        depthLookup.put(node, depth);
        if (postDomTree.containsKey(node)) {
            ArrayList<Integer> succs = postDomTree.get(node);
            for (int succIndex = 0; succIndex < succs.size(); succIndex++) {
                // The edge stores the parent and the parent's depth in its second field.
                lookup.put(succs.get(succIndex), new DomTreeEdge(node, depth));
                traverse(succs.get(succIndex), depth + 1);
            }
        }
    }

    /**
     * Parent link for a tree node; as built by traverse, the second field holds the parent's
     * depth, not a node.
     */
    class DomTreeEdge {

        Integer parent;
        Integer child;

        public DomTreeEdge(Integer parent, Integer child) {
            this.parent = parent;
            this.child = child;
        }

        public Integer getParent() {
            return parent;
        }

        public Integer getChild() {
            return child;
        }
    }
}
