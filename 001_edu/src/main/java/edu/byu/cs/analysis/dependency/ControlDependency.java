/*
 * Computes which instructions of a method are control dependent on which branches, using the
 * post-dominator sets and the post-dominator tree. buildSet registers a union-find node for every
 * position, collects the CFG edges whose target does not post-dominate their source, and records
 * each such edge's branch value. LeastCommonAncestor then walks the post-dominator tree depth
 * first from the exit node. Each collected edge is resolved once both of its ends are finished:
 * the nodes from its target up to the lowest common ancestor of its two ends become one
 * ControlNode in controlD. getControlDependentNode answers queries from that set.
 */
package edu.byu.cs.analysis.dependency;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.bcel.generic.InstructionHandle;
import org.apache.bcel.verifier.structurals.InstructionContext;

public class ControlDependency {

    /**
     * Read only: postDomTree gives the children for the traversal and lookup gives the parent used
     * when walking upward.
     */
    PostDominanceTree pdt;
    PostDominanceSet DSet;

    /**
     * One union-find node per instruction position, plus -1 for entry and -2 for exit, filled by
     * buildSet; LeastCommonAncestor looks every node up here, so buildSet has to run before it.
     */
    HashMap<Integer, pdNode> pdNodes;
    /**
     * CFG edges (source, target) where the target does not post-dominate the source; only these
     * edges can create a control dependency.
     */
    ArrayList<ControlEdge> setS;

    /**
     * ControlNode does not override equals, so the same dependency found twice stays as two
     * members.
     */
    Set<ControlNode> controlD;   // holds control dependency



    /**
     * Only edges between two instructions get a value here; the extra entry and exit edges in setS
     * never do.
     */
    HashMap<ControlEdge, Integer> controlVals; // maps control edges to branch condition

    public ControlDependency(PostDominanceTree DTree, PostDominanceSet DSet) {
        this.pdt = DTree;
        this.DSet = DSet;
        pdNodes = new HashMap<Integer, pdNode>();
        controlD = new HashSet<>();
        controlVals = new HashMap<>();
    }

    public Set<ControlNode> getControlNodes() { return controlD; }

    // This function is used as the mean to reach the other data structures built.
    // It sets up the execution of others.  This function assumes that the tree has
    // already been built (if the tree has not been built then the function should
    // not be executed)
    public void computeControlDependency() {
        // The order matters: buildSet fills pdNodes before the traversal reads them, and the
        // traversal starts at the exit node, which is the post-dominator root.
        setS = buildSet(DSet.cfg.contextsOf(DSet.mg.getInstructionList().getInstructionHandles()));
        LeastCommonAncestor(DSet.getRoot());

    }

    /**
     * Scans every ControlNode and returns its position and branch value when its dependent list
     * holds element, skipping a node that depends on itself; for example 4:1-->[7, 4] gives "4 :
     * 1" for element 7 but nothing for element 4. The list is empty when nothing matches.
     */
    public List<ControlLocation> getControlDependentNode(Integer element) {
        List<ControlLocation> retVal = new ArrayList<>();

        Iterator<ControlNode> it = controlD.iterator();
        while (it.hasNext()) {
            ControlNode cn = it.next();
            if(cn.getControlDependentNodes().contains(element)
                    && cn.controlNodePosition.intValue() != element.intValue()) {
                retVal.add(new ControlLocation(cn.getControlNodePos(), cn.getBranchCondition()));
            }
        }
        return retVal;
    }

    // Tarjan's Lowest-Common Ancestor Algorithm
    public void LeastCommonAncestor(Integer nodeIndex) {

        // Tarjan step: u starts as its own set and its own ancestor; after each child subtree
        // finishes, it is merged into u and the merged set's representative points back to u as
        // ancestor.
        pdNode u = pdNodes.get(nodeIndex);
        MakeSet(u);
        u.setAncestor(u);
        if (pdt.postDomTree.containsKey(u.getNodePosition())) {

            ArrayList<Integer> succ = pdt.postDomTree.get(u.getNodePosition());

            for (int succIndex = 0; succIndex < succ.size(); succIndex++) {
                pdNode v = pdNodes.get(succ.get(succIndex));
                LeastCommonAncestor(v.getNodePosition());
                Union(u, v);
                pdNode findU = Find(u);
                findU.setAncestor(u);
            }
        }
        // Black marks a finished node; an edge's common ancestor is only known once its other end
        // is black, so each edge is resolved when its second end finishes.
        u.setColor("black");

        for (int setIndex = 0; setIndex < setS.size(); setIndex++) {
            ControlEdge element = setS.get(setIndex);
            pdNode v = null;
            // Whichever end finished last, x is passed as the CFG source and y as the target; the
            // finished end v yields the ancestor through Find(v).
            if (element.getParentNodeId() == u.getNodePosition()) {
                v = pdNodes.get(element.getChildNodeId());
                if (v.getColor().equals("black")) {
                    addToControlDepedendentSet(u.getNodePosition(), v.getNodePosition(), v);
                }
            }
            else if (element.getChildNodeId() == u.getNodePosition()) {
                v = pdNodes.get(element.getParentNodeId());
                if (v.getColor().equals("black")) {
                    addToControlDepedendentSet(v.getNodePosition(), u.getNodePosition(), v);
                }
            }
        }
    }

