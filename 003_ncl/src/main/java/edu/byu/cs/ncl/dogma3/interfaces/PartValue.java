/*
 * Holds one Part record's scalar columns and light Node, Fil and Job references, with a flag per
 * field that records whether it was ever assigned. The composite key pk is built from id and
 * jobid. setId, setJobid and setPrimaryKey keep pk in step with those two fields. equals first
 * needs both key flags set on both sides, which it checks through hasIdentity. It then compares id
 * and jobid and hands the remaining fields to isIdentical. hashCode folds every field, so equal
 * objects hash alike.
 */
package edu.byu.cs.ncl.dogma3.interfaces;

import java.io.Serializable;

/** <p> Value Object pattern version of a "Part". Use this as an internal
 * container to hold entity data. This is a one way container. Changes made to
 * this object will not be reflected in the database. Use create, update, and
 * remove methods instead. It should not be used to pass data between the server
 * and clients.
 */
@SuppressWarnings("unchecked")
public class PartValue extends PartLightValue implements Serializable {

    /**
     * Each field below is paired with a HasBeenSet flag that the constructors and setters turn on;
     * no shown code turns one back off.
     */
    private Integer id;

    private boolean idHasBeenSet = false;

    private Integer jobid;

    private boolean jobidHasBeenSet = false;

    private Integer nodeid;

    private boolean nodeidHasBeenSet = false;

    private Long started;

    private boolean startedHasBeenSet = false;

    private Long finished;

    private boolean finishedHasBeenSet = false;

    private Integer retVal;

    private boolean retValHasBeenSet = false;

    private String additionalArgs;

    private boolean additionalArgsHasBeenSet = false;

    private Integer inputid;

    private boolean inputidHasBeenSet = false;

    private Long downloadTime;

    private boolean downloadTimeHasBeenSet = false;

    /**
     * Compared with its own equals in isIdentical; the copy constructor shares this object with
     * the source rather than copying it.
     */
    private NodeLightValue Node;

    private boolean NodeHasBeenSet = false;

    private FilLightValue Fil;

    private boolean FilHasBeenSet = false;

    private JobLightValue Job;

    private boolean JobHasBeenSet = false;

    /**
     * Composite key mirroring id and jobid; setId and setJobid write into this object, so it must
     * not be null when they are called.
     */
    private PartPK pk;


    /**
     * Creates an empty key up front because setId and setJobid call pk.setId and pk.setJobid;
     * without it the first setter would throw NullPointerException. All flags start false, so
     * hasIdentity stays false until both key fields are set.
     */
    public PartValue() {
        pk = new PartPK();
    }

    /**
     * Assigns the fields directly rather than through the setters because pk does not exist yet.
     * The key is built last, from the id and jobid just assigned. Node, Fil and Job stay null and
     * their flags stay false.
     */
    public PartValue(Integer id, Integer jobid, Integer nodeid, Long started, Long finished,
          Integer retVal, String additionalArgs, Integer inputid, Long downloadTime) {
        this.id = id;
        idHasBeenSet = true;
        this.jobid = jobid;
        jobidHasBeenSet = true;
        this.nodeid = nodeid;
        nodeidHasBeenSet = true;
        this.started = started;
        startedHasBeenSet = true;
        this.finished = finished;
        finishedHasBeenSet = true;
        this.retVal = retVal;
        retValHasBeenSet = true;
        this.additionalArgs = additionalArgs;
        additionalArgsHasBeenSet = true;
        this.inputid = inputid;
        inputidHasBeenSet = true;
        this.downloadTime = downloadTime;
        downloadTimeHasBeenSet = true;
        pk = new PartPK(getId(), getJobid());
    }

    /**
     * Marks every flag true even if the source never set that field. Node, Fil and Job are shared
     * with the source, not copied. A fresh PartPK is built from the copied id and jobid, so the
     * two values do not share a key object.
     */
    public PartValue(PartValue otherValue) {
        this.id = otherValue.id;
        this.idHasBeenSet = true;
        this.jobid = otherValue.jobid;
        this.jobidHasBeenSet = true;
        this.nodeid = otherValue.nodeid;
        this.nodeidHasBeenSet = true;
        this.started = otherValue.started;
        this.startedHasBeenSet = true;
        this.finished = otherValue.finished;
        this.finishedHasBeenSet = true;
        this.retVal = otherValue.retVal;
        this.retValHasBeenSet = true;
        this.additionalArgs = otherValue.additionalArgs;
        this.additionalArgsHasBeenSet = true;
        this.inputid = otherValue.inputid;
        this.inputidHasBeenSet = true;
        this.downloadTime = otherValue.downloadTime;
        this.downloadTimeHasBeenSet = true;
        this.Node = otherValue.Node;
        this.NodeHasBeenSet = true;
        this.Fil = otherValue.Fil;
        this.FilHasBeenSet = true;
        this.Job = otherValue.Job;
        this.JobHasBeenSet = true;
        pk = new PartPK(getId(), getJobid());
    }

