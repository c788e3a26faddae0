/*
 * Records one control dependency: the position of the branch instruction, the branch value of the
 * edge that creates the dependency, and the positions that depend on it. The list is stored as
 * given, with no copy. It prints as position:value-->[positions].
 */
package edu.byu.cs.analysis.dependency;

import java.util.ArrayList;

public class ControlNode {

    Integer controlNodePosition;
    Integer branchCondition;
    ArrayList<Integer> controlDependentNodePosition;

    public ControlNode(Integer controlNodePosition, Integer branchCondition, ArrayList<Integer> controlDependentNodePosition) {
        this.controlNodePosition = controlNodePosition;
        this.branchCondition = branchCondition;
        this.controlDependentNodePosition = controlDependentNodePosition;
    }

    public Integer getControlNodePos() { return controlNodePosition; }

    public Integer getBranchCondition() { return branchCondition; }
    public ArrayList<Integer> getControlDependentNodes() { return controlDependentNodePosition; }

    @Override
    public String toString() {
        return (Integer.toString(controlNodePosition) +
                ":" + Integer.toString(branchCondition) +
                "-->" + controlDependentNodePosition.toString());
    }
}
