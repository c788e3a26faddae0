/*
 * Compound primary key of a part, made of id and jobid, with its hash and string forms cached
 * after first use. setId and setJobid clear both caches. The public fields can also be assigned
 * directly, which leaves the caches unchanged, so key changes should go through the setters.
 */
package edu.byu.cs.ncl.dogma3.interfaces;

import java.io.Serializable;

public class PartPK
implements Serializable {
  private int _hashCode = 0;
  private StringBuffer _toStringValue = null;

  public Integer id;
  public Integer jobid;
  public PartPK() {

  }

  public PartPK(Integer id, Integer jobid) {
    this.id = id;
    this.jobid = jobid;
  }

  public Integer getId() {
    return id;
  }

  public Integer getJobid() {
    return jobid;
  }

  public void setId(Integer id) {
    this.id=id; _hashCode = 0; _toStringValue = null;
  }

  public void setJobid(Integer jobid) {
    this.jobid=jobid; _hashCode = 0; _toStringValue = null;
  }

  /**
   * Sums the two hashes, 0 for null: id=3, jobid=4 gives 7, as does id=4, jobid=3. A sum of
   * exactly 0, as with both fields null, looks the same as an empty cache and is recomputed on
   * each call.
   */
  public int hashCode() {
    if (_hashCode == 0) {
      if (this.id != null) {
        this._hashCode += this.id.hashCode();
      }
      if (this.jobid != null) {
        this._hashCode += this.jobid.hashCode();
      }

    }
    return this._hashCode;
  }

  /**
   * Equal when both fields match pairwise, null matching only null; two keys with both fields null
   * are equal.
   */
  public boolean equals(Object obj) {
    if (!( obj instanceof edu.byu.cs.ncl.dogma3.interfaces.PartPK))
      return false;
    PartPK pk = (PartPK)obj;
    boolean eq = true;
    if (obj == null)
      eq = false;
    else {
      if ((this.id == null && ((PartPK) obj).getId() == null)) {
        eq = true;
      }
      else if (this.id != null && ((PartPK) obj).getId() != null) {
        eq = eq && this.id.equals(pk.id);
      }
      else {
        eq = false;
      }
      if ((this.jobid == null && ((PartPK) obj).getJobid() == null)) {
        // both null: the result of the id comparison stands
      }
      else if (this.jobid != null && ((PartPK) obj).getJobid() != null) {
        eq = eq && this.jobid.equals(pk.jobid);
      }
      else {
        eq = false;
      }

    }
    return eq;
  }

  /**
   * Formats as [.3.4.] for id=3, jobid=4, or [.null.null.] when both are unset.
   */
  public String toString() {
    if (_toStringValue == null) {
      _toStringValue = new StringBuffer("[.");
      _toStringValue.append(this.id).append('.');
      _toStringValue.append(this.jobid).append('.');
      _toStringValue.append(']');
    }
    return _toStringValue.toString();
  }
}
