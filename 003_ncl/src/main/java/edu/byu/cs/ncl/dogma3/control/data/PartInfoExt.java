package edu.byu.cs.ncl.dogma3.control.data;

import edu.byu.cs.ncl.dogma3.client.data.PartInfo;

/**
 * Contains more information than {@link edu.byu.cs.ncl.dogma3.client.data.PartInfo}, it adds a nodeID field.
 *
 */
public class PartInfoExt extends PartInfo {

	/**
	 * The node doing this part; null until set.
	 */
	private Integer nodeID = null;
	
	/**
	 * @param id
	 * @param jobId
	 * @param args
	 * @param input
	 * @param started
	 * @param finished
	 */
	public PartInfoExt(Integer id, Integer jobId, String args, Integer input, Long started, Long finished) {
		// nodeID stays null with this and every constructor except the one copying a PartInfo.
		super(id, jobId, args, input, started, finished);
	}
	
	/**
	 * Create PartInfoExt from a PartInfo and a corresponding nodeID
	 * @param part A PartInfo object
	 * @param nodeID A corresponding node that is doing this part
	 */
	public PartInfoExt(PartInfo part, Integer nodeID) {
		// part must not be null; its id, job id, args, input, start and finish times are copied.
		super(part.getId(), part.getJobId(), part.getArgs(), part.getInput(), part.getStarted(), part.getFinished());
		this.nodeID = nodeID;
	}


	/**
	 * Creates a new PartInfoExt with null for all the data.
	 */
	public PartInfoExt() {
		super();
	}


	/**
	 * @param id
	 * @param jobId
	 * @param args
	 * @param input
	 */
	public PartInfoExt(Integer id, Integer jobId, String args, Integer input) {
		super(id, jobId, args, input);
	}


	public Integer getNodeID() {
		return nodeID;
	}


	public void setNodeID(Integer nodeID) {
		this.nodeID = nodeID;
	}
	
}
