/*
 * Holds one job with a first-in first-out cache of its commands and its input files keyed by file
 * id. Commands come back from getCommand in the order addCommand stored them, and null comes back
 * once none are left. Two entries are equal when their jobs share an id.
 */
package edu.byu.cs.ncl.dogma3.control.data;

import edu.byu.cs.ncl.dogma3.client.data.Command;
import edu.byu.cs.ncl.dogma3.client.data.FileInfo;
import edu.byu.cs.ncl.dogma3.client.data.JobInfo;

import java.util.TreeMap;

public class JobQueueInfo {

	private Queue commands = new Queue();
	private JobInfo job = null;
	/**
	 * Maps file id to FileInfo, so adding a second file with an id already present replaces the
	 * first.
	 */
	private TreeMap inputs = new TreeMap();
	
	public JobQueueInfo () {
	}
	
	public JobInfo getJob () {
		return this.job;
	}
	
	public void setJob (JobInfo job) {
		this.job = job;
	}
	
	public synchronized void addCommand (Command command) {
		this.commands.push (command);
	}
	
	public synchronized Command getCommand () {
		return (Command) this.commands.pop();
	}
	
	public TreeMap getInputs () {
		return this.inputs;
	}
	
	public FileInfo getInput (Integer id) {
		return (FileInfo) this.inputs.get (id);
	}
	
	public synchronized void addInput (FileInfo file) {
		this.inputs.put (file.getId(), file);
	}
	
	public boolean equals (Object obj) {
		if (!(obj instanceof JobQueueInfo)) return false;
		JobQueueInfo test = (JobQueueInfo) obj;
		// An entry with no job set is never equal to anything, not even itself.
		if ((this.job == null) || (test.getJob() == null))  return false;
		if (this.job.getId().equals (test.getJob().getId())) return true;
		else                                                 return false;
	}
	
	public String toString () {
		StringBuffer buf = new StringBuffer ();
		buf.append (this.job);
		buf.append ("\nwith ");
		buf.append (this.commands.size());
		buf.append (" commands cached and ");
		buf.append (this.inputs.size());
		buf.append (" files.");
		return buf.toString ();
	}
	
	public int getSize () {
		return this.commands.size ();
	}
	
}
