package edu.byu.cs.ncl.dogma3.client.interfaces;

import edu.byu.cs.ncl.dogma3.client.file.DogmaFile;
import edu.byu.cs.ncl.dogma3.client.network.interfaces.DogmaUploader;

import java.io.File;

/**
 * This is an empty utility method that makes assumptions about the entire
 * structure of running a job. Have fun with your implementation. Assumes that
 * when an object that has this interface is returned the process is running in
 * the directory that was set. 
 * 
 */
public abstract class DogmaProcess implements Runnable
{

    /**
     * Stays null until setDownloadTime is called, so a null here means no time was recorded.
     * Callers must check before unboxing.
     */
    private Long downloadTime = null;
    
    /**
	 * Sets the command that this process instance will run. 
	 * @param command, String form of the command that this process instance will run.
	 */
	public abstract void setCommand(String command);

	public abstract String getCommand();

	public abstract void setUploader(DogmaUploader uploader);

	public abstract DogmaUploader getUploader();

	/**
	 * sets the directory where this process will run its command
	 * @param direcotry, File object of the directory that this process will run in
	 */
	public abstract void setWorkingDirectory(File direcotry);

	public abstract File getWorkingDirectory();

	/**
	 * Sets the file that this process will get the input of its command on StdIn from
	 * @param input, The input definition
	 */
	public abstract void setInput(DogmaFile input);

	public abstract DogmaFile getInput();

	/**
	 * Get the return value of the process that is running or finished running.
	 * @return, null if process may still be running or the return state of the process after it finished.
	 */
	public abstract Integer getReturn();

	/**
	 * The process should be stopped now.
	 */
	public abstract void kill();

	/**
	 * @return true if the process is currently running.
	 */
	public abstract boolean running();

	/**
	 * @return the time in milliseconds of when the process was started.
	 */
	public abstract Long getStart();

	/**
	 * @return returns the time in milliseconds when the process was finished running or null if it is still running.
	 */
	public abstract Long getFinished();

	/**
	 * -1 is an allowed job id, so do not use it to mean that no job is set.
	 */
	public abstract Integer getJobID();

	/**
	 * sets the job id that we are running for
	 * @param Jobid, unique id of the job. -1 is a possible value.
	 */
	public abstract void setJobID(Integer Jobid);
	
	/**
	 * -1 is an allowed part id as well, so do not treat it as unset.
	 */
	public abstract Integer getPartID();

	/**
	 * Sets the part of the job that we are running for
	 * @param partID, part number of the job that is replated to the return, -1 allowed.
	 */
	public abstract void setPartID(Integer partID);
	
	public Long getDownloadTime() {
	    return downloadTime;
	}
	
	/**
	 * Accepts null, which clears any time recorded earlier.
	 */
	public void setDownloadTime(Long downloadTime) {
	    this.downloadTime = downloadTime;
	}

}
