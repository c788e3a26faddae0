/*
 * Holds one part record as nine nullable boxed fields and moves it to and from the PartValue and
 * PartLightValue holders. Each of the two get methods fills a holder that this object creates on
 * first use and keeps. Every call therefore returns the same instance, overwritten with the
 * current fields. The two set methods copy fields back but skip id and jobid, which only the
 * constructors and setId/setJobid change. getPrimaryKey builds a fresh PartPK from id and jobid.
 * equals and hashCode both use all nine fields, null matching null.
 */
package edu.byu.cs.ncl.dogma3.interfaces;

import java.io.Serializable;

import javax.ejb.EJBException;

public class PartData
implements Serializable {
  /**
   * Nine boxed fields form the record; each may be null, and null is carried through every copy,
   * comparison and string form.
   */
  private Integer id;

  private Integer jobid;

  private Integer nodeid;

  private Long started;

  private Long finished;

  private Integer retVal;

  private String additionalArgs;

  private Integer inputid;

  private Long downloadTime;

  /**
   * Cached holder for getPartValue; it starts null, and once built the same instance is reused and
   * refilled on every later call.
   */
  private PartValue PartValue = null;

  /**
   * Copies all nine fields, including id and jobid, into the cached holder and returns it; a
   * caller that keeps the result sees it overwritten by the next call on this object.
   */
  public PartValue getPartValue() {
    if (PartValue == null) {
      PartValue = new PartValue();   
    }

    // Any exception from the holder's setters is wrapped in the unchecked EJBException, so callers
    // need no throws clause.
    try {
      this.PartValue.setId(this.getId());
      this.PartValue.setJobid(this.getJobid());
      this.PartValue.setNodeid(this.getNodeid());
      this.PartValue.setStarted(this.getStarted());
      this.PartValue.setFinished(this.getFinished());
      this.PartValue.setRetVal(this.getRetVal());
      this.PartValue.setAdditionalArgs(this.getAdditionalArgs());
      this.PartValue.setInputid(this.getInputid());
      this.PartValue.setDownloadTime(this.getDownloadTime());
    }
    catch (Exception e) {
      throw new EJBException(e);
    }

    return PartValue;
  }

  /**
   * Separate cache for getPartLightValue, filled the same way as the PartValue cache but never
   * shared with it.
   */
  private PartLightValue PartLightValue = null;

  public PartLightValue getPartLightValue() {
    if (PartLightValue == null) {
      PartLightValue = new PartLightValue();   
    }

    try {
      this.PartLightValue.setId(this.getId());
      this.PartLightValue.setJobid(this.getJobid());
      this.PartLightValue.setNodeid(this.getNodeid());
      this.PartLightValue.setStarted(this.getStarted());
      this.PartLightValue.setFinished(this.getFinished());
      this.PartLightValue.setRetVal(this.getRetVal());
      this.PartLightValue.setAdditionalArgs(this.getAdditionalArgs());
      this.PartLightValue.setInputid(this.getInputid());
      this.PartLightValue.setDownloadTime(this.getDownloadTime());
    }
    catch (Exception e) {
      throw new EJBException(e);
    }

    return PartLightValue;
  }

  /**
   * Copies seven fields from the holder onto this record; id and jobid are not copied, so this
   * record keeps its primary key. A null holder fails on its first getter call, and that exception
   * is wrapped in EJBException.
   */
  public void setPartValue(PartValue valueHolder) {
    try {
      this.setNodeid(valueHolder.getNodeid());
      this.setStarted(valueHolder.getStarted());
      this.setFinished(valueHolder.getFinished());
      this.setRetVal(valueHolder.getRetVal());
      this.setAdditionalArgs(valueHolder.getAdditionalArgs());
      this.setInputid(valueHolder.getInputid());
      this.setDownloadTime(valueHolder.getDownloadTime());
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
  }

  /**
   * Same seven-field copy from the light holder, again leaving id and jobid unchanged.
   */
  public void setPartLightValue(PartLightValue valueHolder) {
    try {
      this.setNodeid(valueHolder.getNodeid());
      this.setStarted(valueHolder.getStarted());
      this.setFinished(valueHolder.getFinished());
      this.setRetVal(valueHolder.getRetVal());
      this.setAdditionalArgs(valueHolder.getAdditionalArgs());
      this.setInputid(valueHolder.getInputid());
      this.setDownloadTime(valueHolder.getDownloadTime());
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
  }

  /**
   * Leaves all fields null; the key must be set through setId and setJobid, since setPartValue
   * does not touch it.
   */
  public PartData() {
  }

  /**
   * Sets every field, key included, through the public setters.
   */
  public PartData(Integer id, Integer jobid, Integer nodeid, Long started, Long finished, Integer retVal, String additionalArgs, Integer inputid, Long downloadTime) {
    this.setId(id);
    this.setJobid(jobid);
    this.setNodeid(nodeid);
    this.setStarted(started);
    this.setFinished(finished);
    this.setRetVal(retVal);
    this.setAdditionalArgs(additionalArgs);
    this.setInputid(inputid);
    this.setDownloadTime(downloadTime);
  }

  /**
   * Copy constructor: takes each field from otherData by reference, which shares nothing mutable
   * because Integer, Long and String are immutable.
   */
  public PartData(PartData otherData) {
    this.setId(otherData.getId());
    this.setJobid(otherData.getJobid());
    this.setNodeid(otherData.getNodeid());
    this.setStarted(otherData.getStarted());
    this.setFinished(otherData.getFinished());
    this.setRetVal(otherData.getRetVal());
    this.setAdditionalArgs(otherData.getAdditionalArgs());
    this.setInputid(otherData.getInputid());
    this.setDownloadTime(otherData.getDownloadTime());
  }

  /**
   * Builds a new PartPK on each call, so changing this record afterwards does not alter a key
   * already returned; with both fields null the key compares equal to any other all-null key.
   */
  public PartPK getPrimaryKey() {
    PartPK pk = new PartPK(getId(), getJobid());
    return pk;
  }

  public Integer getId() {
    return id;
  }

  public void setId(Integer id) {
    this.id = id;
  }

  public Integer getJobid() {
    return jobid;
  }

  public void setJobid(Integer jobid) {
    this.jobid = jobid;
  }

  public Integer getNodeid() {
    return nodeid;
  }

  public void setNodeid(Integer nodeid) {
    this.nodeid = nodeid;
  }

  public Long getStarted() {
    return started;
  }

  public void setStarted(Long started) {
    this.started = started;
  }

  public Long getFinished() {
    return finished;
  }

  public void setFinished(Long finished) {
    this.finished = finished;
  }

  public Integer getRetVal() {
    return retVal;
  }

  public void setRetVal(Integer retVal) {
    this.retVal = retVal;
  }

  public String getAdditionalArgs() {
    return additionalArgs;
  }

  public void setAdditionalArgs(String additionalArgs) {
    this.additionalArgs = additionalArgs;
  }

  public Integer getInputid() {
    return inputid;
  }

  public void setInputid(Integer inputid) {
    this.inputid = inputid;
  }

  public Long getDownloadTime() {
    return downloadTime;
  }

  public void setDownloadTime(Long downloadTime) {
    this.downloadTime = downloadTime;
  }

  /**
   * Produces one space-separated line such as {id=1 jobid=2 nodeid=null ...}, printing null for
   * unset fields.
   */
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
   * Compares all nine fields, key and non-key alike; a null field matches only null, and any
   * argument that is not a PartData, null included, yields false.
   */
  public boolean equals(Object pOther) { 
    if (pOther instanceof PartData) {
      final PartData lTest = (PartData) pOther;
      boolean lEquals = true;
      if (this.id == null) {
        lEquals = lEquals && (lTest.id == null);
      }
      else {
        lEquals = lEquals && (this.id.equals(lTest.id));
      }
      if (this.jobid == null) {
        lEquals = lEquals && (lTest.jobid == null);
      }
      else {
        lEquals = lEquals && (this.jobid.equals(lTest.jobid));
      }
      if (this.nodeid == null) {
        lEquals = lEquals && (lTest.nodeid == null);
      }
      else {
        lEquals = lEquals && (this.nodeid.equals(lTest.nodeid));
      }
      if (this.started == null) {
        lEquals = lEquals && (lTest.started == null);
      }
      else {
        lEquals = lEquals && (this.started.equals(lTest.started));
      }
      if (this.finished == null) {
        lEquals = lEquals && (lTest.finished == null);
      }
      else {
        lEquals = lEquals && (this.finished.equals(lTest.finished));
      }
      if (this.retVal == null) {
        lEquals = lEquals && (lTest.retVal == null);
      }
      else {
        lEquals = lEquals && (this.retVal.equals(lTest.retVal));
      }
      if (this.additionalArgs == null) {
        lEquals = lEquals && (lTest.additionalArgs == null);
      }
      else {
        lEquals = lEquals && (this.additionalArgs.equals(lTest.additionalArgs));
      }
      if (this.inputid == null) {
        lEquals = lEquals && (lTest.inputid == null);
      }
      else {
        lEquals = lEquals && (this.inputid.equals(lTest.inputid));
      }
      if (this.downloadTime == null) {
        lEquals = lEquals && (lTest.downloadTime == null);
      }
      else {
        lEquals = lEquals && (this.downloadTime.equals(lTest.downloadTime));
      }

      return lEquals;
    }
    else {
      return false;
    }
  }

  /**
   * Standard 17/37 fold over the same nine fields equals uses, with 0 for null, so equal records
   * hash alike; for id=1 and jobid=2 the first two steps give 17*37+1=630 and 630*37+2=23312
   * before the other seven fields are folded in.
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
