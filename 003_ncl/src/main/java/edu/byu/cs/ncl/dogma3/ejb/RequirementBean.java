/*
 * Base entity for a requirement record that has description, type and value fields and a jobs
 * relation; its persistent accessors are left abstract. Three of the four create methods take a
 * new id from a named sequence through a freshly created SequenceSessionLocal bean before setting
 * any fields. The RequirementData variant instead delegates to setData. Every create method
 * returns null, and each post-create callback is empty.
 */
package edu.byu.cs.ncl.dogma3.ejb;

import edu.byu.cs.ncl.dogma3.interfaces.RequirementData;
import edu.byu.cs.ncl.dogma3.interfaces.RequirementLightValue;
import edu.byu.cs.ncl.dogma3.interfaces.RequirementValue;
import edu.byu.cs.ncl.dogma3.interfaces.SequenceSessionLocal;
import edu.byu.cs.ncl.dogma3.interfaces.SequenceSessionUtil;

import javax.ejb.CreateException;
import javax.naming.NamingException;

public abstract class RequirementBean implements javax.ejb.EntityBean
{
	public abstract java.lang.Integer getId();

	public abstract void setId(java.lang.Integer id);

	public abstract java.lang.String getDescription();

	public abstract void setDescription(java.lang.String description);

	public abstract java.lang.String getType();

	public abstract void setType(java.lang.String type);

	public abstract java.lang.String getValue();

	public abstract void setValue(java.lang.String value);

	public abstract java.util.Collection getJobs();

	public abstract void setJobs(java.util.Collection jobs);

	/**
	 * Takes the primary key from the "requirement.id" sequence.
	 */
	public java.lang.Integer ejbCreate()
		throws CreateException
	{
		try {
			// The sequence number is turned into a string and parsed back into an Integer. A
			// failed JNDI lookup becomes a CreateException that keeps only the message.
			SequenceSessionLocal sequenceGenerator = SequenceSessionUtil.getLocalHome().create();
			setId(new Integer(Integer.toString(sequenceGenerator.getNextSequenceNumber("requirement.id"))));
		} catch (NamingException e) {
			throw new CreateException(e.getMessage());
		}
		// Container-managed creation returns null; the container builds the key from the id set
		// above.
		return null;
	}

	public void ejbPostCreate()
		throws CreateException
	{
	}

	public java.lang.Integer ejbCreate(java.lang.String description ,java.lang.String type ,java.lang.String value)
		throws CreateException
	{
		try {
			SequenceSessionLocal sequenceGenerator = SequenceSessionUtil.getLocalHome().create();
			setId(new Integer(Integer.toString(sequenceGenerator.getNextSequenceNumber("requirement.id"))));
		} catch (NamingException e) {
			throw new CreateException(e.getMessage());
		}
	// The fields are written only after the id is assigned, so a failed lookup throws before any
	// of them is set.
	setDescription(description);
	setType(type);
	setValue(value);
	return null;
	}

	public void ejbPostCreate(java.lang.String description ,java.lang.String type ,java.lang.String value)
		throws CreateException
	{
	}

	public abstract RequirementData getData();

	public abstract void setData(RequirementData data);

	public Integer ejbCreate(RequirementData data)
		throws CreateException
	{
		// No sequence number is drawn here. RequirementCMP's setData copies description, type and
		// value but not the id.
		setData(data);
		return null;
	}

	public void ejbPostCreate(RequirementData data)
		throws CreateException
	{
	}

	public abstract RequirementLightValue getRequirementLightValue();

	public abstract void setRequirementLightValue(RequirementLightValue value);

	public abstract RequirementValue getRequirementValue();

	public abstract void setRequirementValue(RequirementValue value);

	public RequirementValue getValueObject()
	{
// Only the three scalar fields are copied; the id and the jobs relation are not filled in, unlike
// getRequirementValue.
RequirementValue valueObject = new RequirementValue();
	valueObject.setDescription(getDescription());
	valueObject.setType(getType());
	valueObject.setValue(getValue());
return valueObject;

	}

	public Integer ejbCreate(RequirementLightValue value)
		throws CreateException
	{
		try {
			SequenceSessionLocal sequenceGenerator = SequenceSessionUtil.getLocalHome().create();
			setId(new Integer(Integer.toString(sequenceGenerator.getNextSequenceNumber("requirement.id"))));
		} catch (NamingException e) {
			throw new CreateException(e.getMessage());
		}
	// The light value supplies the fields, while the id comes from the sequence above.
	setDescription(value.getDescription());
	setType(value.getType());
	setValue(value.getValue());
		return null;
	}

	public void ejbPostCreate(RequirementLightValue value)
		throws CreateException
	{
	}

}
