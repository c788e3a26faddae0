package edu.byu.cs.ncl.dogma3.ejb;

import edu.byu.cs.ncl.dogma3.interfaces.JobHistoryData;

/**
 * CMP layer for JobHistory that maps the container-managed fields to JobHistoryData,
 * JobHistoryValue and JobHistoryLightValue.
 */
public abstract class JobHistoryCMP extends JobHistoryBean implements javax.ejb.EntityBean
{
	//implement the definitions in our bean superclass here
	public JobHistoryData getData()
	{
		JobHistoryData dataHolder = null;
		try{
			dataHolder = new JobHistoryData();
			dataHolder.setJobid(getJobid());
			dataHolder.setPeriodBegin(getPeriodBegin());
			dataHolder.setPeriodEnd(getPeriodEnd());
			dataHolder.setCpus(getCpus());

		}catch(java.lang.RuntimeException e){
			throw new javax.ejb.EJBException(e);
		}
		return dataHolder;
	}

	/**
	 * Only cpus is written. jobid, periodBegin and periodEnd form the primary key and cannot
	 * change after creation.
	 */
	public void setData(JobHistoryData dataHolder)
	{
		try{
			setCpus(dataHolder.getCpus());

		}catch(Exception e){
			throw new javax.ejb.EJBException(e);
		}
	}

	//implement the callback methods from the EntityBean interface here
	public void ejbLoad()
	{
	}

	public void ejbStore()
	{
	}

	public void ejbActivate()
	{
		//since an entity bean instance identity is a primary key,
		//and since bean properties are placed into the instance
		//when needed, there isn't any thing to do, so we leave it blank
	}

	public void ejbPassivate()
	{
		//in order to save resources we will null out the valueobject
		JobHistoryValue = null;
		JobHistoryLightValue = null;
	}

	public void setEntityContext(javax.ejb.EntityContext context)
	{
	}

	public void unsetEntityContext()
	{
	}

	public void ejbRemove()
			throws javax.ejb.RemoveException
	{
	}

	//implement the optimized get valueobject method
	private edu.byu.cs.ncl.dogma3.interfaces.JobHistoryValue JobHistoryValue = null;

	/**
	 * Rebuilt on every call, replacing the cached field. The job appears only as a light value and
	 * only when one is related.
	 */
	public edu.byu.cs.ncl.dogma3.interfaces.JobHistoryValue getJobHistoryValue()
	{
		JobHistoryValue = new edu.byu.cs.ncl.dogma3.interfaces.JobHistoryValue();
		try{
			JobHistoryValue.setJobid(getJobid());
			JobHistoryValue.setPeriodBegin(getPeriodBegin());
			JobHistoryValue.setPeriodEnd(getPeriodEnd());
			JobHistoryValue.setCpus(getCpus());

			if( getJob() != null) {
			   JobHistoryValue.setJob(getJob().getJobLightValue());
			}
		}catch(Exception e){
			throw new javax.ejb.EJBException(e);
		}
		return JobHistoryValue;
	}
	//implement the optimized get LightValueobject method
	private edu.byu.cs.ncl.dogma3.interfaces.JobHistoryLightValue JobHistoryLightValue = null;

	public edu.byu.cs.ncl.dogma3.interfaces.JobHistoryLightValue getJobHistoryLightValue()
	{
		JobHistoryLightValue = new edu.byu.cs.ncl.dogma3.interfaces.JobHistoryLightValue();
		try{
			JobHistoryLightValue.setJobid(getJobid());
			JobHistoryLightValue.setPeriodBegin(getPeriodBegin());
			JobHistoryLightValue.setPeriodEnd(getPeriodEnd());
			JobHistoryLightValue.setCpus(getCpus());

		}catch(Exception e){
			throw new javax.ejb.EJBException(e);
		}
		return JobHistoryLightValue;
	}

	/**
	 * Sets cpus and re-points the job relationship using the id of the value's job. A null job
	 * unlinks this history from any job. A job id with no matching row surfaces as an
	 * EJBException.
	 */
	public void setJobHistoryValue(edu.byu.cs.ncl.dogma3.interfaces.JobHistoryValue valueHolder)
	{
		try{
			setCpus(valueHolder.getCpus());

			if (valueHolder.getJob() != null) {
				Integer job = valueHolder.getJob().getId();
				edu.byu.cs.ncl.dogma3.interfaces.JobLocalHome jobHome = edu.byu.cs.ncl.dogma3.interfaces.JobUtil.getLocalHome();
				edu.byu.cs.ncl.dogma3.interfaces.JobLocal jobRelation = jobHome.findByPrimaryKey(job);
				this.setJob(jobRelation);
			} else {
				this.setJob(null);
			}

		}catch(Exception e){
			throw new javax.ejb.EJBException(e);
		}
	}

	/**
	 * cpus only. The key fields and the job relationship are left as they are.
	 */
	public void setJobHistoryLightValue(edu.byu.cs.ncl.dogma3.interfaces.JobHistoryLightValue valueHolder)
	{
		try{
			setCpus(valueHolder.getCpus());

		}catch(Exception e){
			throw new javax.ejb.EJBException(e);
		}
	}

	//implement the abstract getters and setters for fields
	//in addition to those inherited from our superclass
	/**
	//simple attribute field jobid type Integer
	   */
	public abstract java.lang.Integer getJobid();

	public abstract void setJobid(java.lang.Integer jobid);

	/**
	//simple attribute field periodBegin type Long
	   */
	public abstract java.lang.Long getPeriodBegin();

	public abstract void setPeriodBegin(java.lang.Long periodBegin);

	/**
	//simple attribute field periodEnd type Long
	   */
	public abstract java.lang.Long getPeriodEnd();

	public abstract void setPeriodEnd(java.lang.Long periodEnd);

	/**
	//simple attribute field cpus type Integer
	   */
	public abstract java.lang.Integer getCpus();

	public abstract void setCpus(java.lang.Integer cpus);

}
