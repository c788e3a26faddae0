package edu.byu.cs.ncl.dogma3.client.interfaces;

import edu.byu.cs.ncl.dogma3.client.file.DogmaFile;
import edu.byu.cs.ncl.dogma3.client.file.interfaces.DogmaDirectory;
import edu.byu.cs.ncl.dogma3.client.network.interfaces.DogmaDownloader;
import edu.byu.cs.ncl.dogma3.client.network.interfaces.DogmaUploader;

/**
 * A unit of job work that gets its directory, uploader, downloader, input and ids through setters.
 * getReturn stays null while it runs, or if it is stopped without a code.
 */
public interface DogmaRunnable extends Runnable
{
	public void setUploader(DogmaUploader uploader);

	public DogmaUploader getUploader();

	public void setDirectory(DogmaDirectory directory);

	public DogmaDirectory getDirectory();

	public void setDownloader(DogmaDownloader downloader);

	public DogmaDownloader getDownloader();

	/**
	 * After stop, getReturn may stay null, as its contract allows.
	 */
	public void stop();

	/**
	 * sets the file that will be the command line argument that will be sent to this class for processing
	 * @param input
	 */
	public void setInput(DogmaFile input);

	/**
	 * returns an integer specifying any problems with the execution of this class.
	 * @return an integer specifying any problems with the execution of this class, if null the process is either still running or has been aborted without using the given code.
	 */
	public Integer getReturn();

	/**
	 * specifies arguments to this runnables run.
	 * @param command line arguments separated by spaces
	 */
	public void setArgs(String command);

	/**
	 * Sets the id of the job that this runnable is a process for
	 * @param Jobid
	 */
	public void setJobID(Integer Jobid);

	/**
	 * Sets the part id of the job that this runnable is a process for.
	 * @param partID
	 */
	public void setPartID(Integer partID);
}
