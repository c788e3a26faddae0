/*
 * Base entity for a platform record that has os and architecture fields and command and node
 * relations; its persistent accessors are left abstract. Three of the four create methods take a
 * new id from a named sequence through a freshly created SequenceSessionLocal bean before setting
 * any fields. The PlatformData variant instead hands the whole holder to setData. Every create
 * method returns null, and the matching post-create callbacks do nothing.
 */
package edu.byu.cs.ncl.dogma3.ejb;

import edu.byu.cs.ncl.dogma3.interfaces.PlatformData;
import edu.byu.cs.ncl.dogma3.interfaces.PlatformLightValue;
import edu.byu.cs.ncl.dogma3.interfaces.PlatformValue;
import edu.byu.cs.ncl.dogma3.interfaces.SequenceSessionLocal;
import edu.byu.cs.ncl.dogma3.interfaces.SequenceSessionUtil;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EntityBean;
import javax.naming.NamingException;

public abstract class PlatformBean implements EntityBean
{

	public abstract Integer getId();

	public abstract void setId(Integer id);

	public abstract String getOs();

	public abstract void setOs(String os);

	public abstract String getArchitecture();

	public abstract void setArchitecture(String architecture);

	public abstract Collection getCommands();

	public abstract void setCommands(Collection commands);

	public abstract Collection getNodes();

	public abstract void setNodes(Collection nodes);

	/**
	 * Takes the primary key from the "platform.id" sequence.
	 */
	public Integer ejbCreate()
		throws CreateException
	{
		// The next number is turned into a string and parsed back into an Integer. A failed JNDI
		// lookup becomes a CreateException that keeps only the message.
		try {
			SequenceSessionLocal sequenceGenerator = SequenceSessionUtil.getLocalHome().create();
			setId(new Integer(Integer.toString(sequenceGenerator.getNextSequenceNumber("platform.id"))));
		} catch (NamingException e) {
			throw new CreateException(e.getMessage());
		}
		// Container-managed creation returns null here; the container builds the key from the id
		// set above.
		return null;
	}

	public void ejbPostCreate()
		throws CreateException
	{
	}

	public Integer ejbCreate(String os ,String architecture)
		throws CreateException
	{
		try {
			SequenceSessionLocal sequenceGenerator = SequenceSessionUtil.getLocalHome().create();
			setId(new Integer(Integer.toString(sequenceGenerator.getNextSequenceNumber("platform.id"))));
		} catch (NamingException e) {
			throw new CreateException(e.getMessage());
		}
	// The fields are set only after the id is assigned, so a failed lookup throws before os or
	// architecture is written.
	setOs(os);
	setArchitecture(architecture);
	return null;
	}

	public void ejbPostCreate(String os ,String architecture)
		throws CreateException
	{
	}

	public abstract PlatformData getData();

	public abstract void setData(PlatformData data);

	public Integer ejbCreate(PlatformData data)
		throws CreateException
	{
		// No sequence number is drawn here, so the id is whatever setData sets. PlatformCMP's
		// setData copies only os and architecture.
		setData(data);
		return null;
	}

	public void ejbPostCreate(PlatformData data)
		throws CreateException
	{
	}

	public abstract PlatformLightValue getPlatformLightValue();

	public abstract void setPlatformLightValue(PlatformLightValue value);

	public abstract PlatformValue getPlatformValue();

	public abstract void setPlatformValue(PlatformValue value);

	public PlatformValue getValueObject()
	{
// Only os and architecture are filled in; unlike getPlatformValue, neither the id nor the
// relations are set.
PlatformValue valueObject = new PlatformValue();
	valueObject.setOs(getOs());
	valueObject.setArchitecture(getArchitecture());
return valueObject;

	}

	public Integer ejbCreate(PlatformLightValue value)
		throws CreateException
	{
		try {
			SequenceSessionLocal sequenceGenerator = SequenceSessionUtil.getLocalHome().create();
			setId(new Integer(Integer.toString(sequenceGenerator.getNextSequenceNumber("platform.id"))));
		} catch (NamingException e) {
			throw new CreateException(e.getMessage());
		}
	// The light value supplies the fields but not the id, which comes from the sequence above.
	setOs(value.getOs());
	setArchitecture(value.getArchitecture());
		return null;
	}

	public void ejbPostCreate(PlatformLightValue value)
		throws CreateException
	{
	}

}
