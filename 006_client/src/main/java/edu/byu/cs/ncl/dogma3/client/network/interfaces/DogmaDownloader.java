package edu.byu.cs.ncl.dogma3.client.network.interfaces;

import edu.byu.cs.ncl.dogma3.client.data.FileDefinition;

import java.io.File;

/**
 * Both methods return byte counts as a Long, so a total over many files is not held to the int
 * range.
 */
public interface DogmaDownloader {

    /**
     * This function will download a list of files specified in a file definition.
     * @param files The list of files to download
     * @param destinationFolder The folder to download the files to.
     * @return The number of bytes downloaded.
     */
    public Long DownloadFiles(FileDefinition[] files, File destinationFolder);

    /**
     * This function will download a single file.
     * @param files The file to download
     * @param destinationFolder The folder to download the files to.
     * @return The number of bytes downloaded.
     */
	public Long DownloadFile(FileDefinition files, File destinationFolder);
	
}
