/*
 * Holds a job history record's jobid, period begin, period end and cpus as a serializable value,
 * with a flag per field that records whether that field has been assigned. The first three fields
 * are mirrored in a JobHistoryPK that the setters keep in step, so the key returned by
 * getPrimaryKey follows later changes. equals matches only when both sides have all three key
 * flags set. It compares those fields and then leaves the cpus check to isIdentical, while
 * hashCode mixes all four fields.
 */
package edu.byu.cs.ncl.dogma3.interfaces;

import java.io.Serializable;

/**
 * Java value class for entity bean.
 *
 */
public class JobHistoryLightValue implements Serializable {

    //
    // Member variables
    //
    private java.lang.Integer jobid;
    /**
     * Each HasBeenSet flag starts false and becomes true on any setter call, even one that passes
     * null; hasIdentity reads only the three key flags.
     */
    private boolean jobidHasBeenSet = false;
    private java.lang.Long periodBegin;
    private boolean periodBeginHasBeenSet = false;
    private java.lang.Long periodEnd;
    private boolean periodEndHasBeenSet = false;
    private java.lang.Integer cpus;
    private boolean cpusHasBeenSet = false;

    /**
     * Mirrors jobid, periodBegin and periodEnd; each constructor assigns it a key object, and the
     * setters rely on that when they forward values to it.
     */
    private JobHistoryPK pk;

    //
    // Constructors
    //
    public JobHistoryLightValue() {
        // This path leaves every field null and every flag false, so until all three key setters
        // have run, equals fails against any other instance.
        pk = new JobHistoryPK();
    }

    public JobHistoryLightValue(
        java.lang.Integer jobid,
        java.lang.Long periodBegin,
        java.lang.Long periodEnd,
        java.lang.Integer cpus)
    {
        
        this.jobid = jobid;
        this.jobidHasBeenSet = true;
        this.periodBegin = periodBegin;
        this.periodBeginHasBeenSet = true;
        this.periodEnd = periodEnd;
        this.periodEndHasBeenSet = true;
        this.cpus = cpus;
        this.cpusHasBeenSet = true;
    
        // Built after the fields are assigned so the getters return the new values; the key is a
        // fresh object of this value's own.
        this.pk = new JobHistoryPK(getJobid(), getPeriodBegin(), getPeriodEnd());
    
    }

    /** Copy constructor.
     */
    public JobHistoryLightValue(JobHistoryLightValue otherValue) {
        this.jobid = otherValue.jobid;
        this.jobidHasBeenSet = true;
        this.periodBegin = otherValue.periodBegin;
        this.periodBeginHasBeenSet = true;
        this.periodEnd = otherValue.periodEnd;
        this.periodEndHasBeenSet = true;
        this.cpus = otherValue.cpus;
        this.cpusHasBeenSet = true;
    
        // The copy marks every field as set even when the source never set it, so a copy of an
        // empty value has identity while its source does not.
        this.pk = new JobHistoryPK(getJobid(), getPeriodBegin(), getPeriodEnd());
    
    }

    public JobHistoryPK getPrimaryKey() {
        return pk;
    }

    /**
     * The given key object itself becomes the stored key, and the three setters then write its own
     * values back into it, which also clears its cached hash and string; a null key fails on the
     * first field read.
     */
    public void setPrimaryKey(JobHistoryPK pk) {
        this.pk = pk;
        setJobid(pk.jobid);
        setPeriodBegin(pk.periodBegin);
        setPeriodEnd(pk.periodEnd);
    }

    //
    // Getter/Setter methods for each attribute
    //
    public java.lang.Integer getJobid() {
        return jobid;
    }

    public void setJobid(java.lang.Integer jobid) {
        this.jobid = jobid;
        this.jobidHasBeenSet = true;
        // Keeps the key in step with the field; getPrimaryKey hands out this same key object, so a
        // caller holding it sees the change.
        pk.setJobid(jobid);
    }

    public boolean jobidHasBeenSet() {
        return jobidHasBeenSet;
    }

    public java.lang.Long getPeriodBegin() {
        return periodBegin;
    }

    public void setPeriodBegin(java.lang.Long periodBegin) {
        this.periodBegin = periodBegin;
        this.periodBeginHasBeenSet = true;
        pk.setPeriodBegin(periodBegin);
    }

