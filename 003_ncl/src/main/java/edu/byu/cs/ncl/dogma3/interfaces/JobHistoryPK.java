/*
 * Composite key of jobid, period begin and period end that identifies a job history record.
 * hashCode and toString fill their cached results lazily, and each setter clears both caches so
 * they are recomputed on the next call. In equals, two null fields count as a match and a null on
 * one side only as a mismatch.
 */
package edu.byu.cs.ncl.dogma3.interfaces;

public class JobHistoryPK implements java.io.Serializable { 

    /**
     * Zero means not yet computed, so a key whose field hashes sum to zero is recomputed on every
     * call.
     */
    private int _hashCode = 0;
    private StringBuffer _toStringValue = null;

    /**
     * These fields are public; assigning them directly does not clear the caches the way the
     * setters do.
     */
    public java.lang.Integer jobid;
    public java.lang.Long periodBegin;
    public java.lang.Long periodEnd;

    public JobHistoryPK() {

    }

    public JobHistoryPK(
        java.lang.Integer jobid,
        java.lang.Long periodBegin,
        java.lang.Long periodEnd)
    {
            this.jobid = jobid;
        this.periodBegin = periodBegin;
        this.periodEnd = periodEnd;
    }

    public java.lang.Integer getJobid() {
        return jobid;
    }

    public java.lang.Long getPeriodBegin() {
        return periodBegin;
    }

    public java.lang.Long getPeriodEnd() {
        return periodEnd;
    }

    public void setJobid(java.lang.Integer jobid) {
        this.jobid = jobid;
        // Clearing both caches here keeps hashCode and toString in line with the new value.
        _hashCode = 0;
        _toStringValue = null;
    }

    public void setPeriodBegin(java.lang.Long periodBegin) {
        this.periodBegin = periodBegin;
        _hashCode = 0;
        _toStringValue = null;
    }

    public void setPeriodEnd(java.lang.Long periodEnd) {
        this.periodEnd = periodEnd;
        _hashCode = 0;
        _toStringValue = null;
    }

    public int hashCode() {
        if (_hashCode == 0) {
                if (jobid != null) {
                    // The hash is the sum of the field hashes, with nulls skipped. For example,
                    // jobid 5, periodBegin 100 and periodEnd 200 give 5+100+200 = 305, since small
                    // non-negative Integer and Long values hash to themselves.
                    _hashCode += jobid.hashCode();
                }
            if (periodBegin != null) {
                _hashCode += periodBegin.hashCode();
            }
            if (periodEnd != null) {
                _hashCode += periodEnd.hashCode();
            }
        }
        return _hashCode;
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof JobHistoryPK)) {
            return false;
        }
        JobHistoryPK pk = (JobHistoryPK)obj;
        boolean eq = true;
        if (obj == null) {
            eq = false;
        }
            else {
                // Both jobids null counts as a match, and one null beside one non-null forces
                // false; the later fields can only keep the result or make it false.
                if (this.jobid == null && ((JobHistoryPK)obj).getJobid() == null)
                    eq = true;
                else if (this.jobid != null && ((JobHistoryPK)obj).getJobid() != null)
                    eq = eq && this.jobid.equals(pk.jobid);
                else
                    eq = false;
            
            if (this.periodBegin == null && ((JobHistoryPK)obj).getPeriodBegin() == null) {
                // both null: keep the result of the previous fields
            }
            else if (this.periodBegin != null && ((JobHistoryPK)obj).getPeriodBegin() != null)
                eq = eq && this.periodBegin.equals(pk.periodBegin);
            else
                eq = false;
        
            if (this.periodEnd == null && ((JobHistoryPK)obj).getPeriodEnd() == null) {
                // both null: keep the result of the previous fields
            }
            else if (this.periodEnd != null && ((JobHistoryPK)obj).getPeriodEnd() != null)
                eq = eq && this.periodEnd.equals(pk.periodEnd);
            else
                eq = false;
    
        }
        return eq;
    }

    public String toString() {
        if (_toStringValue == null) {
            // Example: jobid 5, periodBegin 100 and periodEnd 200 give [.5.100.200.], and a null
            // field prints as null.
            _toStringValue = new StringBuffer("[.");
                _toStringValue.append(this.jobid).append('.');
            _toStringValue.append(this.periodBegin).append('.');
            _toStringValue.append(this.periodEnd).append('.');
            _toStringValue.append(']');
        }
        return _toStringValue.toString();
    }

}
