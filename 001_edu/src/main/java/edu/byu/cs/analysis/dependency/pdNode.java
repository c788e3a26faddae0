/*
 * Mutable per-node state for ControlDependency's lowest-common-ancestor pass: a union-find parent
 * and rank, the ancestor recorded for the node's set, and a color that turns "black" once the
 * node's subtree is finished.
 */
package edu.byu.cs.analysis.dependency;

class pdNode {

    int nodePosition;
    pdNode parent;
    int rank;
    pdNode ancestor;
    String color;

    public pdNode(int nodePosition) {
        this.nodePosition = nodePosition;
        parent = null;
        ancestor = null;
        rank = -1;
        // A node starts white with rank -1 and no parent; MakeSet must run before Find or Union,
        // because Find follows parent.
        color = new String("white");
    }

    public void setParent(pdNode parent) {
        this.parent = parent;
    }

    public pdNode getParent() {
        return parent;
    }

    public int getNodePosition() {
        return nodePosition;
    }

    public void setRank(int rank) { this.rank = rank; }

    public int getRank() { return rank; }

    public pdNode getAncestor() { return ancestor; }

    public String getColor() { return color; }

    public void setAncestor(pdNode ancestor) { this.ancestor = ancestor; }

    public void setColor(String color) { this.color = color; }
}
