/*
 * Container-managed entity bean for one job history record, keyed by job id plus a begin and an
 * end period, with a cpus count and a link to its job. There are four create paths: from a job,
 * from cpus and a job, from a JobHistoryData holder, and from a light value. Each ejbCreate
 * returns null, as container-managed persistence requires. Where a job is given, it is linked in
 * the matching ejbPostCreate.
 */
package edu.byu.cs.ncl.dogma3.ejb;

import edu.byu.cs.ncl.dogma3.interfaces.JobHistoryValue;

/**
 * Bean implementation class for Enterprise Bean: JobHistory
 */
public abstract class JobHistoryBean implements javax.ejb.EntityBean
{
	/**
	 * Together, jobid, periodBegin and periodEnd form the JobHistoryPK key.
	 */
	public abstract java.lang.Integer getJobid();
	public abstract void setJobid(java.lang.Integer jobid);

	public abstract java.lang.Long getPeriodBegin();
	public abstract void setPeriodBegin(java.lang.Long periodBegin);

	public abstract java.lang.Long getPeriodEnd();
	public abstract void setPeriodEnd(java.lang.Long periodEnd);

	/**
	 * @return Integer - field cpus
	 */
	public abstract java.lang.Integer getCpus();

	/**
	 * @param Integer - field cpus
	 */
	public abstract void setCpus(java.lang.Integer _cpus);

	// Relationship fields =======================================

	/**
	 * @associates <{edu.byu.cs.ncl.dogma3.interfaces.Job}>
	 */
	public abstract edu.byu.cs.ncl.dogma3.interfaces.JobLocal getJob();

	/**
	 * This is a relationship field, so it is written in ejbPostCreate rather than in ejbCreate.
	 */
	public abstract void setJob(edu.byu.cs.ncl.dogma3.interfaces.JobLocal _job);

	// Methods ===============================================

	public edu.byu.cs.ncl.dogma3.interfaces.JobHistoryPK ejbCreate(final edu.byu.cs.ncl.dogma3.interfaces.JobLocal job) throws javax.ejb.CreateException {
		try {
			// A new sequence session is created on each call. Its create method can fail with
			// CreateException, which propagates as declared.
			edu.byu.cs.ncl.dogma3.interfaces.SequenceSessionLocal sequenceGenerator = edu.byu.cs.ncl.dogma3.interfaces.SequenceSessionUtil.getLocalHome().create();
			// Sequence numbers come back as int and are converted through a string, so 42 becomes
			// "42" and then 42L. Begin and end use two sequence names, so each create fetches two
			// numbers.
			setPeriodBegin(new Long(Integer.toString(sequenceGenerator.getNextSequenceNumber("job_history.period_begin"))));
			setPeriodEnd(new Long(Integer.toString(sequenceGenerator.getNextSequenceNumber("job_history.period_end"))));
		} catch (javax.naming.NamingException e) {
			// A failed JNDI lookup is reported as a CreateException that carries only the lookup's
			// message.
			throw new javax.ejb.CreateException(e.getMessage());
		}
		return null;
	}

	public void ejbPostCreate(final edu.byu.cs.ncl.dogma3.interfaces.JobLocal job) throws javax.ejb.CreateException {
		// The job link is set here because relationship fields cannot be written during ejbCreate.
		setJob(job);
	}

	public edu.byu.cs.ncl.dogma3.interfaces.JobHistoryPK ejbCreate(
				java.lang.Integer cpus
				,edu.byu.cs.ncl.dogma3.interfaces.JobLocal job
			) throws javax.ejb.CreateException {
		try {
			edu.byu.cs.ncl.dogma3.interfaces.SequenceSessionLocal sequenceGenerator = edu.byu.cs.ncl.dogma3.interfaces.SequenceSessionUtil.getLocalHome().create();
			setPeriodBegin(new Long(Integer.toString(sequenceGenerator.getNextSequenceNumber("job_history.period_begin"))));
			setPeriodEnd(new Long(Integer.toString(sequenceGenerator.getNextSequenceNumber("job_history.period_end"))));
		} catch (javax.naming.NamingException e) {
			throw new javax.ejb.CreateException(e.getMessage());
		}
		// Cpus is written only after both sequence lookups succeed.
		this.setCpus(cpus);
		return null;
	}

	public void ejbPostCreate(
		java.lang.Integer cpus
		,edu.byu.cs.ncl.dogma3.interfaces.JobLocal job
		) throws javax.ejb.CreateException {
		setJob(job);
	}


	/**
	 * @return JobHistoryData
	 */
	public abstract edu.byu.cs.ncl.dogma3.interfaces.JobHistoryData getData();

	/**
	 * @param JobHistoryData
	 */
	public abstract void setData(edu.byu.cs.ncl.dogma3.interfaces.JobHistoryData _data);

	public edu.byu.cs.ncl.dogma3.interfaces.JobHistoryPK ejbCreate(final
	edu.byu.cs.ncl.dogma3.interfaces.JobHistoryData data

	) throws javax.ejb.CreateException {
		//set the passed-in JobHistoryData object
		this.setData(data);
		// In JobHistoryCMP, setData copies only cpus. This path therefore writes no key field and
		// no job link.
		return null;
	}

	   public void ejbPostCreate(final
		edu.byu.cs.ncl.dogma3.interfaces.JobHistoryData data

	) throws javax.ejb.CreateException {
	}


	/**
	 * @return LightValue
	 */
	public abstract edu.byu.cs.ncl.dogma3.interfaces.JobHistoryLightValue getJobHistoryLightValue();

	/**
	 * @param LightValue
	 */
	public abstract void setJobHistoryLightValue(edu.byu.cs.ncl.dogma3.interfaces.JobHistoryLightValue JobHistoryLightValue);


	/**
	 * @return Value
	 */
	public abstract edu.byu.cs.ncl.dogma3.interfaces.JobHistoryValue getJobHistoryValue();

	/**
	 * @param JobHistoryValue
	 */
	public abstract void setJobHistoryValue(edu.byu.cs.ncl.dogma3.interfaces.JobHistoryValue JobHistoryValue);


   /**
    * Only cpus is filled in; the key fields and the job link stay at the new object's defaults.
    */
   public JobHistoryValue getValueObject() {
       JobHistoryValue valueObject = new JobHistoryValue();
       valueObject.setCpus(this.getCpus());
       return valueObject;
   }

   public edu.byu.cs.ncl.dogma3.interfaces.JobHistoryPK ejbCreate(edu.byu.cs.ncl.dogma3.interfaces.JobHistoryLightValue value
                                                         ) throws javax.ejb.CreateException {
      // Unlike the sequence-based paths, this one copies the whole key from the value, so no
      // sequence numbers are drawn.
      setJobid(value.getJobid());
      setPeriodBegin(value.getPeriodBegin());
      setPeriodEnd(value.getPeriodEnd());
      setCpus(value.getCpus());
      return null;
   }

   /**
    * No job link is set here, so a bean created this way has no job until one is assigned.
    */
   public void ejbPostCreate(edu.byu.cs.ncl.dogma3.interfaces.JobHistoryLightValue value
                        ) throws javax.ejb.CreateException {
   }

}