    public PartPK getPrimaryKey() {
        return pk;
    }

    public void setPrimaryKey(PartPK pk) {
        // Assigned before the two setters so that their pk.setId and pk.setJobid calls write into
        // the key just passed in; the other order would update the previous key and then discard
        // it.
        this.pk = pk;
        setId(pk.id);
        setJobid(pk.jobid);
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
        idHasBeenSet = true;
        // Keeps the composite key in step with the field.
        pk.setId(id);
    }

    public boolean idHasBeenSet() {
        return idHasBeenSet;
    }

    public Integer getJobid() {
        return jobid;
    }

    public void setJobid(Integer jobid) {
        this.jobid = jobid;
        jobidHasBeenSet = true;
        // Mirrors the second key column into pk, as setId does for the first.
        pk.setJobid(jobid);
    }

    public boolean jobidHasBeenSet() {
        return jobidHasBeenSet;
    }

    public Integer getNodeid() {
        return nodeid;
    }

    public void setNodeid(Integer nodeid) {
        this.nodeid = nodeid;
        nodeidHasBeenSet = true;
    }

    public boolean nodeidHasBeenSet() {
        return nodeidHasBeenSet;
    }

    public Long getStarted() {
        return started;
    }

    public void setStarted(Long started) {
        this.started = started;
        startedHasBeenSet = true;
    }

    public boolean startedHasBeenSet() {
        return startedHasBeenSet;
    }

    public Long getFinished() {
        return finished;
    }

    public void setFinished(Long finished) {
        this.finished = finished;
        finishedHasBeenSet = true;
    }

    public boolean finishedHasBeenSet() {
        return finishedHasBeenSet;
    }

    public Integer getRetVal() {
        return retVal;
    }

    public void setRetVal(Integer retVal) {
        this.retVal = retVal;
        retValHasBeenSet = true;
    }

    public boolean retValHasBeenSet() {
        return retValHasBeenSet;
    }

    public String getAdditionalArgs() {
        return additionalArgs;
    }

    public void setAdditionalArgs(String additionalArgs) {
        this.additionalArgs = additionalArgs;
        additionalArgsHasBeenSet = true;
    }

    public boolean additionalArgsHasBeenSet() {
        return additionalArgsHasBeenSet;
    }

    public Integer getInputid() {
        return inputid;
    }

    public void setInputid(Integer inputid) {
        this.inputid = inputid;
        inputidHasBeenSet = true;
    }

    public boolean inputidHasBeenSet() {
        return inputidHasBeenSet;
    }

    public Long getDownloadTime() {
        return downloadTime;
    }

    public void setDownloadTime(Long downloadTime) {
        this.downloadTime = downloadTime;
        downloadTimeHasBeenSet = true;
    }

    public boolean downloadTimeHasBeenSet() {
        return downloadTimeHasBeenSet;
    }

    public NodeLightValue getNode() {
        return Node;
    }

    public void setNode(NodeLightValue Node) {
        this.Node = Node;
        NodeHasBeenSet = true;
    }

    public FilLightValue getFil() {
        return Fil;
    }

    public void setFil(FilLightValue Fil) {
        this.Fil = Fil;
        FilHasBeenSet = true;
    }

    public JobLightValue getJob() {
        return Job;
    }

    public void setJob(JobLightValue Job) {
        this.Job = Job;
        JobHasBeenSet = true;
    }

    /**
     * Prints only the nine scalar fields, space separated inside braces, with a null shown as
     * "null"; for example, id 4 and jobid 9 with nothing else set gives "{id=4 jobid=9 nodeid=null
     * started=null ...}". Node, Fil and Job are not printed.
     */
    public String toString() {
        StringBuffer str = new StringBuffer("{");
        str.append(new StringBuffer()
                .append("id=")
                .append(getId())
                .append(" ")
                .append("jobid=")
                .append(getJobid())
                .append(" ")
                .append("nodeid=")
                .append(getNodeid())
                .append(" ")
                .append("started=")
                .append(getStarted())
                .append(" ")
                .append("finished=")
                .append(getFinished())
                .append(" ")
                .append("retVal=")
                .append(getRetVal())
                .append(" ")
                .append("additionalArgs=")
                .append(getAdditionalArgs())
                .append(" ")
                .append("inputid=")
                .append(getInputid())
                .append(" ")
                .append("downloadTime=")
                .append(getDownloadTime())
                .toString());
        str.append('}');
        return str.toString();
    }

