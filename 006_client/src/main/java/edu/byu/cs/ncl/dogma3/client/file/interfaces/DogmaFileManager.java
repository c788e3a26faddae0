package edu.byu.cs.ncl.dogma3.client.file.interfaces;

import edu.byu.cs.ncl.dogma3.client.data.FileInfo;
import edu.byu.cs.ncl.dogma3.client.data.JobInfo;
import edu.byu.cs.ncl.dogma3.client.data.PartInfo;
import edu.byu.cs.ncl.dogma3.client.network.interfaces.DogmaDownloader;

import java.io.File;

/**
 * Holds the root directory and the downloader used for per-job directories. setupDirectory and
 * DownloadFile return a time that may be null when timing is not tracked, so callers must check
 * before unboxing.
 */
public interface DogmaFileManager {
	/**
	 * sets the root directory for all dogma commands
	 */
	public void setRoot(File r);

	/**
	 * 
	 * @return File that is the root for all dogma commands
	 */
	public File getRoot();

	public void setDownloader(DogmaDownloader d);

	/**
	 * Returns whatever setDownloader last stored.
	 */
	public DogmaDownloader getDownloader();

	/**
	 * Gets the directory that corresponds for a given part of a job
	 * 
	 * @param job
	 * @param part
	 * @return
	 */
	public DogmaDirectory getDirectoryFor(JobInfo job, PartInfo part);

	/**
	 * sets up the job directory for the new job, downloads all its files from the file
	 * definitions passed in as arguments.
	 * 
	 * @param files
	 * @param job
	 * @return Long pointer to the time it took to setup the directory. (may
	 * be null if not tracking)
	 */
	public Long setupDirectory(FileInfo[] files, JobInfo job);

	/**
	 * Cleans up from finishing a job gracefully. The directory may contain things that are
	 * other parts of this job but should be erased when the job is over.
	 * 
	 * @param job
	 */
	public void cleanupJob(JobInfo job);

	/**
	 * Makes sure that the file that is referenced by the FileInfo exists in a current job
	 * directory.
	 * 
	 * @param fd
	 * @param job
	 * @return Long pointer to the time it took to download the file. (may
	 * be null if not tracking)
	 */
	public Long DownloadFile(FileInfo fd, JobInfo job);
}
