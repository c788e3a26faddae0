/*
 * Defines a job entity bean whose persistent fields and relations (commands, parts, histories,
 * user, requirements and files) are abstract accessors for the container to implement. Three of
 * the four ejbCreate variants draw a new id from the SequenceSession bean under the "job.id"
 * sequence and then copy their arguments into the fields. The JobData variant instead hands
 * everything to setData. Each ejbCreate returns null, as container-managed persistence takes the
 * key from the id field, and a relation is assigned only in the matching ejbPostCreate.
 * getValueObject copies the scalar settings into a new JobValue.
 */
package edu.byu.cs.ncl.dogma3.ejb;

import edu.byu.cs.ncl.dogma3.interfaces.JobData;
import edu.byu.cs.ncl.dogma3.interfaces.JobLightValue;
import edu.byu.cs.ncl.dogma3.interfaces.JobValue;
import edu.byu.cs.ncl.dogma3.interfaces.SequenceSessionLocal;
import edu.byu.cs.ncl.dogma3.interfaces.SequenceSessionUtil;
import edu.byu.cs.ncl.dogma3.interfaces.UserLocal;

import javax.ejb.CreateException;
import javax.ejb.EntityBean;

public abstract class JobBean implements EntityBean {
  public abstract java.lang.Integer getId();
  public abstract void setId(java.lang.Integer id);

  public abstract java.lang.Integer getUserid();
  public abstract void setUserid(java.lang.Integer userid);

  public abstract java.lang.String getDescription();
  public abstract void setDescription(java.lang.String description);

  public abstract java.lang.String getOutputurl();
  public abstract void setOutputurl(java.lang.String outputurl);

  public abstract java.lang.Integer getTimeLimit();
  public abstract void setTimeLimit(java.lang.Integer timeLimit);

  public abstract java.lang.Integer getPartTimeLimit();
  public abstract void setPartTimeLimit(java.lang.Integer partTimeLimit);

  public abstract java.lang.Integer getStatus();
  public abstract void setStatus(java.lang.Integer status);

  public abstract java.lang.Long getStarted();
  public abstract void setStarted(java.lang.Long started);

  public abstract java.lang.Long getFinished();
  public abstract void setFinished(java.lang.Long finished);

  public abstract java.util.Collection getCommands();
  public abstract void setCommands(java.util.Collection commands);

  public abstract java.util.Collection getParts();
  public abstract void setParts(java.util.Collection parts);

  public abstract java.util.Collection getJobHistories();
  public abstract void setJobHistories(java.util.Collection jobHistories);

  public abstract UserLocal getUser();
  public abstract void setUser(UserLocal user);

  public abstract java.util.Collection getRequirements();
  public abstract void setRequirements(java.util.Collection requirements);

  public abstract java.util.Collection getFils();
  public abstract void setFils(java.util.Collection fils);


  /**
   * Creates a job holding only a generated id; no other field is set here. A naming failure while
   * locating the sequence home becomes a CreateException that keeps only the original message.
   */
  public java.lang.Integer ejbCreate()
      throws CreateException {
    try {
      SequenceSessionLocal sequenceGenerator =
          SequenceSessionUtil.getLocalHome().create();
      // Integer.toString takes an int, so the sequence value is already an int and the string
      // round trip leaves it unchanged, for example 42 becomes "42" and then 42 again.
      setId(new java.lang.Integer(Integer.toString(sequenceGenerator.getNextSequenceNumber("job.id"))));
    } catch (javax.naming.NamingException e) {
      throw new CreateException(e.getMessage());
    }
    return null;
  }

  public void ejbPostCreate()
      throws CreateException {
  }

  /**
   * The user argument is not stored by this method, and userid is left unset by this variant.
   */
  public java.lang.Integer ejbCreate(
    java.lang.String description,
    java.lang.String outputurl,
    java.lang.Integer timeLimit,
    java.lang.Integer partTimeLimit,
    java.lang.Integer status,
    java.lang.Long started,
    java.lang.Long finished,
    UserLocal user)
      throws CreateException {
    try {
      SequenceSessionLocal sequenceGenerator =
          SequenceSessionUtil.getLocalHome().create();
      setId(new java.lang.Integer(Integer.toString(sequenceGenerator.getNextSequenceNumber("job.id"))));
    } catch (javax.naming.NamingException e) {
      throw new CreateException(e.getMessage());
    }
    setDescription(description);
    setOutputurl(outputurl);
    setTimeLimit(timeLimit);
    setPartTimeLimit(partTimeLimit);
    setStatus(status);
    setStarted(started);
    setFinished(finished);
    return null;
  }

  // The user relation can only be set once the entity exists
  public void ejbPostCreate(
    java.lang.String description,
    java.lang.String outputurl,
    java.lang.Integer timeLimit,
    java.lang.Integer partTimeLimit,
    java.lang.Integer status,
    java.lang.Long started,
    java.lang.Long finished,
    UserLocal user)
      throws CreateException {
    setUser(user);
  }


  public abstract JobData getData();
  public abstract void setData(JobData data);

  /**
   * Unlike the other variants, no id is generated here; any id must come from whatever setData
   * copies out of data.
   */
  public java.lang.Integer ejbCreate(JobData data)
      throws CreateException {
    setData(data);
    return null;
  }

  public void ejbPostCreate(JobData data)
      throws CreateException {
  }


  public abstract JobLightValue getJobLightValue();
  public abstract void setJobLightValue(JobLightValue jobLightValue);

  public abstract JobValue getJobValue();
  public abstract void setJobValue(JobValue jobValue);


  /**
   * The id, userid and relations are left out, so the result carries the job's settings and timing
   * only: description, output URL, both time limits, status and start and finish times.
   */
  public JobValue getValueObject() {
    JobValue valueObject = new JobValue();
    valueObject.setDescription(getDescription());
    valueObject.setOutputurl(getOutputurl());
    valueObject.setTimeLimit(getTimeLimit());
    valueObject.setPartTimeLimit(getPartTimeLimit());
    valueObject.setStatus(getStatus());
    valueObject.setStarted(getStarted());
    valueObject.setFinished(getFinished());

    return valueObject;
  }

  /**
   * This is the only creation path that sets userid, taking it from the light value; the id always
   * comes from a new sequence number rather than from the value.
   */
  public Integer ejbCreate(JobLightValue value) throws CreateException {
    try {
      SequenceSessionLocal sequenceGenerator =
          SequenceSessionUtil.getLocalHome().create();
      setId(new java.lang.Integer(Integer.toString(sequenceGenerator.getNextSequenceNumber("job.id"))));
    } catch (javax.naming.NamingException e) {
      throw new CreateException(e.getMessage());
    }

    setUserid(value.getUserid());
    setDescription(value.getDescription());
    setOutputurl(value.getOutputurl());
    setTimeLimit(value.getTimeLimit());
    setPartTimeLimit(value.getPartTimeLimit());
    setStatus(value.getStatus());
    setStarted(value.getStarted());
    setFinished(value.getFinished());

    return null;
  }

  /**
   * No relation is set for this variant, so a job created this way has a userid but no linked
   * user.
   */
  public void ejbPostCreate(JobLightValue value) throws CreateException {
  }
}
