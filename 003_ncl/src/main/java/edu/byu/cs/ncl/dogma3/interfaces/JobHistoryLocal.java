package edu.byu.cs.ncl.dogma3.interfaces;

/**
 * Local interface for JobHistory.
 *
 */
public interface JobHistoryLocal
   extends javax.ejb.EJBLocalObject 
{

   //
   // Setter/Getter methods for each attribute
   //
    java.lang.Integer getJobid();

    /**
     * jobid, periodBegin and periodEnd together form JobHistoryPK, so these setters change the
     * entity's key fields.
     */
    void setJobid(java.lang.Integer jobid);

    java.lang.Long getPeriodBegin();

    void setPeriodBegin(java.lang.Long periodBegin);

    java.lang.Long getPeriodEnd();

    void setPeriodEnd(java.lang.Long periodEnd);

    java.lang.Integer getCpus();

    void setCpus(java.lang.Integer cpus);

    /**
     * The related job is exchanged here as a JobLocal. JobHistoryValue carries it as a
     * JobLightValue instead.
     */
    edu.byu.cs.ncl.dogma3.interfaces.JobLocal getJob();

    void setJob(edu.byu.cs.ncl.dogma3.interfaces.JobLocal job);

    edu.byu.cs.ncl.dogma3.interfaces.JobHistoryData getData();

    void setData(JobHistoryData data);

    /** 
     * Returns a value object containing the values of the Entity Bean. 
     */
    edu.byu.cs.ncl.dogma3.interfaces.JobHistoryLightValue getJobHistoryLightValue();

    /** 
     * Sets the values of the Entity Bean using the passed in Value Object. 
     */

    void setJobHistoryLightValue(JobHistoryLightValue jobHistoryLightValue);

    /** 
     * Returns a value object containing the values of the Entity Bean. 
     */
    edu.byu.cs.ncl.dogma3.interfaces.JobHistoryValue getJobHistoryValue();

    /** 
     * Sets the values of the Entity Bean using the passed in Value Object. 
     */

    void setJobHistoryValue(JobHistoryValue jobHistoryValue);

    /**
     * Return a value object representation.
     * @return a value object representation.
     */
    edu.byu.cs.ncl.dogma3.interfaces.JobHistoryValue getValueObject();
}