    public boolean periodBeginHasBeenSet() {
        return periodBeginHasBeenSet;
    }

    public java.lang.Long getPeriodEnd() {
        return periodEnd;
    }

    public void setPeriodEnd(java.lang.Long periodEnd) {
        this.periodEnd = periodEnd;
        this.periodEndHasBeenSet = true;
        pk.setPeriodEnd(periodEnd);
    }

    public boolean periodEndHasBeenSet() {
        return periodEndHasBeenSet;
    }

    public java.lang.Integer getCpus() {
        return cpus;
    }

    public void setCpus(java.lang.Integer cpus) {
        this.cpus = cpus;
        // No key update here, because cpus is not part of the primary key.
        this.cpusHasBeenSet = true;
    }

    public boolean cpusHasBeenSet() {
        return cpusHasBeenSet;
    }

    /**
     * Returns a brief description of this JobHistoryLightValue in the form
     * <pre>"{jobid=xxx periodBegin=xxx periodEnd=xxx cpus=xxx}"</pre>
     * @return a String representation of this object.
     */
    public String toString() {
        StringBuffer str = new StringBuffer("{");
        // A null field prints as the text null, for example {jobid=5 periodBegin=null
        // periodEnd=null cpus=2}.
        str.append(new StringBuffer().append("jobid=").append(getJobid()).append(" ")
            .append("periodBegin=").append(getPeriodBegin()).append(" ")
            .append("periodEnd=").append(getPeriodEnd()).append(" ")
            .append("cpus=").append(getCpus()).toString());
        str.append('}');
        return str.toString();
    }

    protected boolean hasIdentity() {
        boolean ret = true;
        ret = ret && this.jobidHasBeenSet;
        ret = ret && this.periodBeginHasBeenSet;
        ret = ret && this.periodEndHasBeenSet;
        return ret;
    }

    public boolean equals(Object other)
    {
        if (this == other)
            return true;
        // If any of the three key flags is unset, two distinct objects are never equal, even when
        // their values match.
        if (!hasIdentity())
            return false;
        if (other instanceof JobHistoryLightValue) {
            JobHistoryLightValue that = (JobHistoryLightValue)other;
            if (!that.hasIdentity())
                return false;
            boolean lEquals = true;
            if (this.jobid == null) {
                lEquals = lEquals && (that.jobid == null);
            } else {
                lEquals = lEquals && this.jobid.equals(that.jobid);
            }
            if (this.periodBegin == null) {
                lEquals = lEquals && (that.periodBegin == null);
            } else {
                lEquals = lEquals && this.periodBegin.equals(that.periodBegin);
            }
            if (this.periodEnd == null) {
                lEquals = lEquals && (that.periodEnd == null);
            } else {
                lEquals = lEquals && this.periodEnd.equals(that.periodEnd);
            }

            // Matching key fields are not enough; cpus must also match, which isIdentical checks.
            lEquals = lEquals && isIdentical(that);

            return lEquals;
        }
        return false;
    }

    /**
     * Compares all attributes, except primary keys, for equality.
     * @param other object
     * @return true if other object is identical
     * @see #equals(Object)
     */
    public boolean isIdentical(Object other)
    {
        if (other instanceof JobHistoryLightValue) {
            JobHistoryLightValue that = (JobHistoryLightValue)other;
            boolean lEquals = true;
            // Compare cpus
            if (this.cpus == null) {
                lEquals = lEquals && (that.cpus == null);
            } else {
                lEquals = lEquals && this.cpus.equals(that.cpus);
            }

            return lEquals;
        }
        return false;
    }

    public int hashCode() {
        int result = 17;
        // Worked example: jobid 1 with all other fields null gives 17*37+1 = 630, then 630*37 =
        // 23310, then 862470, then 31911390.
        result = 37 * result + ((this.jobid != null) ? this.jobid.hashCode() : 0);
        result = 37 * result + ((this.periodBegin != null) ? this.periodBegin.hashCode() : 0);
        result = 37 * result + ((this.periodEnd != null) ? this.periodEnd.hashCode() : 0);
        result = 37 * result + ((this.cpus != null) ? this.cpus.hashCode() : 0);
        return result;
    }

}
