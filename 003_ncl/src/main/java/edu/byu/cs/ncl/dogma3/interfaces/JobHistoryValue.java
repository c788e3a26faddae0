/*
 * Extends the light value with a linked job value, keeping its own private copies of jobid, period
 * begin, period end, cpus and their flags, plus a separate key object. The accessors, hasIdentity,
 * equals, isIdentical and hashCode are all overridden to read these copies. equals requires the
 * other object to be a JobHistoryValue with all key flags set. isIdentical adds the job to the
 * cpus check, so two records that differ only in their job are not equal. toString leaves the job
 * out.
 */
package edu.byu.cs.ncl.dogma3.interfaces;

import java.io.Serializable;

/**
 * Java value class for entity bean.
 */
public class JobHistoryValue extends JobHistoryLightValue implements Serializable {

    //
    // Member variables
    //
    private java.lang.Integer jobid;
    private boolean jobidHasBeenSet = false;
    private java.lang.Long periodBegin;
    private boolean periodBeginHasBeenSet = false;
    private java.lang.Long periodEnd;
    private boolean periodEndHasBeenSet = false;
    private java.lang.Integer cpus;
    private boolean cpusHasBeenSet = false;
    /**
     * Held by reference; the copy constructor shares it with the source, and isIdentical and
     * hashCode use the job value's own equals and hashCode.
     */
    private edu.byu.cs.ncl.dogma3.interfaces.JobLightValue Job;
    private boolean JobHasBeenSet = false;

    /**
     * Kept apart from the superclass key; getPrimaryKey here returns this one, and the overridden
     * setters update only this one.
     */
    private JobHistoryPK pk;

    //
    // Constructors
    //
    public JobHistoryValue() {
        // The superclass constructor runs first and builds its own key; this line creates the key
        // that this class's methods use.
        pk = new JobHistoryPK();
    }

    public JobHistoryValue(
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
    
        // getJobid resolves to this class's override, so the key takes the values assigned just
        // above.
        this.pk = new JobHistoryPK(getJobid(), getPeriodBegin(), getPeriodEnd());
    
    }

    /** Copy constructor.
     */
    public JobHistoryValue(JobHistoryValue otherValue) {
        // Copies the fields directly, including the job reference, and marks all five as set
        // whether or not the source had set them.
        this.jobid = otherValue.jobid;
        this.jobidHasBeenSet = true;
        this.periodBegin = otherValue.periodBegin;
        this.periodBeginHasBeenSet = true;
        this.periodEnd = otherValue.periodEnd;
        this.periodEndHasBeenSet = true;
        this.cpus = otherValue.cpus;
        this.cpusHasBeenSet = true;
        this.Job = otherValue.Job;
        this.JobHasBeenSet = true;
    
        this.pk = new JobHistoryPK(getJobid(), getPeriodBegin(), getPeriodEnd());
    
    }

    public JobHistoryPK getPrimaryKey() {
        return pk;
    }

    /**
     * Stores the given key object itself, then writes its three values back into it through the
     * setters, which clears its cached hash and string.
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
        // Keeps this class's key in step with the field.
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
        // Cpus and the job are outside the key, so this setter and setJob leave the key untouched.
        this.cpusHasBeenSet = true;
    }

    public boolean cpusHasBeenSet() {
        return cpusHasBeenSet;
    }

    /**
     * This method was generated for supporting the Association attribute.
     */
    public edu.byu.cs.ncl.dogma3.interfaces.JobLightValue getJob() {
        return Job;
    }

    /**
     * This method was generated for supporting the Association attribute.
     */
    public void setJob(edu.byu.cs.ncl.dogma3.interfaces.JobLightValue Job) {
        // Only the reference is stored, so later changes to that job object show through this
        // record.
        this.Job = Job;
        this.JobHasBeenSet = true;
    }

    public String toString() {
        StringBuffer str = new StringBuffer("{");
        // Uses the same format as the superclass; the job value is not printed.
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
        // As in the superclass, an object missing any of the three key flags is equal only to
        // itself.
        if (!hasIdentity())
            return false;
        // A plain JobHistoryLightValue never matches here, since only JobHistoryValue instances
        // pass this check.
        if (other instanceof JobHistoryValue) {
            JobHistoryValue that = (JobHistoryValue)other;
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

            // Once the key fields agree, the cpus and job comparison is left to isIdentical.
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
        if (other instanceof JobHistoryValue) {
            JobHistoryValue that = (JobHistoryValue)other;
            boolean lEquals = true;
            // Compare cpus
            if (this.cpus == null) {
                lEquals = lEquals && (that.cpus == null);
            } else {
                lEquals = lEquals && this.cpus.equals(that.cpus);
            }
            // Compare Job
            if (this.Job == null) {
                lEquals = lEquals && (that.Job == null);
            } else {
                // A non-null job is compared with the job value's own equals, and a null job
                // matches only a null job.
                lEquals = lEquals && this.Job.equals(that.Job);
            }

            return lEquals;
        }
        return false;
    }

    public int hashCode() {
        int result = 17;
        result = 37 * result + ((this.jobid != null) ? this.jobid.hashCode() : 0);
        result = 37 * result + ((this.periodBegin != null) ? this.periodBegin.hashCode() : 0);
        result = 37 * result + ((this.periodEnd != null) ? this.periodEnd.hashCode() : 0);
        result = 37 * result + ((this.cpus != null) ? this.cpus.hashCode() : 0);
        // Same 17 and 37 scheme as the superclass, with the job hash as a fifth step. For example,
        // all five fields null give 629, 23273, 861101, 31860737 and finally 1178847269.
        result = 37 * result + ((this.Job != null) ? this.Job.hashCode() : 0);
        return result;
    }

}
