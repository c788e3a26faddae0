/*
 * Holds one job-history row: a job id, a period given by begin and end values, and a CPU count.
 * jobid, periodBegin and periodEnd together form the JobHistoryPK key. cpus is the only field the
 * two view setters copy in. The view getters fill a cached JobHistoryValue or JobHistoryLightValue
 * and wrap exceptions in EJBException. equals and hashCode use all four fields.
 */
package edu.byu.cs.ncl.dogma3.interfaces;

import java.io.Serializable;

import javax.ejb.EJBException;

public class JobHistoryData implements Serializable
{
	private Integer jobid;
	private Long periodBegin;
	private Long periodEnd;
	private Integer cpus;
	
	/**
	 * Created lazily and reused; each getJobHistoryValue call overwrites its four fields from this
	 * record.
	 */
	private JobHistoryValue JobHistoryValue = null;
	
	public JobHistoryValue getJobHistoryValue() {
		if (JobHistoryValue == null)
			JobHistoryValue = new JobHistoryValue();
		
		try {
			JobHistoryValue.setJobid(this.getJobid());
			JobHistoryValue.setPeriodBegin(this.getPeriodBegin());
			JobHistoryValue.setPeriodEnd(this.getPeriodEnd());
			JobHistoryValue.setCpus(this.getCpus());
		} catch (Exception e) {
			throw new EJBException(e);
		}
		
		return(JobHistoryValue);
	}
	
	private JobHistoryLightValue JobHistoryLightValue = null;
	
	public JobHistoryLightValue getJobHistoryLightValue() {
		if (JobHistoryLightValue == null)
			JobHistoryLightValue = new JobHistoryLightValue();
		
		try {
			JobHistoryLightValue.setJobid(this.getJobid());
			JobHistoryLightValue.setPeriodBegin(this.getPeriodBegin());
			JobHistoryLightValue.setPeriodEnd(this.getPeriodEnd());
			JobHistoryLightValue.setCpus(this.getCpus());
		} catch (Exception e) {
			throw new EJBException(e);
		}
		
		return(JobHistoryLightValue);
	}
	
	/**
	 * Only cpus is copied; jobid and the period bounds form the key and stay as they are.
	 */
	public void setJobHistoryValue(JobHistoryValue valueHolder) {
		try {
			this.setCpus(valueHolder.getCpus());
		} catch (Exception e) {
			throw new EJBException(e);
		}
	}
	
	/**
	 * Same rule as setJobHistoryValue: only cpus changes.
	 */
	public void setJobHistoryLightValue(JobHistoryLightValue valueHolder) {
		try {
			this.setCpus(valueHolder.getCpus());
		} catch (Exception e) {
			throw new EJBException(e);
		}
	}
	
	public JobHistoryData()
	{
	}

	public JobHistoryData(
	Integer jobid,
	Long periodBegin,
	Long periodEnd,
	Integer cpus
	)
	{
		setJobid(jobid);
		setPeriodBegin(periodBegin);
		setPeriodEnd(periodEnd);
		setCpus(cpus);
	}

	public JobHistoryData(JobHistoryData otherData)
	{
		setJobid(otherData.getJobid());
		setPeriodBegin(otherData.getPeriodBegin());
		setPeriodEnd(otherData.getPeriodEnd());
		setCpus(otherData.getCpus());
	}
	
	/**
	 * Builds a new key object on every call from the three key fields, passing nulls through as
	 * they are.
	 */
	public JobHistoryPK getPrimaryKey()
   {
					JobHistoryPK pk = new JobHistoryPK(
	getJobid(),
	getPeriodBegin(),
	getPeriodEnd()
	
					);
                return pk;
   }

	public Integer getJobid()
	{
		return(jobid);

	}

	public void setJobid(Integer jobid)
	{
		this.jobid = jobid;
	}

	public Long getPeriodBegin()
	{
		return(periodBegin);

	}

	public void setPeriodBegin(Long periodBegin)
	{
		this.periodBegin = periodBegin;
	}

	public Long getPeriodEnd()
	{
		return(periodEnd);

	}

	public void setPeriodEnd(Long periodEnd)
	{
		this.periodEnd = periodEnd;
	}

	public Integer getCpus()
	{
		return(cpus);

	}

	public void setCpus(Integer cpus)
	{
		this.cpus = cpus;
	}


	public String toString()
	{
		StringBuffer str = new StringBuffer("{");
		str.append( new StringBuffer().append( "jobid=" ).append( getJobid() ).append( " " ).append( "periodBegin=" ).append( getPeriodBegin() ).append( " " ).append( "periodEnd=" ).append( getPeriodEnd() ).append( " " ).append( "cpus=" ).append( getCpus() ).toString() );
		str.append('}');
		return( str.toString() );
	}

	/**
	 * cpus is compared too, so two rows with the same key but different CPU counts are not equal.
	 */
	public boolean equals(Object pOther)
	{
		if (pOther instanceof JobHistoryData) {
		JobHistoryData lTest = (JobHistoryData) pOther;
		boolean lEquals = true;

		if( this.jobid == null || lTest.jobid == null )
		{
		lEquals = lEquals && this.jobid == lTest.jobid;
		}
		else
		{
		lEquals = lEquals && this.jobid.equals( lTest.jobid );
		}
		if( this.periodBegin == null || lTest.periodBegin == null )
		{
		lEquals = lEquals && this.periodBegin == lTest.periodBegin;
		}
		else
		{
		lEquals = lEquals && this.periodBegin.equals( lTest.periodBegin );
		}
		if( this.periodEnd == null || lTest.periodEnd == null )
		{
		lEquals = lEquals && this.periodEnd == lTest.periodEnd;
		}
		else
		{
		lEquals = lEquals && this.periodEnd.equals( lTest.periodEnd );
		}
		if( this.cpus == null || lTest.cpus == null )
		{
		lEquals = lEquals && this.cpus == lTest.cpus;
		}
		else
		{
		lEquals = lEquals && this.cpus.equals( lTest.cpus );
		}

		return lEquals;
		} else {
		return false;
		}
	}

	/**
	 * Example: jobid=1 and the other three fields null: 37*17+1=630, then 23310, 862470 and
	 * 31911390.
	 */
	public int hashCode()
	{
		int result = 17;

		result = 37*result + ( jobid != null ? jobid.hashCode() : 0 );
		result = 37*result + ( periodBegin != null ? periodBegin.hashCode() : 0 );
		result = 37*result + ( periodEnd != null ? periodEnd.hashCode() : 0 );
		result = 37*result + ( cpus != null ? cpus.hashCode() : 0 );

		return result;
	}
}
