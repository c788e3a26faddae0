/*
 * Value holder for one part record that records, per field, whether a setter or constructor has
 * written it, and keeps a PartPK in step with id and jobid. setId and setJobid write through to
 * the held key, so the key must exist before they run; every constructor creates one. equals
 * requires both sides to have had id and jobid set, then compares all nine fields, and hashCode
 * also covers all nine. The ...HasBeenSet queries let a caller tell an explicit null from a field
 * never touched.
 */
package edu.byu.cs.ncl.dogma3.interfaces;

import java.io.Serializable;

public class PartLightValue
implements Serializable {
  private Integer id;

  /**
   * Each ...HasBeenSet flag starts false and turns true on the first setter call or in any
   * non-default constructor, even when the value written is null; no method resets it.
   */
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
   * Key object mirroring id and jobid; setId and setJobid mutate it in place, so it must not be
   * null when they are called.
   */
  private PartPK pk;

  /**
   * Starts with an empty key and all flags false, so hasIdentity is false and equals treats this
   * instance as equal only to itself until id and jobid are set.
   */
  public PartLightValue() {
    this.pk = new PartPK();
  }

  /**
   * Assigns the fields directly rather than through setters, marks all nine as set, and only then
   * builds the key from id and jobid.
   */
  public PartLightValue(Integer id, Integer jobid, Integer nodeid, Long started, Long finished, Integer retVal, String additionalArgs, Integer inputid, Long downloadTime) {
    this.id = id;
    this.idHasBeenSet = true;
    this.jobid = jobid;
    this.jobidHasBeenSet = true;
    this.nodeid = nodeid;
    this.nodeidHasBeenSet = true;
    this.started = started;
    this.startedHasBeenSet = true;
    this.finished = finished;
    this.finishedHasBeenSet = true;
    this.retVal = retVal;
    this.retValHasBeenSet = true;
    this.additionalArgs = additionalArgs;
    this.additionalArgsHasBeenSet = true;
    this.inputid = inputid;
    this.inputidHasBeenSet = true;
    this.downloadTime = downloadTime;
    this.downloadTimeHasBeenSet = true;
    pk = new PartPK(getId(), getJobid());
  }

  /**
   * Copies otherValue's fields and marks every one as set, even one never set in otherValue; the
   * new key is a separate PartPK, not shared with the source.
   */
  public PartLightValue(PartLightValue otherValue) {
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
    pk = new PartPK(getId(), getJobid());
  }

  /**
   * Returns the held key itself, so later changes made through setId or setJobid show through in a
   * key the caller already holds.
   */
  public PartPK getPrimaryKey() {
    return pk;
  }

  /**
   * Adopts the given key object, then pushes its fields back onto it through setId and setJobid,
   * which also marks both as set; the key stays shared with the caller. A null key throws
   * NullPointerException when pk.id is read.
   */
  public void setPrimaryKey(PartPK pk) {
    this.pk = pk;
    setId(pk.id);
    setJobid(pk.jobid);
  }

  public Integer getId() {
    return id;
  }

  /**
   * Updates the field, its flag and the key together, so getPrimaryKey stays consistent with
   * getId.
   */
  public void setId(Integer id) {
    this.id = id;
    this.idHasBeenSet = true;
    this.pk.setId(id);
  }

  public boolean idHasBeenSet() {
    return this.idHasBeenSet;
  }

  public Integer getJobid() {
    return jobid;
  }

  public void setJobid(Integer jobid) {
    this.jobid = jobid;
    this.jobidHasBeenSet = true;
    this.pk.setJobid(jobid);
  }

  public boolean jobidHasBeenSet() {
    return this.jobidHasBeenSet;
  }

  public Integer getNodeid() {
    return nodeid;
  }

  public void setNodeid(Integer nodeid) {
    this.nodeid = nodeid;
    this.nodeidHasBeenSet = true;
  }

  public boolean nodeidHasBeenSet() {
    return this.nodeidHasBeenSet;
  }

  public Long getStarted() {
    return started;
  }

  public void setStarted(Long started) {
    this.started = started;
    this.startedHasBeenSet = true;
  }

  public boolean startedHasBeenSet() {
    return this.startedHasBeenSet;
  }

  public Long getFinished() {
    return finished;
  }

  public void setFinished(Long finished) {
    this.finished = finished;
    this.finishedHasBeenSet = true;
  }

  public boolean finishedHasBeenSet() {
    return this.finishedHasBeenSet;
  }

  public Integer getRetVal() {
    return retVal;
  }

  public void setRetVal(Integer retVal) {
    this.retVal = retVal;
    this.retValHasBeenSet = true;
  }

  public boolean retValHasBeenSet() {
    return this.retValHasBeenSet;
  }

  public String getAdditionalArgs() {
    return additionalArgs;
  }

  public void setAdditionalArgs(String additionalArgs) {
    this.additionalArgs = additionalArgs;
    this.additionalArgsHasBeenSet = true;
  }

  public boolean additionalArgsHasBeenSet() {
    return this.additionalArgsHasBeenSet;
  }

  public Integer getInputid() {
    return inputid;
  }

  public void setInputid(Integer inputid) {
    this.inputid = inputid;
    this.inputidHasBeenSet = true;
  }

  public boolean inputidHasBeenSet() {
    return this.inputidHasBeenSet;
  }

  public Long getDownloadTime() {
    return downloadTime;
  }

  public void setDownloadTime(Long downloadTime) {
    this.downloadTime = downloadTime;
    this.downloadTimeHasBeenSet = true;
  }

  public boolean downloadTimeHasBeenSet() {
    return this.downloadTimeHasBeenSet;
  }

  public String toString() {
    final StringBuffer str = new StringBuffer("{");
    str.append(new StringBuffer()
        .append("id=")
        .append(this.getId())
        .append(" ")
        .append("jobid=")
        .append(this.getJobid())
        .append(" ")
        .append("nodeid=")
        .append(this.getNodeid())
        .append(" ")
        .append("started=")
        .append(this.getStarted())
        .append(" ")
        .append("finished=")
        .append(this.getFinished())
        .append(" ")
        .append("retVal=")
        .append(this.getRetVal())
        .append(" ")
        .append("additionalArgs=")
        .append(this.getAdditionalArgs())
        .append(" ")
        .append("inputid=")
        .append(this.getInputid())
        .append(" ")
        .append("downloadTime=")
        .append(this.getDownloadTime())
        .toString());

    str.append('}');
    return str.toString();
  }

  /**
   * True once both key fields have been written, by setter, setPrimaryKey or a non-default
   * constructor, whether or not the values are null.
   */
  protected boolean hasIdentity() {
    boolean ret = true;
    ret = ret && idHasBeenSet;
    ret = ret && jobidHasBeenSet;
    return ret;
  }

  /**
   * Two instances are equal only when both have identity, their id and jobid match (null matching
   * null) and isIdentical finds the other seven fields equal. For example, two values built with
   * (1, 2, 5, null, ...) are equal; if one came from the default constructor with only
   * setNodeid(5) called, it has no identity and the result is false.
   */
  public boolean equals(Object other) {
    // an instance without a primary key is only equal to itself
    if (this == other)
      return true;
    if (!(this.hasIdentity())) {
      return false;
    }

    if (other instanceof PartLightValue) {
      final PartLightValue that = (PartLightValue) other;
      // that instance cannot be equal to this if it does not contain a primary key
      if (!that.hasIdentity()) {
        return false;
      }
      boolean lEquals = true;
      if(this.id == null) {
        lEquals = lEquals && (that.id == null);
      } else {
        lEquals = lEquals && (this.id.equals(that.id));
      }
      if(this.jobid == null) {
        lEquals = lEquals && (that.jobid == null);
      } else {
        lEquals = lEquals && (this.jobid.equals(that.jobid));
      }
      lEquals = lEquals && this.isIdentical(that);
      return lEquals;
    } else {
      return false;
    }
  }

  /**
   * Compares only the seven non-key fields and ignores both the key and the set flags, so values
   * for different parts can be identical; an argument that is not a PartLightValue gives false.
   */
  public boolean isIdentical(Object other) {
    if (other instanceof PartLightValue) {
      final PartLightValue that = (PartLightValue) other;
      boolean lEquals = true;
      if(this.nodeid == null) {
        lEquals = lEquals && (that.nodeid == null);
      } else {
        lEquals = lEquals && (this.nodeid.equals(that.nodeid));
      }
      if(this.started == null) {
        lEquals = lEquals && (that.started == null);
      } else {
        lEquals = lEquals && (this.started.equals(that.started));
      }
      if(this.finished == null) {
        lEquals = lEquals && (that.finished == null);
      } else {
        lEquals = lEquals && (this.finished.equals(that.finished));
      }
      if(this.retVal == null) {
        lEquals = lEquals && (that.retVal == null);
      } else {
        lEquals = lEquals && (this.retVal.equals(that.retVal));
      }
      if(this.additionalArgs == null) {
        lEquals = lEquals && (that.additionalArgs == null);
      } else {
        lEquals = lEquals && (this.additionalArgs.equals(that.additionalArgs));
      }
      if(this.inputid == null) {
        lEquals = lEquals && (that.inputid == null);
      } else {
        lEquals = lEquals && (this.inputid.equals(that.inputid));
      }
      if(this.downloadTime == null) {
        lEquals = lEquals && (that.downloadTime == null);
      } else {
        lEquals = lEquals && (this.downloadTime.equals(that.downloadTime));
      }
      return lEquals;
    } else {
      return false;
    }
  }

  /**
   * Folds all nine fields the same way as PartData and ignores the set flags, so instances that
   * equals accepts share a hash.
   */
  public int hashCode() {
    int result = 17;
    result = 37*result + ((this.id != null) ? this.id.hashCode() : 0);
    result = 37*result + ((this.jobid != null) ? this.jobid.hashCode() : 0);
    result = 37*result + ((this.nodeid != null) ? this.nodeid.hashCode() : 0);
    result = 37*result + ((this.started != null) ? this.started.hashCode() : 0);
    result = 37*result + ((this.finished != null) ? this.finished.hashCode() : 0);
    result = 37*result + ((this.retVal != null) ? this.retVal.hashCode() : 0);
    result = 37*result + ((this.additionalArgs != null) ? this.additionalArgs.hashCode() : 0);
    result = 37*result + ((this.inputid != null) ? this.inputid.hashCode() : 0);
    result = 37*result + ((this.downloadTime != null) ? this.downloadTime.hashCode() : 0);
    return result;
  }
}
