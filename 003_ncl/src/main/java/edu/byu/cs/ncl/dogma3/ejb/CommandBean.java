package edu.byu.cs.ncl.dogma3.ejb;

import edu.byu.cs.ncl.dogma3.interfaces.CommandData;
import edu.byu.cs.ncl.dogma3.interfaces.CommandLightValue;
import edu.byu.cs.ncl.dogma3.interfaces.CommandPK;
import edu.byu.cs.ncl.dogma3.interfaces.CommandValue;
import edu.byu.cs.ncl.dogma3.interfaces.JobLocal;
import edu.byu.cs.ncl.dogma3.interfaces.PlatformLocal;
import edu.byu.cs.ncl.dogma3.interfaces.SequenceSessionUtil;

import javax.ejb.CreateException;
import javax.ejb.EntityBean;
import javax.naming.NamingException;

/******************************************************************************
 * <p>The bean for an individual command entry.</p>
 ******************************************************************************/

public abstract class CommandBean
	implements EntityBean {

	/*************************************************************************/
	/** <p>Retrieves the job ID of the record.</p>
	 * @return The associated job ID.
	 *************************************************************************/

	public abstract Integer getJobid();

	/*************************************************************************/
	/** <p>Sets the job ID of the record.</p>
	 * @param jobid The associated job ID.
	 *************************************************************************/

	public abstract void setJobid(
		Integer jobid);

	/*************************************************************************/
	/** <p>Retrieves the platform ID of the record.</p>
	 * @return The associated platform ID.
	 *************************************************************************/

	public abstract Integer getPlatformid();

	/*************************************************************************/
	/** <p>Sets the platform ID of the record.</p>
	 * @param platformid The associated platform ID.
	 *************************************************************************/

	public abstract void setPlatformid(
		Integer platformid);

	/*************************************************************************/
	/** <p>Retrieves the command of the record.</p>
	 * @return The command.
	 *************************************************************************/

	public abstract String getCommand();

	/*************************************************************************/
	/** <p>Sets the command of the record.</p>
	 * @param command The command.
	 *************************************************************************/

	public abstract void setCommand(
		String command);

	/*************************************************************************/
	/** <p>Retrieves the platform entry that this command entry refers to.</p>
	 * @return The platform entry.
	 *************************************************************************/

	public abstract PlatformLocal getPlatform();

	/*************************************************************************/
	/** <p>Sets the platform entry that this command entry refers to.</p>
	 * @param platform The platform entry.
	 *************************************************************************/

	public abstract void setPlatform(
		PlatformLocal platform);

	/*************************************************************************/
	/** <p>Retrieves the job entry that this command entry refers to.</p>
	 * @return The job entry.
	 *************************************************************************/

	public abstract JobLocal getJob();

	/*************************************************************************/
	/** <p>Sets the job entry that this command entry refers to.</p>
	 * @param job The job entry.
	 *************************************************************************/

	public abstract void setJob(
		JobLocal job);


	/*************************************************************************/
	/** <p>Responds to requests to create a new command entry.</p>
	 * @param platform The associated platform entry.
	 * @param job The associated job entry.
	 * @return The primary key for this command entry.
	 * @throws CreateException
	 *************************************************************************/

	public CommandPK ejbCreate(
		PlatformLocal platform,
		JobLocal job)
			throws CreateException {

		// Obtain a sequence session bean

		try {
			// If the sequence home cannot be looked up, the create stops here before any field of
			// the new command is written.
			SequenceSessionUtil.getLocalHome().create();
		} catch(NamingException namingException) {
			// Only the message text is carried into the CreateException; the NamingException
			// itself is not attached as the cause.
			throw new CreateException(namingException.getMessage());
		}

		// The key fields are set here; the platform and job relationships in postCreate
		setJobid(job.getId());
		setPlatformid(platform.getId());
		return null;
	}

	/*************************************************************************/
	/** <p>Stores the associated platform and job entries in the new
	 * command record.</p>
	 * @param platform The associated platform entry.
	 * @param job The associated job entry.
	 * @throws CreateException
	 *************************************************************************/

	public void ejbPostCreate(
		PlatformLocal platform,
		JobLocal job)
			throws CreateException {

		// Store the platform and job
		setPlatform(platform);
		// Relationship fields can only be set once the entity exists, so the platform and job are
		// stored here and not in ejbCreate.
		setJob(job);
	}

	/*************************************************************************/
	/** <p>Responds to requests to create a new command entry.</p>
	 * @param command The command string.
	 * @param platform The associated platform entry.
	 * @param job The associated job entry.
	 * @return The primary key for this command entry.
	 * @throws CreateException
	 *************************************************************************/

	public CommandPK ejbCreate(
		String command,
		PlatformLocal platform,
		JobLocal job)
			throws CreateException {

		// Obtain a sequence session bean

		try {
			// If the sequence home cannot be looked up, the create fails here, before the command
			// string is stored.
			SequenceSessionUtil.getLocalHome().create();
		} catch(NamingException namingException) {
			// Only the message text survives the conversion to CreateException.
			throw new CreateException(namingException.getMessage());
		}

		// Set the command string
		setCommand(command);
		// The key fields are set here; the platform and job relationships in postCreate
		setJobid(job.getId());
		setPlatformid(platform.getId());
		return null;
	}

	/*************************************************************************/
	/** <p>Stores the associated platform and job entries in the new
	 * command record.</p>
	 * @param command The command string.
	 * @param platform The associated platform entry.
	 * @param job The associated job entry.
	 * @throws CreateException
	 *************************************************************************/

	public void ejbPostCreate(
		String command,
		PlatformLocal platform,
		JobLocal job)
			throws CreateException {

		// Store the platform and job
		setPlatform(platform);
		// Relationships belong in ejbPostCreate, as above.
		setJob(job);
	}

	/*************************************************************************/
	/** <p>Retrieves the command data.</p>
	 * @return The data for this command entry.
	 *************************************************************************/

	public abstract CommandData getData();

	/*************************************************************************/
	/** <p>Updates the command data.</p>
	 * @param data The data for this command entry.
	 *************************************************************************/

	public abstract void setData(
		CommandData data);

	/*************************************************************************/
	/** <p>Responds to requests to create a new command entry.</p>
	 * @param data The data for this command entry.
	 * @return The primary key for this command entry.
	 * @throws CreateException
	 *************************************************************************/

	public CommandPK ejbCreate(
		CommandData data)
			throws CreateException {

		// Set the data and then return null
		setData(data);
		// This create path does no sequence lookup at all. Whatever setData writes is all the new
		// record receives before the container takes over.
		return null;
	}

	/*************************************************************************/
	/** <p>The commands have no initialization to be done after creation.</p>
	 * @param data The data for this command entry.
	 * @throws CreateException
	 *************************************************************************/

	public void ejbPostCreate(
		CommandData data)
			throws CreateException {
	}

	/*************************************************************************/
	/** <p>Retrieves the minimal attributes of this command.</p>
	 * @return The lightweight entry.
	 *************************************************************************/

	public abstract CommandLightValue getCommandLightValue();

	/*************************************************************************/
	/** <p>Sets the minimal attributes of this command.</p>
	 * @param commandLightValue The lightweight entry.
	 *************************************************************************/

	public abstract void setCommandLightValue(
		CommandLightValue commandLightValue);

	/*************************************************************************/
	/** <p>Retrieves the complete value object for this command.</p>
	 * @return The complete entry.
	 *************************************************************************/

	public abstract CommandValue getCommandValue();

	/*************************************************************************/
	/** <p>Sets the complete value object for this command.</p>
	 * @param commandValue The complete entry.
	 *************************************************************************/

	public abstract void setCommandValue(
		CommandValue commandValue);

	/*************************************************************************/
	/** <p>Creates the minimal value object from the data in the
	 * entity bean container.</p>
	 * NOTE: Whenever VALUE OBJECT CHANGE, THIS METHOD MUST CHANGE.
	 * @return The value object.
	 *************************************************************************/

	public CommandValue getValueObject() {
		// A new object is built on every call. Only the command column is copied, so the ids and
		// the platform and job references stay at CommandValue's defaults.
		CommandValue value = new CommandValue();

		// Fill in the columns
		value.setCommand(getCommand());

		// Return the value
		return value;
	}

	/*************************************************************************/
	/** <p>Creates the new command.</p>
	 * @param valueObject The value object containing the data.
	 * @return The primary key of the new record.
	 *************************************************************************/

	public CommandPK ejbCreate(
		CommandLightValue valueObject)
			throws CreateException {

		// Obtain a sequence session bean

		try {
			// A naming failure aborts the create here, before the job id, platform id or command
			// is saved.
			SequenceSessionUtil.getLocalHome().create();
		} catch(NamingException e) {
			// Only the message of the NamingException is kept.
			throw new CreateException(e.getMessage());
		}

		// Save the data
		setJobid(valueObject.getJobid());
		// The job id and platform id are the cmp fields the container builds CommandPK from. Both
		// must therefore be set inside ejbCreate. A null id in the value object goes into the key
		// as null.
		setPlatformid(valueObject.getPlatformid());
		// The command is copied as given; a null command is stored as null.
		setCommand(valueObject.getCommand());

		// Return a null; the container builds the key from the cmp fields
		return null;
	}

	/*************************************************************************/
	/** <p>Post creation operations. The commands have no such
	 * operations to perform.</p>
	 * @param valueObject The value object containing the data.
	 * @throws CreateException
	 *************************************************************************/

	public void ejbPostCreate(
		CommandLightValue valueObject)
			throws CreateException {
	}
}
