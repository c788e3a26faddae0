package edu.byu.cs.ncl.dogma3.client.network;

import edu.byu.cs.ncl.dogma3.client.data.FileDefinition;
import edu.byu.cs.ncl.dogma3.client.network.interfaces.DogmaDownloader;
import edu.byu.cs.ncl.dogma3.client.utils.HashTools;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpMethod;
import org.apache.commons.httpclient.HttpRecoverableException;
import org.apache.commons.httpclient.URIException;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.log4j.Logger;

/**
 * Basic Implementation of the DogmaDownloader Interface. This is an empty utility method
 * that makes assumptions about the entire structure of running a job. Have fun with your
 * implementation. This downloader will re-download a file that exists if the files hash is
 * different from the new files hash. if there is no hash the file will be
 * dowloaded byforce.
 * 
 */
public class BasicDownloader implements DogmaDownloader {
    private static Logger logger = Logger.getLogger(BasicDownloader.class);

    /**
     * Downloads a file given the appropriate parameters.
     * 
     * @param url
     * @param hash
     * @param directory
     * @return
     */
    public File DownloadFile(String url, String hash, File directory) {
        // Only the literal strings "NULL" and "null" mean no file. url itself must not be null.
        if (url.equals("NULL") || url.equals("null"))
            return (null);
        // The name is whatever follows the last slash, so "a/b.dat" gives "b.dat". With no slash,
        // lastIndexOf is -1 and the whole url is used.
        int slash = url.lastIndexOf("/");
        String name = url.substring(slash + 1);
        // Refuses names that would resolve outside directory, such as "..". Also refuses an empty
        // name, which comes from a url ending in a slash.
        if (!isPlainFileName(name)) {
            logger.error(new StringBuffer().append("Invalid file name in url: ").append(url).toString());
            return null;
        }

        File outfile = new File(directory, name);
        HashTools hasher = new HashTools();

        if (outfile.exists()) {
            
            // Deleting a directory only works when it is empty. Otherwise the FileOutputStream
            // below fails and null is returned.
            if (outfile.isDirectory()) {
                outfile.delete();
            } else if (hash != null && hash.equals(hasher.md5(outfile))) {
                return outfile;
            }
        }
        
        HttpMethod get = null;
        try {
            // Create an instance of HttpClient.
            HttpClient client = new HttpClient();

            // Create a method instance.
            get = new GetMethod(url);

            // up to three attempts, retried on recoverable errors or a bad hash
            int status_code = -1;
            // -1 means no accepted response yet. The loop ends at the first accepted response or
            // after three attempts.
            int tries = 0;
            while (status_code == -1 && tries < 3) {
                tries += 1;
                try {
                    // execute the method.
                    status_code = client.executeMethod(get);
                } catch (HttpRecoverableException e) {
                    // status_code is still -1 here, so the loop tries again.
                    logger.error(new StringBuffer()
                            .append("A recoverable exception occurred, retrying.").append(e.getMessage()).toString());
                } catch (IOException e) {
                    // Any other I/O error gives up at once, without a retry.
                    logger.error("Failed to download file.");
                    e.printStackTrace();
                    return null;
                }
                String hashed = hasher.md5(get.getResponseBody());
                // A null or empty expected hash skips the check. Any returned HTTP status counts
                // as a response; only a hash mismatch forces a retry.
                if (!(hash == null || hash.equals("")) && status_code != -1 && !hash.equals(hashed)) {
                    status_code = -1;
                    logger.error("Downloaded file had bad hash.");
                }
            }
            if (status_code == -1) {
                logger.error("Failed to download file.");
                return null;
            }

            // Read the response body.
            FileOutputStream out = new FileOutputStream(outfile);
            boolean written = false;
            try {
                // Writes the body that has already been fetched, replacing any existing file contents.
                byte[] byte_stream = get.getResponseBody();
                out.write(byte_stream);
                written = true;
            } finally {
                out.close();
                if (!written) {
                    outfile.delete();
                }
            }

            return outfile;
        } catch (URIException e) {
            logger.error(new StringBuffer().append("URIException: ").append(e).toString());
            return null;
        } catch (FileNotFoundException e) {
            logger.error(new StringBuffer().append("File Not Found Exception: ").append(e).toString());
            return null;
        } catch (IOException e) {
            logger.error(new StringBuffer().append("IOException: ").append(e.getStackTrace()).toString());
            return null;
        } finally {
            if (get != null)
                get.releaseConnection();
        }
    }

    /**
     * @return true if name denotes a single entry directly inside a directory
     */
    private static boolean isPlainFileName(String name) {
        // An empty name, "." or ".." would name the directory itself or its parent.
        if (name.length() == 0 || name.equals(".") || name.equals("..")) {
            return false;
        }
        // Checks both '/' and the platform separator, since on some platforms both split paths.
        if (name.indexOf('/') >= 0 || name.indexOf(File.separatorChar) >= 0) {
            return false;
        }
        // Rejects any other form that the platform reads as more than one path element. It does
        // this by requiring the last element to equal the whole name.
        return new File(name).getName().equals(name);
    }

    /**
     * 
     * @return Long, time in milliseconds to dowload files
     */
    public Long DownloadFiles(FileDefinition[] files, File directory) {
        // The time covers every file in order, failures included. An entry whose download fails
        // gets a null File.
        long current_time = System.currentTimeMillis();
        for (int x = 0; x < files.length; x++) {
            files[x].setFile(DownloadFile(files[x].getUrl(), files[x].getHash(), directory));
        }
        long total_time = System.currentTimeMillis() - current_time;
        return new Long(total_time);
    }

    /**
     * 
     * @return Long, time in milliseconds to dowload file
     */
    public Long DownloadFile(FileDefinition file, File directory) {
        long current_time = System.currentTimeMillis();
        // On failure the definition's file is set to null, not left unchanged.
        file.setFile(DownloadFile(file.getUrl(), file.getHash(), directory));
        long total_time = System.currentTimeMillis() - current_time;
        return new Long(total_time);
    }
}
