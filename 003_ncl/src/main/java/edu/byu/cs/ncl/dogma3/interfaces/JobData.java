/*
 * Holds one job's nine fields and converts them to and from JobValue and JobLightValue. The two
 * view getters fill one cached instance per view from the current fields and return it, so
 * repeated calls hand back the same object refreshed with the latest data. The two view setters
 * copy every field except id back in. Any exception raised during either conversion is wrapped in
 * an EJBException. equals and hashCode compare all nine fields by value, treating two nulls as
 * equal.
 */
package edu.byu.cs.ncl.dogma3.interfaces;

import java.io.Serializable;

import javax.ejb.EJBException;

public class JobData implements Serializable
{
	private Integer id;
	private Integer userid;
	private String description;
	private String outputurl;
	private Integer timeLimit;
	private Integer partTimeLimit;
	private Integer status;
	private Long started;
	private Long finished;
	
	/**
	 * Created on the first getJobValue call and reused afterwards; changes a caller makes to the
	 * returned object are overwritten by the next call.
	 */
	private JobValue JobValue = null;
	
	public JobValue getJobValue() {
		if (JobValue == null)
			JobValue = new JobValue();
		
		try {
			JobValue.setId(this.getId());
			JobValue.setUserid(this.getUserid());
			JobValue.setDescription(this.getDescription());
			JobValue.setOutputurl(this.getOutputurl());
			JobValue.setTimeLimit(this.getTimeLimit());
			JobValue.setPartTimeLimit(this.getPartTimeLimit());
			JobValue.setStatus(this.getStatus());
			JobValue.setStarted(this.getStarted());
			JobValue.setFinished(this.getFinished());
		} catch (Exception e) {
			// Any exception from the setters, checked or not, is rethrown as the unchecked
			// EJBException, so the method needs no throws clause.
			throw new EJBException(e);
		}
		
		return(JobValue);
	}
	
	/**
	 * Cached the same way as JobValue: one instance, refreshed on every getJobLightValue call.
	 */
	private JobLightValue JobLightValue = null;
	
	public JobLightValue getJobLightValue() {
		if (JobLightValue == null)
			JobLightValue = new JobLightValue();
		
		try {
			JobLightValue.setId(this.getId());
			JobLightValue.setUserid(this.getUserid());
			JobLightValue.setDescription(this.getDescription());
			JobLightValue.setOutputurl(this.getOutputurl());
			JobLightValue.setTimeLimit(this.getTimeLimit());
			JobLightValue.setPartTimeLimit(this.getPartTimeLimit());
			JobLightValue.setStatus(this.getStatus());
			JobLightValue.setStarted(this.getStarted());
			JobLightValue.setFinished(this.getFinished());
		} catch (Exception e) {
			throw new EJBException(e);
		}
		
		return(JobLightValue);
	}
	
	/**
	 * id is not copied, so this record keeps its own identity even when valueHolder carries a
	 * different id.
	 */
	public void setJobValue(JobValue valueHolder) {
		try {
			this.setUserid(valueHolder.getUserid());
			this.setDescription(valueHolder.getDescription());
			this.setOutputurl(valueHolder.getOutputurl());
			this.setTimeLimit(valueHolder.getTimeLimit());
			this.setPartTimeLimit(valueHolder.getPartTimeLimit());
			this.setStatus(valueHolder.getStatus());
			this.setStarted(valueHolder.getStarted());
			this.setFinished(valueHolder.getFinished());
		} catch (Exception e) {
			throw new EJBException(e);
		}
	}
	
	/**
	 * Like setJobValue: the eight non-id fields are copied and id stays as it was.
	 */
	public void setJobLightValue(JobLightValue valueHolder) {
		try {
			this.setUserid(valueHolder.getUserid());
			this.setDescription(valueHolder.getDescription());
			this.setOutputurl(valueHolder.getOutputurl());
			this.setTimeLimit(valueHolder.getTimeLimit());
			this.setPartTimeLimit(valueHolder.getPartTimeLimit());
			this.setStatus(valueHolder.getStatus());
			this.setStarted(valueHolder.getStarted());
			this.setFinished(valueHolder.getFinished());
		} catch (Exception e) {
			throw new EJBException(e);
		}
	}
	
	public JobData()
	{
	}

	public JobData(
	Integer id,
	Integer userid,
	String description,
	String outputurl,
	Integer timeLimit,
	Integer partTimeLimit,
	Integer status,
	Long started,
	Long finished
	)
	{
		setId(id);
		setUserid(userid);
		setDescription(description);
		setOutputurl(outputurl);
		setTimeLimit(timeLimit);
		setPartTimeLimit(partTimeLimit);
		setStatus(status);
		setStarted(started);
		setFinished(finished);
	}

	/**
	 * Field values are copied by reference, which leaves the copy independent because Integer,
	 * Long and String are immutable. The cached view objects are not carried over; the copy builds
	 * its own on first request.
	 */
	public JobData(JobData otherData)
	{
		setId(otherData.getId());
		setUserid(otherData.getUserid());
		setDescription(otherData.getDescription());
		setOutputurl(otherData.getOutputurl());
		setTimeLimit(otherData.getTimeLimit());
		setPartTimeLimit(otherData.getPartTimeLimit());
		setStatus(otherData.getStatus());
		setStarted(otherData.getStarted());
		setFinished(otherData.getFinished());
	}
	
	/**
	 * The key is just id, so it is null until an id is set.
	 */
	public Integer getPrimaryKey()
   {
     return getId();
   }

	public Integer getId()
	{
		return(id);

	}

