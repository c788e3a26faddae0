package edu.byu.cs.ncl.dogma3.interfaces;

import java.util.Collection;

import javax.ejb.EJBLocalObject;

/**
 * Local view of a platform entity. Os and architecture can be written, but id only read.
 */
public interface PlatformLocal extends EJBLocalObject
{
	
	java.lang.Integer getId();

	java.lang.String getOs();

	void setOs(java.lang.String os);

	java.lang.String getArchitecture();

	void setArchitecture(java.lang.String architecture);


	Collection getCommands();
	void setCommands(Collection Commands);

	Collection getNodes();
	void setNodes(Collection Nodes);


	/**
	 * Reads or writes the plain fields in bulk through a PlatformData.
	 */
	public PlatformData getData();

	public void setData(PlatformData data);


	PlatformLightValue getPlatformLightValue();

	/**
	 * Sets the value object for this entity.
	 */
	void setPlatformLightValue( PlatformLightValue otherValue );

	PlatformValue getPlatformValue();

	/**
	 * Sets the value object for this entity.
	 */
	void setPlatformValue( PlatformValue otherValue );


	/**
	 * Returns the value object for this entity.
	 */
	public PlatformValue getValueObject();
	
	}
