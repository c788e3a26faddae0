package edu.byu.cs.ncl.dogma3.control.data;

import java.util.Vector;

public class Statistics {

	private Vector jobsVec = new Vector ();
	/**
	 * Both counts stay null until set.
	 */
	private Integer currentNodes = null;
	private Integer nodesInSystem = null;
	
	public Statistics() {
	}

	/**
	 * @param currentNodes
	 * @param nodesInSystem
	 */
	public Statistics(Integer currentNodes, Integer nodesInSystem) {
		this.currentNodes = currentNodes;
		this.nodesInSystem = nodesInSystem;
	}

	/**
	 * @return the currentNodes
	 */
	public Integer getCurrentNodes() {
		return currentNodes;
	}

	/**
	 * @param currentNodes the currentNodes to set
	 */
	public void setCurrentNodes(Integer currentNodes) {
		this.currentNodes = currentNodes;
	}

	/**
	 * @return the jobs
	 */
	public JobStatistics[] getJobs() {
		// Builds a new array on every call, so changing the array does not affect the stored list.
		JobStatistics[] jobs = new JobStatistics [this.jobsVec.size()];
		int size = jobs.length;
		for (int x = 0; x < size; x++) jobs[x] = (JobStatistics) this.jobsVec.get (x);
		return jobs;
	}

	/**
	 * @param jobs the jobs to set
	 */
	public void setJobs(JobStatistics[] jobs) {
		// Replaces all stored jobs; jobs must not be null. The elements are stored by reference.
		this.jobsVec.clear ();
		for (int x = 0; x < jobs.length; x++) this.jobsVec.add (jobs[x]);
	}
	
	/**
	 * @param jobstats the jobs statistics to add
	 */
	public void addJob (JobStatistics jobstats) {
		// Nothing is checked, so duplicates and null are kept.
		this.jobsVec.add (jobstats);
	}

	/**
	 * @return the nodesInSystem
	 */
	public Integer getNodesInSystem() {
		return nodesInSystem;
	}

	/**
	 * @param nodesInSystem the nodesInSystem to set
	 */
	public void setNodesInSystem(Integer nodesInSystem) {
		this.nodesInSystem = nodesInSystem;
	}
	
}
