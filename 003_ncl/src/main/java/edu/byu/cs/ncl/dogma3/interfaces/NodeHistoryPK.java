/*
 * Holds the two-part key of begin and end periods as public Long fields, with lazily cached hash
 * and string forms. The two setters clear both caches so the next hashCode or toString call
 * recomputes them; assigning the public fields directly leaves any cached value in place. Equality
 * compares both parts, treating two nulls as a match.
 */
package edu.byu.cs.ncl.dogma3.interfaces;

/**
 * Primary key class for the <code>NodeHistory</code> entity bean.
 */

public class NodeHistoryPK implements java.io.Serializable {

    /**
     * Zero means the hash has not been computed; a key whose parts sum to zero is recomputed on
     * every call.
     */
    private int _hashCode = 0;
    private StringBuffer _toStringValue = null;

    public java.lang.Long periodBegin;
    public java.lang.Long periodEnd;

    public NodeHistoryPK() {}

    public NodeHistoryPK(java.lang.Long periodBegin, java.lang.Long periodEnd) {
        this.periodBegin = periodBegin;
        this.periodEnd = periodEnd;
    }

    /**
     * Getter methods
     */
    public java.lang.Long getPeriodBegin() {
        return periodBegin;
    }

    public java.lang.Long getPeriodEnd() {
        return periodEnd;
    }

    /**
    * Enables the <code>Homes</code> to set the primary key
    */
    public void setPeriodBegin(java.lang.Long periodBegin) {
        this.periodBegin = periodBegin;
        _hashCode = 0;
        _toStringValue = null;
    }

    /**
    * Enables the <code>Homes</code> to set the primary key
    */
    public void setPeriodEnd(java.lang.Long periodEnd) {
        this.periodEnd = periodEnd;
        _hashCode = 0;
        _toStringValue = null;
    }

    /**
     * Overrides the hashcode method for this class
     */

    public int hashCode() {
        // Sums the two Long hashes, with a null part adding nothing: begin 5 and end 7 give 5 + 7
        // = 12, and so does begin 7 with end 5.
        if (_hashCode == 0) {
            if( this.periodBegin != null ) {
                _hashCode += periodBegin.hashCode();
            }

            if( this.periodEnd != null ) {
                _hashCode += periodEnd.hashCode();
            }

        }
        return _hashCode;
    }

    /**
     * Overrides the equals method for this class
     */

    public boolean equals(java.lang.Object obj) {
        // The instanceof test also rejects null, returning false before any field is read.
        if (!(obj instanceof NodeHistoryPK)) return false;
        NodeHistoryPK pk = (NodeHistoryPK)obj;
        boolean eq = true;
        if (obj == null) {
            eq = false;
        }
        else {
            // Both begin values null counts as a match; exactly one null sets the result to false.
            if( this.periodBegin == null && ((NodeHistoryPK)obj).getPeriodBegin() == null) {
                eq = true;
            }
            else if( this.periodBegin != null && ((NodeHistoryPK)obj).getPeriodBegin() != null ) {
                eq = eq && this.periodBegin.equals(pk.periodBegin);
            }
            else {
                eq = false;
            }

            if( this.periodEnd == null && ((NodeHistoryPK)obj).getPeriodEnd() == null) {
                // both null: keep the result of the periodBegin comparison
            }
            else if( this.periodEnd != null && ((NodeHistoryPK)obj).getPeriodEnd() != null ) {
                eq = eq && this.periodEnd.equals(pk.periodEnd);
            }
            else {
                eq = false;
            }

        }
        return eq;
    }

    /**
     * Overrides the toString method for this class
     */

    public String toString() {
        // For begin 5 and end 7 this builds "[.5.7.]"; a null part appears as "null".
        if (_toStringValue == null) {
            _toStringValue = new StringBuffer("[.");
            _toStringValue.append(periodBegin).append('.');
            _toStringValue.append(periodEnd).append('.');
            _toStringValue.append(']');
        }
        return _toStringValue.toString();
    }
}
