/*
 * One answer from getControlDependentNode: the controlling branch position and the branch value (0
 * fall-through, 1 other) it takes; it prints as "loc : value".
 */
package edu.byu.cs.analysis.dependency;

public class ControlLocation {

    Integer loc;
    Integer branchVal;

    public ControlLocation(Integer loc, Integer branchVal) {
        this.loc = loc;
        this.branchVal = branchVal;
    }

    public Integer getControlPosition() { return loc; }

    public Integer getBranchConditionVal() { return branchVal; }

    @Override
    public String toString() { return (loc.toString() + " : " + branchVal.toString()); }
}
