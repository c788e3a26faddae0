package edu.byu.cs.ncl.dogma3.ejb;

import edu.byu.cs.ncl.dogma3.interfaces.CommandData;
import edu.byu.cs.ncl.dogma3.interfaces.CommandLightValue;
import edu.byu.cs.ncl.dogma3.interfaces.CommandValue;
import edu.byu.cs.ncl.dogma3.interfaces.JobLocal;
import edu.byu.cs.ncl.dogma3.interfaces.JobLocalHome;
import edu.byu.cs.ncl.dogma3.interfaces.JobUtil;
import edu.byu.cs.ncl.dogma3.interfaces.PlatformLocal;
import edu.byu.cs.ncl.dogma3.interfaces.PlatformLocalHome;
import edu.byu.cs.ncl.dogma3.interfaces.PlatformUtil;

import javax.ejb.EJBException;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;
import javax.ejb.RemoveException;

/******************************************************************************
 * <p>Performs fine-grained and coarse-grained operations on the COMMAND
 * bean. Also handles the relationships with PLATFORM records and JOB
 * records.</p>
 ******************************************************************************/

public abstract class CommandCMP
	extends CommandBean
	implements EntityBean {

	/*************************************************************************/
	/** <p>Determines the data in the object.</p>
	 * @return The command data requested.
	 *************************************************************************/

	public CommandData getData() {
		// Declared outside the try so the filled object can be returned after it.
		CommandData data = null;

		try {
			data = new CommandData();

			// Fill in the data
			data.setJobid(this.getJobid());
			data.setPlatformid(this.getPlatformid());
			data.setCommand(this.getCommand());

		} catch(RuntimeException runtimeException) {
			// A runtime failure from a cmp getter is rethrown as EJBException. The container
			// treats that as a system exception rather than an application error.
			throw new EJBException(runtimeException);
		}

		// Return the data
		return data;
	}

	/*************************************************************************/
	/** <p>Sets a new value for the command data.</p>
	 * @param data The command data to be assigned.
	 *************************************************************************/

	public void setData(
		CommandData data) {

		// A null data argument fails on the first call below and comes out as an EJBException.
		try {
			// The primary key cannot change, so only the command is set
			this.setCommand(data.getCommand());

		} catch(Exception e) {
			// Every exception, including a NullPointerException, is wrapped the same way.
			throw new EJBException(e);
		}
	}

	/*************************************************************************/
	/** <p>No action needed, since cmp does the necessary work for us.</p>
	 *************************************************************************/

	public void ejbLoad() {
	}

	/*************************************************************************/
	/** <p>No action needed, since cmp does the necessary work for us.</p>
	 *************************************************************************/

	public void ejbStore() {
	}

	/*************************************************************************/
	/** <p>No action needed, since cmp does the necessary work for us.</p>
	 *************************************************************************/

	public void ejbActivate() {
	}

	/*************************************************************************/
	/** <p>Passivate operation drops the cached value objects.</p>
	 *************************************************************************/

	public void ejbPassivate() {

		// Set the complete value to null to disconnect the complete object
		CommandValue = null;

		// Set the light value to null to disconnect the light object
		CommandLightValue = null;
	}

	/*************************************************************************/
	/** <p>Sets the context of this entity.</p>
	 * @param ectx The current entity context.
	 *************************************************************************/

	public void setEntityContext(
		EntityContext ectx) {
	}

	/*************************************************************************/
	/** <p>Resets this entity back to its default context.</p>
	 *************************************************************************/

	public void unsetEntityContext() {
	}

	/*************************************************************************/
	/** <p>Removes an entity.</p>
	 * @throws RemoveException
	 *************************************************************************/

	public void ejbRemove()
			throws RemoveException {
	}

	/*************************************************************************/
	// COMPLETE OBJECT

	/** <p>The complete object.</p> */

	private CommandValue CommandValue = null;

	/*************************************************************************/
	/** <p>Retrieves the complete data object for this command.</p>
	 * @return The complete entry.
	 *************************************************************************/

	public CommandValue getCommandValue() {

		// Create a new complete value
		CommandValue = new CommandValue();

		// Retrieve all of our cmp fields
		try {
			// Each call replaces the cached field with a fresh object. A CommandValue handed out
			// earlier does not see later changes.
			CommandValue.setJobid(this.getJobid());
			CommandValue.setPlatformid(this.getPlatformid());
			CommandValue.setCommand(this.getCommand());

			// And any supporting record references (if not null)

			// Get reference to the platform entry if it exists

			if(this.getPlatform() != null) {
				// The platform and job are optional; when either is absent, that light value is
				// simply left unset on the result.
				CommandValue.setPlatform(getPlatform().getPlatformLightValue());
			}

			// Get reference to the job entry if it exists

			if(this.getJob() != null) {
				CommandValue.setJob(getJob().getJobLightValue());
			}

		} catch(Exception exception) {
			// Failures reading the cmp fields or the related entries all come out as EJBException.
			throw new EJBException(exception);
		}

		// Return the value
		return CommandValue;
	}

	/*************************************************************************/
	// LIGHT OBJECT

	/** <p>The light object.</p> */

	private CommandLightValue CommandLightValue = null;

	/*************************************************************************/
	/** <p>Retrieves the lightweight data object for this command.</p>
	 * @return The light entry.
	 *************************************************************************/

	public CommandLightValue getCommandLightValue() {

		// Load the light version...
		CommandLightValue = new CommandLightValue();

		// Just retrieve the cmp fields
		try {
			// As with the complete value, each call builds a new object and overwrites the cached
			// field.
			CommandLightValue.setJobid(this.getJobid());
			CommandLightValue.setPlatformid(this.getPlatformid());
			CommandLightValue.setCommand(this.getCommand());
		} catch(Exception connectException) {
			throw new EJBException(connectException);
		}

		// Return the value
		return CommandLightValue;
	}

	/*************************************************************************/
	/** <p>Sets the complete value object for this command.</p>
	 * @param commandValue The complete entry.
	 *************************************************************************/

	public void setCommandValue(
		CommandValue commandValue) {

		// A null commandValue fails on its first use and is wrapped as EJBException by the catch
		// below.
		try {
			// The primary key cannot change, so only the command is set
			setCommand(commandValue.getCommand());

			// Handle any supporting entity

			// Here the platform instance is being replaced!

			if(commandValue.getPlatform() != null) {

				// Get the platform primary key from the value object
				Integer key = commandValue.getPlatform().getId();

				// Get the platform local home
				PlatformLocalHome home = PlatformUtil.getLocalHome();

				// Get the local reference to the requested platform
				PlatformLocal platform = home.findByPrimaryKey(key);

				// Set the platform
				setPlatform(platform);

			} else {
				// A null platform in the value object clears the relationship; it does not leave
				// the existing one in place.
				setPlatform(null);
			}

			// Here the job instance is being replaced!

			if(commandValue.getJob() != null) {

				// Get the job primary key from the value object
				Integer key = commandValue.getJob().getId();

				// Get the job local home
				JobLocalHome home = JobUtil.getLocalHome();

				// Get the local reference to the requested job
				JobLocal job = home.findByPrimaryKey(key);

				// Set the job
				setJob(job);

			} else {
				// Likewise, a null job clears the job relationship.
				setJob(null);
			}

		} catch(Exception connectException) {
			// A FinderException for an unknown platform or job id also ends up here as
			// EJBException. By that point the command, and possibly the platform, have already
			// been changed on the bean.
			throw new EJBException(connectException);
		}
	}

	/*************************************************************************/
	/** <p>Sets the lightweight data object for this command.</p>
	 * @param commandLightValue The light entry.
	 *************************************************************************/

	public void setCommandLightValue(
		CommandLightValue commandLightValue) {

		// Only the command changes. The ids and the platform and job relationships are left as
		// they are.
		try {
			// Modify the value object only
			setCommand(commandLightValue.getCommand());

		} catch(Exception connectException) {
			throw new EJBException(connectException);
		}
	}

	/**
	 * These cmp accessors are abstract; the container's concrete subclass supplies them.
	 */
	public abstract Integer getJobid();

	public abstract void setJobid(
		Integer jobid);

	public abstract Integer getPlatformid();

	public abstract void setPlatformid(
		Integer platformid);

	public abstract String getCommand();

	public abstract void setCommand(
		String command);
}
