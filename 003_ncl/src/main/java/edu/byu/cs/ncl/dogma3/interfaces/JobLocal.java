/*
 * Declares the local, in-process view of a job entity. It has getters for the job's scalar columns
 * and setters for all but id and user id, plus accessors for its related collections and its user.
 * It also transfers data in bulk through JobData, JobLightValue and JobValue objects. Instances
 * come from JobLocalHome's create and find methods.
 */
package edu.byu.cs.ncl.dogma3.interfaces;

import javax.ejb.EJBLocalObject;

public interface JobLocal
   extends EJBLocalObject
{
   /**
    * Id and user id are read-only here; the only user-related setter is setUser.
    */
   public java.lang.Integer getId();
   public java.lang.Integer getUserid();
   public java.lang.String getDescription();
   public void setDescription(java.lang.String description);
   public java.lang.String getOutputurl();
   public void setOutputurl(java.lang.String outputurl);
   public java.lang.Integer getTimeLimit();
   public void setTimeLimit(java.lang.Integer timeLimit);
   public java.lang.Integer getPartTimeLimit();
   public void setPartTimeLimit(java.lang.Integer partTimeLimit);
   public java.lang.Integer getStatus();
   public void setStatus(java.lang.Integer status);
   public java.lang.Long getStarted();
   public void setStarted(java.lang.Long started);
   public java.lang.Long getFinished();
   public void setFinished(java.lang.Long finished);
   /**
    * Relationship collections are raw java.util.Collection, so their element types are not checked
    * by the compiler.
    */
   public java.util.Collection getCommands();
   public void setCommands(java.util.Collection commands);
   public java.util.Collection getParts();
   public void setParts(java.util.Collection parts);
   public java.util.Collection getJobHistories();
   public void setJobHistories(java.util.Collection jobhistories);
   public edu.byu.cs.ncl.dogma3.interfaces.UserLocal getUser();
   public void setUser(edu.byu.cs.ncl.dogma3.interfaces.UserLocal user);
   public java.util.Collection getRequirements();
   public void setRequirements(java.util.Collection requirements);
   public java.util.Collection getFils();
   public void setFils(java.util.Collection fils);
   public edu.byu.cs.ncl.dogma3.interfaces.JobData getData();
   public void setData(edu.byu.cs.ncl.dogma3.interfaces.JobData data);
   public edu.byu.cs.ncl.dogma3.interfaces.JobLightValue getJobLightValue();
   public void setJobLightValue(edu.byu.cs.ncl.dogma3.interfaces.JobLightValue jobLightValue);
   public edu.byu.cs.ncl.dogma3.interfaces.JobValue getJobValue();
   public void setJobValue(edu.byu.cs.ncl.dogma3.interfaces.JobValue jobValue);
   /**
    * Declares the same JobValue return type as getJobValue.
    */
   public edu.byu.cs.ncl.dogma3.interfaces.JobValue getValueObject();

}
