/*
 * Computes post-dominator sets by giving the inherited fixed-point loop in buildSet a reversed
 * graph. Each node's predecessors are its CFG successors, the entry node's only one is the first
 * instruction, and an instruction without successors gets the exit node. The exit node is seeded
 * with just itself, and every other node, entry included, with all nodes. getRoot returns exit, so
 * the tree and the control dependency code start there.
 */
package edu.byu.cs.analysis.dependency;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.apache.bcel.generic.MethodGen;
import org.apache.bcel.verifier.structurals.ControlFlowGraph;
import org.apache.bcel.verifier.structurals.InstructionContext;

public class PostDominanceSet extends DominanceSet {

    public PostDominanceSet(ControlFlowGraph cfg, MethodGen mg) {

        super(cfg, mg);
        // Replaces the map built by the superclass constructor with a new empty one.
        this.Dnodes = new HashMap<Integer, Set<Integer>>();
    }

    @Override
    public void computePredecessors() {

        InstructionContext[] ic = cfg.contextsOf(mg.getInstructionList().getInstructionHandles());

        allNodes.add(entryNode);
        allNodes.add(exitNode);

        for (int contextIndex = 0; contextIndex < ic.length; contextIndex++) {

            int parentPosition = ic[contextIndex].getInstruction().getPosition();
            allNodes.add(parentPosition);

            if (contextIndex == 0) {
                ArrayList<Integer> pred = new ArrayList<Integer>();
                // The first instruction is entry's reversed predecessor, so entry ends up
                // post-dominated by whatever post-dominates that instruction.
                pred.add(ic[contextIndex].getInstruction().getPosition());
                predecessors.put(entryNode, pred);
            }

            // On the reversed graph the CFG successors act as predecessors
            for (InstructionContext succ : ic[contextIndex].getSuccessors()) {

                if (!predecessors.containsKey(parentPosition)) {
                    ArrayList<Integer> pred = new ArrayList<Integer>();
                    pred.add(succ.getInstruction().getPosition());
                    predecessors.put(parentPosition, pred);
                } else {
                    ArrayList<Integer> pred = predecessors.get(parentPosition);
                    if (!pred.contains(succ.getInstruction().getPosition())) {
                        pred.add(succ.getInstruction().getPosition());
                        predecessors.put(parentPosition, pred);
                    }
                }
            }

            // The exit node becomes the reversed predecessor of an instruction with no successors,
            // putting exit in its post-dominator set; the list is stored under the instruction,
            // not under exit.
            if (ic[contextIndex].getSuccessors().length == 0) {
                ArrayList<Integer> pred = null;
                if (!predecessors.containsKey(exitNode))
                    pred = new ArrayList<Integer>();
                else
                    pred = predecessors.get(exitNode);

                pred.add(exitNode);
                predecessors.put(ic[contextIndex].getInstruction().getPosition(), pred);
            }
        }

        /* Need to capture entry and exit nodes as well*/

        Set<Integer> n0 = new HashSet<Integer>();
        // Exit is the root: only the exit node itself post-dominates it.
        n0.add(exitNode);
        Dnodes.put(exitNode, n0);

        // Starts at -1 so entry is also seeded with all nodes; -2 was set just above.
        for (int contextIndex = entryNode; contextIndex < ic.length; contextIndex++) {
            Set<Integer> N = new HashSet<Integer>();
            N.addAll(allNodes);

            if (contextIndex < 0) {
                Dnodes.put(contextIndex, N);
            } else {
                Dnodes.put(ic[contextIndex].getInstruction().getPosition(), N);
            }
        }
    }

    @Override
    public int getRoot() {
        return exitNode;
    }
}
