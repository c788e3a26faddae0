/*
 * Holds one directed control-flow edge as a source position and a target position, compared by
 * identity.
 */
package edu.byu.cs.analysis.dependency;

public class ControlEdge {

    Integer parentNode;
    Integer childNode;

    public ControlEdge(Integer parentNode, Integer childNode) {
        this.parentNode = parentNode;
        this.childNode = childNode;
    }

    public Integer getParentNodeId() { return parentNode; }
    public Integer getChildNodeId() { return childNode; }

}
