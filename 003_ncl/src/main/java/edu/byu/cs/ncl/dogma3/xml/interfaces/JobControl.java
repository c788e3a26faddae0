/*
 * Declares how a caller sets credentials, creates a job, attaches files, typed parts, commands and
 * requirements, looks up a platform's numeric ID and submits; the job-building calls return a
 * boolean and may throw.
 */
package edu.byu.cs.ncl.dogma3.xml.interfaces;

import edu.byu.cs.ncl.dogma3.interfaces.CommandData;
import edu.byu.cs.ncl.dogma3.interfaces.FilData;
import edu.byu.cs.ncl.dogma3.interfaces.JobData;
import edu.byu.cs.ncl.dogma3.interfaces.PlatformData;
import edu.byu.cs.ncl.dogma3.interfaces.RequirementData;

public interface JobControl {
	public void setUser(String user);
	
	public void setPassword(String password);
	
	public int getUserID();
	
	public boolean createJob(JobData d) throws Exception;
	
	public boolean addFile(FilData d) throws Exception;

	/**
	 * Unlike addFile, this takes a type string along with the file data; the interface does not
	 * constrain its values.
	 */
	public boolean addPart(String type, FilData d) throws Exception;

	public boolean addCommand(CommandData d) throws Exception;
	
	public boolean addRequirement(RequirementData d) throws Exception;
	
	public int getPlatformID(PlatformData d) throws Exception;
	
	public boolean submit() throws Exception;
}
