/*
 * Container-managed persistence layer for a requirement entity. It copies id, description, type
 * and value between the entity and its transfer objects, and it maintains the entity's collection
 * of related jobs, finding each job through its local home by Integer id. getRequirementValue
 * builds a full snapshot with light values of every related job. setRequirementValue writes the
 * three fields and then applies the added and removed job lists through addJob and removeJob. None
 * of the write methods change the id.
 */
package edu.byu.cs.ncl.dogma3.ejb;

import edu.byu.cs.ncl.dogma3.interfaces.RequirementData;
import edu.byu.cs.ncl.dogma3.interfaces.RequirementLightValue;

import javax.ejb.EJBException;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;

public abstract class RequirementCMP extends edu.byu.cs.ncl.dogma3.ejb.RequirementBean
	implements javax.ejb.EntityBean
{

	public RequirementData getData()
	{
		// The holder is built fresh on every call. Only runtime failures from the accessors are
		// caught and rewrapped as EJBException.
		RequirementData dataHolder = null;
		try
		{
			dataHolder = new RequirementData();
			dataHolder.setId(getId());
			dataHolder.setDescription(getDescription());
			dataHolder.setType(getType());
			dataHolder.setValue(getValue());
		}
		catch (RuntimeException e)
		{
			throw new EJBException(e);
		}
		return dataHolder;
	}

	public void setData(RequirementData dataHolder)
	{
		try
		{
			// The id is deliberately absent, so the primary key is unchanged. A null holder
			// surfaces as an EJBException.
			setDescription(dataHolder.getDescription());
			setType(dataHolder.getType());
			setValue(dataHolder.getValue());
		}
		catch (Exception e)
		{
			throw new EJBException(e);
		}
	}

	/**
	 * All persistent fields are reached through container-implemented accessors, so these
	 * callbacks are empty.
	 */
	public void ejbLoad()
	{
	}

	public void ejbStore()
	{
	}

	public void ejbActivate()
	{
	}

	/**
	 * Drops the cached value objects.
	 */
	public void ejbPassivate()
	{
// Both fields are rebuilt by their getters on every call, so clearing them only drops references
// held by the pooled instance.
RequirementValue=null;
RequirementLightValue=null;		
	}

	public void setEntityContext(javax.ejb.EntityContext ctx)
	{
	}

	public void unsetEntityContext()
	{
	}

	public void ejbRemove() throws javax.ejb.RemoveException
	{
	}

	public void addJob(edu.byu.cs.ncl.dogma3.interfaces.JobLightValue added)
		throws javax.ejb.FinderException
	{
		try
		{
			// The job is found by the light value's id. A FinderException is rethrown as is, and
			// any other failure becomes an EJBException.
			Integer pk = added.getId();
			edu.byu.cs.ncl.dogma3.interfaces.JobLocalHome home = edu.byu.cs.ncl.dogma3.interfaces.JobUtil.getLocalHome();
			edu.byu.cs.ncl.dogma3.interfaces.JobLocal relation = home.findByPrimaryKey(pk);
			getJobs().add(relation);
		}
		catch (Exception e)
		{
			if (e instanceof javax.ejb.FinderException)
				throw (FinderException)e;
			throw new EJBException(e);
		}
	}

	public void removeJob(edu.byu.cs.ncl.dogma3.interfaces.JobLightValue removed) throws javax.ejb.RemoveException
	{
		try
		{
			Integer pk = removed.getId();
			edu.byu.cs.ncl.dogma3.interfaces.JobLocalHome home = edu.byu.cs.ncl.dogma3.interfaces.JobUtil.getLocalHome();
			edu.byu.cs.ncl.dogma3.interfaces.JobLocal relation = home.findByPrimaryKey(pk);
			// A lookup failure is a FinderException rather than the declared RemoveException, so
			// it reaches the caller wrapped in an EJBException.
			getJobs().remove(relation);
		}
		catch (Exception e)
		{
			if (e instanceof javax.ejb.RemoveException)
				throw (RemoveException)e;
			throw new EJBException(e);
		}
	}

	/**
	 * Holds the object most recently built by getRequirementValue; it is replaced on each call.
	 */
	private edu.byu.cs.ncl.dogma3.interfaces.RequirementValue RequirementValue = null;
	
	public edu.byu.cs.ncl.dogma3.interfaces.RequirementValue getRequirementValue(){
// The job list reflects the relation at the time of the call. For example, a requirement linked to
// three jobs yields a value holding three job light values.
RequirementValue = new edu.byu.cs.ncl.dogma3.interfaces.RequirementValue();
try{
	RequirementValue.setId(getId());
	RequirementValue.setDescription(getDescription());
	RequirementValue.setType(getType());
	RequirementValue.setValue(getValue());
	RequirementValue.clearJobs();
	java.util.Iterator iJob = getJobs().iterator();
	while (iJob.hasNext())
	{
		RequirementValue.addJob(
			((edu.byu.cs.ncl.dogma3.interfaces.JobLocal)iJob.next()).getJobLightValue());
	}
	RequirementValue.cleanJob();	
}catch(Exception e){
	throw new EJBException(e);
}
return RequirementValue;
	}

	private edu.byu.cs.ncl.dogma3.interfaces.RequirementLightValue RequirementLightValue = null;
	
	public edu.byu.cs.ncl.dogma3.interfaces.RequirementLightValue getRequirementLightValue(){
// The light form carries only the scalar fields and does not read the jobs relation.
RequirementLightValue = new edu.byu.cs.ncl.dogma3.interfaces.RequirementLightValue();
try{
	RequirementLightValue.setId(getId());
	RequirementLightValue.setDescription(getDescription());
	RequirementLightValue.setType(getType());
	RequirementLightValue.setValue(getValue());
}catch(Exception e){
	throw new EJBException(e);
}
return RequirementLightValue;
	}

	public void setRequirementValue(edu.byu.cs.ncl.dogma3.interfaces.RequirementValue valueHolder){
try{
// The three fields are written first, then the added jobs, then the removed jobs, so a job in both
// lists is added and then removed. Any exception, including a FinderException from addJob, is
// wrapped in an EJBException.
setDescription(valueHolder.getDescription());
setType(valueHolder.getType());
setValue(valueHolder.getValue());
//add
{
java.util.Iterator iJob = valueHolder.getAddedJobs().iterator();
while (iJob.hasNext())
{
	edu.byu.cs.ncl.dogma3.interfaces.JobLightValue o = (edu.byu.cs.ncl.dogma3.interfaces.JobLightValue)iJob.next();
	addJob(o);
}
}
//remove
{
java.util.Iterator iJob = valueHolder.getRemovedJobs().iterator();
while (iJob.hasNext())
{
	edu.byu.cs.ncl.dogma3.interfaces.JobLightValue o = (edu.byu.cs.ncl.dogma3.interfaces.JobLightValue)iJob.next();
	removeJob(o);
}
}
}catch(Exception e){
	throw new EJBException(e);
}
	}

	public void setRequirementLightValue(RequirementLightValue valueHolder){
try{
// Only description, type and value change; the jobs relation is not touched.
setDescription(valueHolder.getDescription());
setType(valueHolder.getType());
setValue(valueHolder.getValue());

}catch(Exception e){
	throw new EJBException(e);
}
	}

	public abstract java.lang.Integer getId();

	public abstract void setId(java.lang.Integer id);

	public abstract java.lang.String getDescription();

	public abstract void setDescription(java.lang.String description);

	public abstract java.lang.String getType();

	public abstract void setType(java.lang.String type);

	public abstract java.lang.String getValue();

	public abstract void setValue(java.lang.String value);

}
