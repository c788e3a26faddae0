package edu.byu.cs.ncl.dogma3.client.file.interfaces;

import edu.byu.cs.ncl.dogma3.client.file.DogmaFile;

import java.io.File;

/**
 * Maps file names to DogmaFile references inside one on-disk directory. getFile may return a
 * reference to a file that does not exist yet, so a returned DogmaFile does not prove the file is
 * on disk. clean is for the end of a job.
 */
public interface DogmaDirectory {
	/**
	 * @return java.io.File of the file manager for the job that this directory is used for
	 */
	public File getDirectory();

	/**
	 * set the directory on disk that this worker will use for its files
	 * @param f File that references the actual directory on the file system
	 */
	public void setDirectory(File f);

	/**
	 * Returns a DogmaFile based on the name passed in. This can either be an existing
	 * file with the name give or a pointer to a file that will be created with the
	 * given name. 
	 * 
	 * @param name String name of the file to be retreived
	 * @return DogmaFile of the reference to the file with the given name.
	 */
	public DogmaFile getFile(String name);

	/**
	 * Creates a reference to a temporary file using the given name. The underlying
	 * object on disk may or may not be deleted when this object is gc'ed depending on
	 * the implementation of the underlying file object.
	 * 
	 * @param name
	 * @return
	 */
	public DogmaFile createFile(String name);

	/**
	 * Adds a file to the directory. The underlying object on disk may be deleted
	 * depending on the implementation of the underlying file object.
	 * 
	 * @param f
	 */
	public void addFile(File f);

	/**
	 * Deletes a file in the directory with the supplied name.
	 * 
	 * @param name
	 */
	public void deleteFile(String name);

	/**
	 * @return DogmaFile[] of all the files in the directory referenced by this interface
	 */
	public DogmaFile[] getFiles();

	/**
	 * called when the job is over this should gracefully erase everything in the directory.
	 */
	public void clean();
}