	public void setId(Integer id)
	{
		this.id = id;
	}

	public Integer getUserid()
	{
		return(userid);

	}

	public void setUserid(Integer userid)
	{
		this.userid = userid;
	}

	public String getDescription()
	{
		return(description);

	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public String getOutputurl()
	{
		return(outputurl);

	}

	public void setOutputurl(String outputurl)
	{
		this.outputurl = outputurl;
	}

	public Integer getTimeLimit()
	{
		return(timeLimit);

	}

	public void setTimeLimit(Integer timeLimit)
	{
		this.timeLimit = timeLimit;
	}

	public Integer getPartTimeLimit()
	{
		return(partTimeLimit);

	}

	public void setPartTimeLimit(Integer partTimeLimit)
	{
		this.partTimeLimit = partTimeLimit;
	}

	public Integer getStatus()
	{
		return(status);

	}

	public void setStatus(Integer status)
	{
		this.status = status;
	}

	public Long getStarted()
	{
		return(started);

	}

	public void setStarted(Long started)
	{
		this.started = started;
	}

	public Long getFinished()
	{
		return(finished);

	}

	public void setFinished(Long finished)
	{
		this.finished = finished;
	}


	public String toString()
	{
		StringBuffer str = new StringBuffer("{");
		// Example: id=7, userid=2 and all other fields null give "{id=7 userid=2 description=null
		// outputurl=null timeLimit=null partTimeLimit=null status=null started=null
		// finished=null}".
		str.append( new StringBuffer().append( "id=" ).append( getId() ).append( " " ).append( "userid=" ).append( getUserid() ).append( " " ).append( "description=" ).append( getDescription() ).append( " " ).append( "outputurl=" ).append( getOutputurl() ).append( " " ).append( "timeLimit=" ).append( getTimeLimit() ).append( " " ).append( "partTimeLimit=" ).append( getPartTimeLimit() ).append( " " ).append( "status=" ).append( getStatus() ).append( " " ).append( "started=" ).append( getStarted() ).append( " " ).append( "finished=" ).append( getFinished() ).toString() );
		str.append('}');
		return( str.toString() );
	}

	/**
	 * Compares the nine fields one by one and ignores the cached view objects.
	 */
	public boolean equals(Object pOther)
	{
		if (pOther instanceof JobData) {
		JobData lTest = (JobData) pOther;
		boolean lEquals = true;

		// A null field matches only another null; == is used just for that case, and non-null
		// values go through equals so that equal boxed numbers match.
		if( this.id == null || lTest.id == null )
		{
		lEquals = lEquals && this.id == lTest.id;
		}
		else
		{
		lEquals = lEquals && this.id.equals( lTest.id );
		}
		if( this.userid == null || lTest.userid == null )
		{
		lEquals = lEquals && this.userid == lTest.userid;
		}
		else
		{
		lEquals = lEquals && this.userid.equals( lTest.userid );
		}
		if( this.description == null || lTest.description == null )
		{
		lEquals = lEquals && this.description == lTest.description;
		}
		else
		{
		lEquals = lEquals && this.description.equals( lTest.description );
		}
		if( this.outputurl == null || lTest.outputurl == null )
		{
		lEquals = lEquals && this.outputurl == lTest.outputurl;
		}
		else
		{
		lEquals = lEquals && this.outputurl.equals( lTest.outputurl );
		}
		if( this.timeLimit == null || lTest.timeLimit == null )
		{
		lEquals = lEquals && this.timeLimit == lTest.timeLimit;
		}
		else
		{
		lEquals = lEquals && this.timeLimit.equals( lTest.timeLimit );
		}
		if( this.partTimeLimit == null || lTest.partTimeLimit == null )
		{
		lEquals = lEquals && this.partTimeLimit == lTest.partTimeLimit;
		}
		else
		{
		lEquals = lEquals && this.partTimeLimit.equals( lTest.partTimeLimit );
		}
		if( this.status == null || lTest.status == null )
		{
		lEquals = lEquals && this.status == lTest.status;
		}
		else
		{
		lEquals = lEquals && this.status.equals( lTest.status );
		}
		if( this.started == null || lTest.started == null )
		{
		lEquals = lEquals && this.started == lTest.started;
		}
		else
		{
		lEquals = lEquals && this.started.equals( lTest.started );
		}
		if( this.finished == null || lTest.finished == null )
		{
		lEquals = lEquals && this.finished == lTest.finished;
		}
		else
		{
		lEquals = lEquals && this.finished.equals( lTest.finished );
		}

		return lEquals;
		} else {
		return false;
		}
	}

	/**
	 * Hashes the same nine fields equals compares, in a fixed order, with null counting as 0, so
	 * equal records get equal hashes; large results wrap around in int arithmetic.
	 */
	public int hashCode()
	{
		int result = 17;

		result = 37*result + ( id != null ? id.hashCode() : 0 );
		result = 37*result + ( userid != null ? userid.hashCode() : 0 );
		result = 37*result + ( description != null ? description.hashCode() : 0 );
		result = 37*result + ( outputurl != null ? outputurl.hashCode() : 0 );
		result = 37*result + ( timeLimit != null ? timeLimit.hashCode() : 0 );
		result = 37*result + ( partTimeLimit != null ? partTimeLimit.hashCode() : 0 );
		result = 37*result + ( status != null ? status.hashCode() : 0 );
		result = 37*result + ( started != null ? started.hashCode() : 0 );
		result = 37*result + ( finished != null ? finished.hashCode() : 0 );

		return result;
	}
}