    /**
     * True only when both key fields were assigned through a constructor or setter; a value on
     * which only setId(4) was called has no identity.
     */
    protected boolean hasIdentity() {
        boolean ret = true;
        ret = ret && idHasBeenSet;
        ret = ret && jobidHasBeenSet;
        return ret;
    }

    /**
     * The reference check comes first, so an object always equals itself even without identity.
     * Otherwise both sides need identity, so two default-constructed values are never equal to
     * each other.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        else if (!this.hasIdentity()) {
            return false;
        }
        else if (other instanceof PartValue) {
            PartValue that = (PartValue) other;
            if (!that.hasIdentity()) {
                return false;
            }
            boolean lEquals = true;
            // Null-safe comparison: a null id matches only a null id.
            if (this.id == null) {
                lEquals = lEquals && (that.id == null);
            }
            else {
                lEquals = lEquals && this.id.equals(that.id);
            }
            if (this.jobid == null) {
                lEquals = lEquals && (that.jobid == null);
            }
            else {
                lEquals = lEquals && this.jobid.equals(that.jobid);
            }
            // A matching key alone is not enough; every remaining field must also agree.
            lEquals = lEquals && this.isIdentical(that);
            return lEquals;
        }
        else {
            return false;
        }
    }

    /**
     * Compares every non-key field, including Node, Fil and Job through their own equals, but
     * ignores id, jobid and the set flags, so two values with different keys can still be
     * identical.
     */
    public boolean isIdentical(Object other) {
        if (other instanceof PartValue) {
            PartValue that = (PartValue) other;
            boolean lEquals = true;
            if (this.nodeid == null) {
                lEquals = lEquals && (that.nodeid == null);
            }
            else {
                lEquals = lEquals && this.nodeid.equals(that.nodeid);
            }
            if (this.started == null) {
                lEquals = lEquals && (that.started == null);
            }
            else {
                lEquals = lEquals && this.started.equals(that.started);
            }
            if (this.finished == null) {
                lEquals = lEquals && (that.finished == null);
            }
            else {
                lEquals = lEquals && this.finished.equals(that.finished);
            }
            if (this.retVal == null) {
                lEquals = lEquals && (that.retVal == null);
            }
            else {
                lEquals = lEquals && this.retVal.equals(that.retVal);
            }
            if (this.additionalArgs == null) {
                lEquals = lEquals && (that.additionalArgs == null);
            }
            else {
                lEquals = lEquals && this.additionalArgs.equals(that.additionalArgs);
            }
            if (this.inputid == null) {
                lEquals = lEquals && (that.inputid == null);
            }
            else {
                lEquals = lEquals && this.inputid.equals(that.inputid);
            }
            if (this.downloadTime == null) {
                lEquals = lEquals && (that.downloadTime == null);
            }
            else {
                lEquals = lEquals && this.downloadTime.equals(that.downloadTime);
            }
            if (this.Node == null) {
                lEquals = lEquals && (that.Node == null);
            }
            else {
                lEquals = lEquals && this.Node.equals(that.Node);
            }
            if (this.Fil == null) {
                lEquals = lEquals && (that.Fil == null);
            }
            else {
                lEquals = lEquals && this.Fil.equals(that.Fil);
            }
            if (this.Job == null) {
                lEquals = lEquals && (that.Job == null);
            }
            else {
                lEquals = lEquals && this.Job.equals(that.Job);
            }
            return lEquals;
        }
        else {
            return false;
        }
    }

    /**
     * Folds each field's hash into a running total, multiplying by 37 before each addition and
     * using 0 for a null; int overflow simply wraps. With only id set to 1, the first step gives
     * 37*17+1 = 630, and each following null field multiplies the total by 37 again.
     */
    public int hashCode() {
        int result = 17;
        result = 37 * result + ((this.id != null) ? this.id.hashCode() : 0);
        result = 37 * result + ((this.jobid != null) ? this.jobid.hashCode() : 0);
        result = 37 * result + ((this.nodeid != null) ? this.nodeid.hashCode() : 0);
        result = 37 * result + ((this.started != null) ? this.started.hashCode() : 0);
        result = 37 * result + ((this.finished != null) ? this.finished.hashCode() : 0);
        result = 37 * result + ((this.retVal != null) ? this.retVal.hashCode() : 0);
        result = 37 * result + ((this.additionalArgs != null) ? this.additionalArgs.hashCode() : 0);
        result = 37 * result + ((this.inputid != null) ? this.inputid.hashCode() : 0);
        result = 37 * result + ((this.downloadTime != null) ? this.downloadTime.hashCode() : 0);
        result = 37 * result + ((this.Node != null) ? this.Node.hashCode() : 0);
        result = 37 * result + ((this.Fil != null) ? this.Fil.hashCode() : 0);
        result = 37 * result + ((this.Job != null) ? this.Job.hashCode() : 0);
        return result;
    }
}
