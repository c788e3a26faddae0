package edu.byu.cs.ncl.dogma3.control.data;

import edu.byu.cs.ncl.dogma3.client.data.Update;

/**
 * InternalUpdate is an extension of {@link edu.byu.cs.ncl.dogma3.client.data.Update}, but with an added value for nodeID.
 */
public class InternalUpdate extends Update {

	/**
	 * @param jobid
	 * @param partid
	 * @param status
	 * @param returned
	 * @param started
	 * @param finished
	 * @param downloadTime
	 */
	public InternalUpdate(Integer jobid, Integer partid, Integer status, Integer returned, Long started, Long finished, Long downloadTime) {
		// nodeid stays null with this and every other constructor that does not take it.
		super(jobid, partid, status, returned, started, finished, downloadTime);
	}

	/**
	 * Same as the seven-argument constructor, plus the node the update belongs to.
	 */
	public InternalUpdate(Integer jobid, Integer partid, Integer status, Integer returned, Long started, Long finished, Long downloadTime, Integer nodeid) {
		super(jobid, partid, status, returned, started, finished, downloadTime);
		this.nodeid = nodeid;
	}

	public String toString() {
		// nodeid is not printed, so updates from different nodes print alike.
		return super.toString();
	}
	
	/**
	 * an id for the node
	 */
	private Integer nodeid = null;
	
	
	/**
	 * Creates an update object from the fields given.
	 * @param jobid
	 * @param partid
	 * @param status
	 * @param returned
	 * @param started
	 * @param finished
	 * @param nodeid
	 */
	public InternalUpdate(Integer jobid, Integer partid, Integer status, Integer returned, Long started, Long finished, Integer nodeid) {
		// downloadTime is not passed on.
		super(jobid, partid, status, returned, started, finished);
		this.nodeid = nodeid;
	}

	
	/**
	 * Creates an update object from the fields given.
	 * @param jobid
	 * @param partid
	 * @param status
	 * @param returned
	 * @param started
	 * @param finished
	 */
	public InternalUpdate(Integer jobid, Integer partid, Integer status, Integer returned, Long started, Long finished) {
		super(jobid, partid, status, returned, started, finished);
	}
	
	/**
	 * Creates an update object from the fields given.
	 * @param jobid
	 * @param partid
	 * @param status
	 * @param returned
	 */
	public InternalUpdate(Integer jobid, Integer partid, Integer status, Integer returned) {
		super(jobid, partid, status, returned);
	}
	
	/**
	 * Creates an update object with a status
	 * @param jobid
	 * @param partid
	 * @param status
	 */
	public InternalUpdate(Integer jobid, Integer partid, Integer status) {
		super(jobid, partid, status);
	}

	
	/**
	 * Creates an empty update object.
	 */
	public InternalUpdate() {}

	
	/**
	 * Creates an InternalUpdate from the given Update and node ID.  The associated field values are copied to the new update.
	 * @param update
	 * @param id
	 */
	public InternalUpdate(Update update, Integer id) {
		// update must not be null. Job, part, status, return value, start, finish and download
		// times are copied; the node id comes from id, not from update.
		super(update.getJobid(), update.getPartid(), update.getStatus(), update.getReturned(), update.getStarted(), update.getFinished(), update.getDownloadTime());
		this.nodeid = id;
	}

	
	/**
	 * @return the nodeid
	 */
	public Integer getNodeid() {
		return nodeid;
	}


	/**
	 * @param nodeid the nodeid to set
	 */
	public void setNodeid(Integer nodeid) {
		this.nodeid = nodeid;
	}

	
	
}// End class InternalUpdate