    private void addToControlDepedendentSet(Integer x, Integer y, pdNode u) {
        ArrayList<Integer> cd = new ArrayList<>();
        // The lowest common ancestor of the two ends is the ancestor stored at the representative
        // of v's set.
        cd = allNodesAlongToCommonAncestor(x, y, Find(u).ancestor.getNodePosition(), cd);

        ControlEdge key = new ControlEdge(x, y);

        // ControlEdge has no equals or hashCode, so a get with the new key would miss; the map is
        // scanned and the endpoints are compared instead. An edge with no recorded branch value
        // adds nothing.
        Iterator<ControlEdge> edgeItr = controlVals.keySet().iterator();
        while (edgeItr.hasNext()) {
            ControlEdge ce = edgeItr.next();
            if (ce.childNode.intValue() == key.childNode.intValue()
                    && ce.parentNode.intValue() == key.parentNode.intValue()) {
                Integer branchVal = controlVals.get(ce);
                controlD.add(new ControlNode(x, branchVal, cd));
            }
        }
    }

    /**
     * Walks from B up the tree through lookup, adding each node into cd until the ancestor is
     * reached. Example: with parents 9→7→5, A=5, B=9 and ancestor 5, the result is [9, 7, 5]; with
     * ancestor 3 instead of 5 (9→7→3), it is [9, 7].
     */
    public ArrayList<Integer> allNodesAlongToCommonAncestor(int A, int B, int ancestor, ArrayList<Integer> cd) {

        // The ancestor itself is added only when it is the source A.
        if (B == ancestor) {
            if (A == ancestor) {
                cd.add(B);
            }
            return cd;
        }

        // A B with no parent edge (the root) ends the walk with the nodes found so far.
        if (pdt.lookup.containsKey(B)) {
            DominanceTree.DomTreeEdge edge = pdt.lookup.get(B);
            cd.add(B);
            allNodesAlongToCommonAncestor(A, edge.getParent(), ancestor, cd);
        }

        return cd;
    }

    public void MakeSet(pdNode x) {
        x.setParent(x);
        // Rank 0 replaces the constructor's -1 before any Union compares ranks.
        x.setRank(0);
    }

    public pdNode Find(pdNode x) {
        if (x.parent == x) {
            return x;
        }
        // Path compression: every node on the path is pointed straight at the root.
        x.setParent(Find(x.parent));
        return x.parent;
    }

    public void Union(pdNode x, pdNode y) {
        pdNode xRoot = Find(x);
        pdNode yRoot = Find(y);

        // Union by rank: the lower-ranked root goes under the higher one. Equal ranks make x's
        // root the new root and raise its rank. If both already share a root, nothing changes.
        if (xRoot.getRank() > yRoot.getRank()) {
            yRoot.setParent(xRoot);
        }
        else if (xRoot.getRank() < yRoot.getRank()) {
            xRoot.setParent(yRoot);
        }
        else if (xRoot != yRoot) {
            yRoot.setParent(xRoot);
            xRoot.setRank(xRoot.getRank() + 1);
        }
    }

    /**
     * Example: an if at 10 with successors 13 (its next handle) and 20, neither post-dominating
     * 10, adds (10,13) with value 0 and (10,20) with value 1.
     */
    public ArrayList<ControlEdge> buildSet(InstructionContext[] ic) {

        int entryNode = -1;
        int exitNode = -2;
        ArrayList<ControlEdge> relEdges = new ArrayList<>();

        // Entry and exit have no instruction, so they use -1 and -2, matching DominanceSet's
        // constants.
        pdNodes.put(entryNode, new pdNode(entryNode));
        pdNodes.put(exitNode, new pdNode(exitNode));

        for (int contextIndex = 0; contextIndex < ic.length; contextIndex++) {
            int parentPosition = ic[contextIndex].getInstruction().getPosition();
            pdNode aPDNode = new pdNode(parentPosition);
            pdNodes.put(parentPosition, aPDNode);
            // The entry-to-first edge is added only when the first instruction is not in the entry
            // node's post-dominator set.
            if (contextIndex == 0 && !postDominates(parentPosition, entryNode)) {
                ControlEdge ce = new ControlEdge(entryNode, parentPosition);
                relEdges.add(ce);
            }
            // Go To the Successors in CFG
            for (InstructionContext succ : ic[contextIndex].getSuccessors()) {
                int succPosition = succ.getInstruction().getPosition();
                if (!postDominates(succPosition, parentPosition)) {
                    ControlEdge ce = new ControlEdge(parentPosition, succPosition);
                    relEdges.add(ce);

                    // Branch value: the fall-through successor is 0, any other successor is 1
                    InstructionHandle ih = ic[contextIndex].getInstruction();
                    InstructionHandle succIh = ih.getNext();
                    InstructionHandle trueSucc = succ.getInstruction();
                    if (succIh == trueSucc) {
                        controlVals.put(ce, 0);
                    }
                    else {
                        controlVals.put(ce, 1);
                    }
                }
            }
            // An instruction with no successors is linked to exit unless exit post-dominates it.
            if (ic[contextIndex].getSuccessors().length == 0 && !postDominates(exitNode, parentPosition)) {
                ControlEdge ce = new ControlEdge(parentPosition, exitNode);
                relEdges.add(ce);
            }
        }
        return relEdges;
    }

    /**
     * True when a is in the stored post-dominator set of b; false when b has no set.
     */
    public boolean postDominates(Integer a, Integer b) {
        if (DSet.Dnodes.containsKey(b) && DSet.Dnodes.get(b).contains(a))
            return true;
        return false;
    }
}
