package edu.byu.cs.ncl.dogma3.ejb;

import edu.byu.cs.ncl.dogma3.interfaces.FilData;
import edu.byu.cs.ncl.dogma3.interfaces.FilLightValue;
import edu.byu.cs.ncl.dogma3.interfaces.FilValue;
import edu.byu.cs.ncl.dogma3.interfaces.JobLightValue;
import edu.byu.cs.ncl.dogma3.interfaces.JobLocal;
import edu.byu.cs.ncl.dogma3.interfaces.JobLocalHome;
import edu.byu.cs.ncl.dogma3.interfaces.JobUtil;
import edu.byu.cs.ncl.dogma3.interfaces.PartLightValue;
import edu.byu.cs.ncl.dogma3.interfaces.PartLocal;
import edu.byu.cs.ncl.dogma3.interfaces.PartLocalHome;
import edu.byu.cs.ncl.dogma3.interfaces.PartPK;
import edu.byu.cs.ncl.dogma3.interfaces.PartUtil;

import java.util.Iterator;

import javax.ejb.EJBException;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;

/******************************************************************************
 * <p>Performs fine-grained and coarse-grained operations on the FIL bean.
 * Also handles the relationships with PART and JOB records.</p>
 ******************************************************************************/

public abstract class FilCMP
	extends FilBean
	implements EntityBean {

	/*************************************************************************/
	/** <p>Determines the data in the object.</p>
	 * @return The file data requested.
	 *************************************************************************/

	public FilData getData() {
		// Declared outside the try so the filled object can be returned after it.
		FilData data = null;

		try {
			data = new FilData();

			// Fill in the data
			data.setId(this.getId());
			data.setName(this.getName());
			data.setUrl(this.getUrl());
			data.setHash(this.getHash());

		} catch(RuntimeException runtimeException) {
			// A runtime failure from a cmp getter becomes an EJBException, which the container
			// treats as a system exception.
			throw new EJBException(runtimeException);
		}

		// Return the data
		return data;
	}

	/*************************************************************************/
	/** <p>Sets a new value for the file data.</p>
	 * @param data The file data to be assigned.
	 *************************************************************************/

	public void setData(
		FilData data) {

		// A null data argument fails on the first call below and comes out as an EJBException.
		try {
			// The primary key cannot change, so it is left alone
			this.setName(data.getName());
			this.setUrl(data.getUrl());
			this.setHash(data.getHash());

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
		FilValue = null;

		// Set the light value to null to disconnect the light object
		FilLightValue = null;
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
	/** <p>Adds a new part to this file entry.</p>
	 * @param added The data for the added part.
	 * @throws FinderException
	 *************************************************************************/

	public void addPart(
		PartLightValue added)
			throws FinderException {

		// The part key is composite: the part id together with its job id. Both values from the
		// light value are needed to find the part.
		try {

			// Get the part primary key from the value object
			PartPK pk =
				new PartPK(added.getId(), added.getJobid());

			// Get the part local home
			PartLocalHome home = PartUtil.getLocalHome();

			// Get the local reference to the requested part
			PartLocal part = home.findByPrimaryKey(pk);

			// Add the part to the collection
			getParts().add(part);

		} catch(Exception exception) {
			// A FinderException is rethrown unchanged, so callers can tell an unknown part apart
			// from other failures. Everything else becomes an EJBException.
			if(exception instanceof FinderException)
				throw(FinderException)exception;
			else
				throw new EJBException(exception);
		}
	}

	/*************************************************************************/
	/** <p>Removes a part from this file entry.</p>
	 * @param removed The data for the removed part.
	 * @throws RemoveException
	 *************************************************************************/

	public void removePart(
		PartLightValue removed)
			throws RemoveException {

		// The lookup below throws FinderException for an unknown part. That is not a
		// RemoveException, so the catch wraps it as an EJBException.
		try {

			// Get the part primary key from the value object
			PartPK pk =
				new PartPK(removed.getId(), removed.getJobid());

			// Get the part local home
			PartLocalHome home = PartUtil.getLocalHome();

			// Get the local reference to the requested part
			PartLocal part = home.findByPrimaryKey(pk);

			// Remove the part from the collection
			getParts().remove(part);

		} catch(Exception exception) {
			// Only a RemoveException passes through unchanged. A FinderException from the lookup
			// is wrapped like any other failure.
			if(exception instanceof RemoveException)
				throw(RemoveException)exception;
			else
				throw new EJBException(exception);
		}
	}

	/*************************************************************************/
	/** <p>Adds a new job to this file entry.</p>
	 * @param added The data for the added job.
	 * @throws FinderException
	 *************************************************************************/

	public void addJob(
		JobLightValue added)
			throws FinderException {

		// The job key is the job id alone, unlike the composite part key.
		try {

			// Get the job primary key from the value object
			Integer pk = added.getId();

			// Get the job local home
			JobLocalHome home = JobUtil.getLocalHome();

			// Get the local reference to the requested job
			JobLocal job = home.findByPrimaryKey(pk);

			// Add the job to the collection
			getJobs().add(job);

		} catch(Exception exception) {
			// A FinderException for an unknown job is rethrown as-is; other failures become
			// EJBException.
			if(exception instanceof FinderException)
				throw(FinderException)exception;
			else
				throw new EJBException(exception);
		}
	}

	/*************************************************************************/
	/** <p>Removes a job from this file entry.</p>
	 * @param removed The data for the removed job.
	 * @throws RemoveException
	 *************************************************************************/

	public void removeJob(
		JobLightValue removed)
			throws RemoveException {

		// An unknown job id raises FinderException in the lookup, and the catch below wraps it as
		// EJBException.
		try {
			// Get the job primary key from the value object
			Integer pk = removed.getId();

			// Get the job local home
			JobLocalHome home = JobUtil.getLocalHome();

			// Get the local reference to the requested job
			JobLocal job = home.findByPrimaryKey(pk);

			// Remove the job from the collection
			getJobs().remove(job);

		} catch(Exception exception) {
			// Only a RemoveException keeps its type; everything else, including FinderException,
			// is wrapped.
			if(exception instanceof RemoveException)
				throw(RemoveException)exception;
			else
				throw new EJBException(exception);
		}
	}

	/*************************************************************************/
	// COMPLETE OBJECT

	/** <p>The complete object.</p> */

	private FilValue FilValue = null;

	/*************************************************************************/
	/** <p>Retrieves the complete data object for this file.</p>
	 * @return The complete entry.
	 *************************************************************************/

	public FilValue getFilValue() {

		// Create a new complete value
		FilValue = new FilValue();

		// Retrieve all of our cmp fields
		try {
			// Each call replaces the cached field with a fresh object, so a FilValue handed out
			// earlier does not change afterwards.
			FilValue.setId(this.getId());
			FilValue.setName(this.getName());
			FilValue.setUrl(this.getUrl());
			FilValue.setHash(this.getHash());

			// The list is cleared before the loop, so it holds exactly the parts currently related
			// to this file.
			FilValue.clearParts();

			// Then walk each part and add its light value
			Iterator iPart = getParts().iterator();
			while(iPart.hasNext()) {
				// Each part goes in as its light value, so relationships of the part itself are
				// not followed.
				FilValue.addPart(((PartLocal)iPart.next()).getPartLightValue());
			}

			// This runs only after every current part has been added.
			FilValue.cleanPart();

			// The jobs list is cleared before refilling, in the same way as the parts.
			FilValue.clearJobs();

			// Then walk each job and add its light value
			Iterator iJob = getJobs().iterator();
			while(iJob.hasNext()) {
				// Each job goes in as its light value.
				FilValue.addJob(((JobLocal)iJob.next()).getJobLightValue());
			}

			// This runs only after every current job has been added.
			FilValue.cleanJob();
		} catch(Exception exception) {
			// A failure in any related part or job fails the whole read as an EJBException.
			throw new EJBException(exception);
		}

		// Return the value
		return FilValue;
	}

	/*************************************************************************/
	// LIGHT OBJECT

	/** <p>The light object.</p> */

	private FilLightValue FilLightValue = null;

	/*************************************************************************/
	/** <p>Retrieves the lightweight data object for this file.</p>
	 * @return The light entry.
	 *************************************************************************/

	public FilLightValue getFilLightValue() {

		// Load the light version...
		FilLightValue = new FilLightValue();

		// Just retrieve the cmp fields
		try {
			// Each call builds a new light object and overwrites the cached field.
			FilLightValue.setId(this.getId());
			FilLightValue.setName(this.getName());
			FilLightValue.setUrl(this.getUrl());
			FilLightValue.setHash(this.getHash());
		} catch(Exception connectException) {
			throw new EJBException(connectException);
		}

		// Return the value
		return FilLightValue;
	}

	/*************************************************************************/
	/** <p>Sets the complete value object for this file.</p>
	 * @param filValue The complete entry.
	 *************************************************************************/

	public void setFilValue(
		FilValue filValue) {

		// A null filValue fails on its first use and is wrapped as EJBException below.
		try {
			// The primary key cannot change, so it is left alone
			this.setName(filValue.getName());
			this.setUrl(filValue.getUrl());
			this.setHash(filValue.getHash());

			// Here we are working with the collections...

			Iterator iPart = filValue.getAddedParts().iterator();

			// Loop over the added parts
			while(iPart.hasNext()) {

				// Get the part
				PartLightValue o = (PartLightValue)iPart.next();

				// Update the model
				addPart(o);

			}

			// Removals are applied after additions. A part listed as both added and removed
			// therefore ends up absent from the collection.
			iPart = filValue.getRemovedParts().iterator();

			// Loop over the removed parts
			while(iPart.hasNext()) {

				// Get the part
				PartLightValue o = (PartLightValue)iPart.next();

				// Update the model
				removePart(o);

			}

			// The jobs are handled after all the part changes, additions first.
			Iterator iJob = filValue.getAddedJobs().iterator();

			// Loop over the added jobs
			while(iJob.hasNext()) {

				// Get the job
				JobLightValue o = (JobLightValue)iJob.next();

				// Update the model
				addJob(o);
			}

			// As with parts, a job listed as both added and removed ends up removed.
			iJob = filValue.getRemovedJobs().iterator();

			// Loop over the removed jobs
			while(iJob.hasNext()) {

				// Get the job
				JobLightValue o = (JobLightValue)iJob.next();

				// Update the model
				removeJob(o);
			}

		} catch(Exception connectException) {
			// A failure partway through leaves the earlier field and collection changes already
			// applied to the bean before the EJBException is thrown.
			throw new EJBException(connectException);
		}
	}

	/*************************************************************************/
	/** <p>Sets the lightweight data object for this file.</p>
	 * @param filLightValue The light entry.
	 *************************************************************************/

	public void setFilLightValue(
		FilLightValue filLightValue) {

		// Only the name, url and hash change; the parts and jobs relationships are left as they
		// are.
		try {
			// Modify the value object only
			setName(filLightValue.getName());
			setUrl(filLightValue.getUrl());
			setHash(filLightValue.getHash());

		} catch(Exception connectException) {
			throw new EJBException(connectException);
		}
	}

	/**
	 * These cmp accessors are abstract; the container's concrete subclass supplies them.
	 */
	public abstract Integer getId();

	public abstract void setId(
		Integer id);

	public abstract String getName();

	public abstract void setName(
		String name);

	public abstract String getUrl();

	public abstract void setUrl(
		String url);

	public abstract String getHash();

	public abstract void setHash(
		String hash);
}
