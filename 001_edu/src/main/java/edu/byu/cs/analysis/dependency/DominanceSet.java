/*
 * Computes, for each instruction position of a BCEL method and for the synthetic entry (-1) and
 * exit (-2) nodes, the set of nodes that dominate it, by iterating to a fixed point.
 * computePredecessors builds a predecessor map from the control flow graph, linking the first
 * instruction to entry and each instruction without successors to exit. It then seeds entry's set
 * with itself and every other set with all nodes. buildSet calls it, then keeps recomputing each
 * set as the node plus the intersection of its predecessors' sets until a full pass changes
 * nothing. PostDominanceSet reuses that loop on a reversed graph.
 */
package edu.byu.cs.analysis.dependency;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.apache.bcel.generic.MethodGen;
import org.apache.bcel.verifier.structurals.ControlFlowGraph;
import org.apache.bcel.verifier.structurals.InstructionContext;

public class DominanceSet {

    /**
     * Maps a node to its predecessor positions, without duplicates; in this class the entry node
     * never becomes a key, so its set stays just itself.
     */
    protected HashMap<Integer, ArrayList<Integer>> predecessors = new HashMap<Integer, ArrayList<Integer>>();
    /**
     * Node to dominator set; after buildSet each set also contains the node itself.
     */
    protected HashMap<Integer, Set<Integer>> Dnodes;

    protected ControlFlowGraph cfg;
    protected MethodGen mg;

    /**
     * Every node seen, used as the starting value for every set except the root's.
     */
    protected Set<Integer> allNodes = new HashSet<Integer>();

    /**
     * Instruction positions are non-negative offsets, so these negative ids cannot collide with
     * them.
     */
    public static final int entryNode = -1;
    public static final int exitNode = -2;

    public DominanceSet(ControlFlowGraph cfg, MethodGen mg) {
        this.Dnodes = new HashMap<Integer, Set<Integer>>();
        this.cfg = cfg;
        this.mg = mg;
    }

    public HashMap<Integer, Set<Integer>> getDominanceSet() {
        return Dnodes;
    }

    public void computePredecessors() {

        InstructionContext[] ic = cfg.contextsOf(mg.getInstructionList().getInstructionHandles());

        allNodes.add(entryNode);
        allNodes.add(exitNode);

        for (int contextIndex = 0; contextIndex < ic.length; contextIndex++) {

            int parentPosition = ic[contextIndex].getInstruction().getPosition();
            allNodes.add(parentPosition);

            if (contextIndex == 0) {
                ArrayList<Integer> pred = new ArrayList<Integer>();
                pred.add(entryNode);
                predecessors.put(parentPosition, pred);
            }
            // An instruction with no successors, such as a return, becomes a predecessor of the
            // exit node.
            if (ic[contextIndex].getSuccessors().length <= 0) {
                ArrayList<Integer> pred = null;
                if (!predecessors.containsKey(exitNode))
                    pred = new ArrayList<Integer>();
                else
                    pred = predecessors.get(exitNode);
                pred.add(parentPosition);
                predecessors.put(exitNode, pred);
            }

            for (InstructionContext succ : ic[contextIndex].getSuccessors()) {
                int keyOfSuccessor = succ.getInstruction().getPosition();
                if (!predecessors.containsKey(keyOfSuccessor)) {
                    ArrayList<Integer> pred = new ArrayList<Integer>();
                    pred.add(parentPosition);
                    predecessors.put(keyOfSuccessor, pred);
                } else {
                    ArrayList<Integer> pred = predecessors.get(keyOfSuccessor);
                    // A switch with several cases going to one target reports that successor more
                    // than once; the check keeps a single entry.
                    if (!pred.contains(parentPosition)) {
                        pred.add(parentPosition);
                        predecessors.put(keyOfSuccessor, pred);
                    }
                }
            }
        }

        /* Need to capture entry and exit nodes as well*/

        Set<Integer> n0 = new HashSet<Integer>();
        n0.add(entryNode);
        Dnodes.put(entryNode, n0);

        // Runs from -2 up through the last index, skipping -1: index -2 seeds the exit node, and
        // each non-negative index seeds that instruction's set with all nodes.
        for (int contextIndex = exitNode; contextIndex < ic.length; contextIndex++) {
            if (contextIndex == entryNode) continue;
            Set<Integer> N = new HashSet<Integer>();
            N.addAll(allNodes);

            if (contextIndex < 0) {
                Dnodes.put(contextIndex, N);
            } else {
                Dnodes.put(ic[contextIndex].getInstruction().getPosition(), N);
            }
        }
    }

    public void buildSet() {

        computePredecessors();

        InstructionContext[] ic = cfg.contextsOf(mg.getInstructionList().getInstructionHandles());
        boolean DNChanged = true;

        while (DNChanged) {
            DNChanged = false;
            // Walks from the last instruction down to index -2; the indices -1 and -2 stand
            // directly for entry and exit.
            for (int contextIndex = ic.length - 1; contextIndex >= exitNode; contextIndex--) {

                int parentPosition;
                if (contextIndex <= entryNode) {
                    parentPosition = contextIndex;
                } else {
                    parentPosition = ic[contextIndex].getInstruction().getPosition();
                }

                Set<Integer> currentD = Dnodes.get(parentPosition);
                Set<Integer> tmp = new HashSet<Integer>();

                if (predecessors.containsKey(parentPosition)) {
                    ArrayList<Integer> preds = predecessors.get(parentPosition);

                    for (int predIndex = 0; predIndex < preds.size(); predIndex++) {

                        int predPosition = preds.get(predIndex).intValue();
                        // While tmp is empty it is filled from the predecessor's set; each later
                        // set is intersected in. Example: predecessors with sets {-1,0,3} and
                        // {-1,0,5} give {-1,0}, and then the node itself is added.
                        if (tmp.size() <= 0) {
                            tmp.addAll(Dnodes.get(predPosition));
                        } else {
                            tmp.retainAll(Dnodes.get(predPosition));
                        }
                    }
                }
                Set<Integer> n = new HashSet<Integer>();
                n.add(parentPosition);
                tmp.addAll(n);
                // Any set that differs from the previous pass forces another full pass.
                if (!currentD.equals(tmp)) {
                    DNChanged = true;
                }

                if (contextIndex < 0) {
                    Dnodes.put(contextIndex, tmp);
                } else {
                    Dnodes.put(ic[contextIndex].getInstruction().getPosition(), tmp);
                }
            }
        }
    }

    public void print() {

        System.out.println("*********************************************");
        Iterator<Integer> it = Dnodes.keySet().iterator();

        while (it.hasNext()) {
            Integer val = it.next();
            System.out.print("D(" + val + ")\t");
            Set<Integer> dominatorNodes = Dnodes.get(val);
            Iterator<Integer> itt = dominatorNodes.iterator();

            while (itt.hasNext())
                System.out.print(":  " + itt.next());
            System.out.println();
        }
    }

    /**
     * The tree builder and ControlDependency start from this node; the post-dominance subclass
     * returns exit instead.
     */
    public int getRoot() {
        return entryNode;
    }
}
