/*
 * Sends job results to a server as multipart HTTP POSTs: error text, standard-output text, or a
 * whole file, each tagged with host, job and part parameters whose names come from DogmaUploader
 * constants. One HttpClient is created on the first upload and reused by every later upload from
 * the same instance. Every upload method builds a fresh post to serverURL, runs it, releases its
 * connection in a finally block and returns the HTTP status code, or -1 if the request threw.
 * serverURL has to be set, by constructor or setter, before any upload is made.
 */
package edu.byu.cs.ncl.dogma3.client.network;

import edu.byu.cs.ncl.dogma3.client.network.interfaces.DogmaUploader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.methods.MultipartPostMethod;
import org.apache.log4j.Logger;

/**
 * Basic Implementation of the DogmaUploader Interface. This is an empty utility method that
 * makes assumptions about the entire structure of running a job. Have fun with your
 * implementation.
 */
public class BasicUploader implements DogmaUploader {
    private static Logger logger = Logger.getLogger(BasicUploader.class);

    /**
     * Target of every post; read anew on each upload, so a later setServerURL affects the next
     * request.
     */
    private String serverURL = null;
    private String hostname = null;
    /**
     * Null until the first upload, then shared by all three upload methods of this instance.
     */
    private HttpClient client = null;

    private String proxy = null;

    /**
     * 
     * 
     * @param posturl -
     *            serverside file upload url
     * @param hostname -
     *            identifies who this uploader is
     */
    public BasicUploader(String posturl, String hostname) {
        // Only this constructor sets hostname; the other two leave it null until setHostname is
        // called.
        serverURL = posturl;
        this.hostname = hostname;
    }

    public BasicUploader() {
        super();
    }

    public BasicUploader(String posturl) {
        super();
        serverURL = posturl;
    }

    /**
     * @return the hostname
     */
    public String getHostname() {
        return hostname;
    }

    /**
     * @param hostname the hostname to set
     */
    public void setHostname(String hostname) {
        this.hostname = hostname;
    }

    /**
     * @return the serverURL
     */
    public String getServerURL() {
        return serverURL;
    }

    /**
     * @param serverURL the serverURL to set
     */
    public void setServerURL(String serverURL) {
        this.serverURL = serverURL;
    }

    public String getProxy() {
        return proxy;
    }

    public void setProxy(String p) {
        proxy = p;
    }

    
    /**
     * 
     * 
     * @return int - StatusCode recieved from doPost
     */
    public int uploadErrorOutput(String errout, Integer job, Integer firstpart) {
        if (client == null) {
            client = new HttpClient();
        }
        MultipartPostMethod filePost = new MultipartPostMethod(serverURL);

        filePost.addParameter(DogmaUploader.host, hostname);
        // A null job or part is sent as "-1", so both parameters always reach the server; for
        // example a null job with part 3 posts job=-1 and part=3.
        filePost.addParameter(DogmaUploader.job, job == null ? "-1" : job.toString());
        filePost.addParameter(DogmaUploader.part, firstpart == null ? "-1" : firstpart.toString());
        filePost.addParameter(DogmaUploader.error, errout);
        // Stays -1 when executeMethod throws, which lets callers tell a failed request from any
        // real HTTP status.
        int statusCode = -1;
        try {
            statusCode = client.executeMethod(filePost);
            // Only codes 200 through 209 produce a debug line; other codes are returned without
            // being logged.
            if (statusCode > 199 && statusCode < 210) {
                logger.debug(new StringBuffer().append("Uploaded output for job: ").append(job).append(
                        " | part: ").append(firstpart).append(" with status code ").append(statusCode).toString());
            }
        } catch (HttpException e) {
            logger.error(e);
            e.printStackTrace();
        } catch (IOException e) {
            logger.error(e);
            e.printStackTrace();
        } finally {
            // Done in finally so the connection goes back to the shared client whether the request
            // succeeded, failed with a status, or threw.
            filePost.releaseConnection();
        }
        return statusCode;
    }

    /**
     * 
     * 
     * @return int - StatusCode recieved from doPost
     */
    public int uploadStandardOutput(String errout, Integer job, Integer firstpart) {
        if (client == null) {
            client = new HttpClient();
        }
        MultipartPostMethod filePost = new MultipartPostMethod(serverURL);

        // Here a null hostname is sent as "none", while job and part are converted directly, so
        // both must be non-null or toString throws a NullPointerException.
        filePost.addParameter(DogmaUploader.host, hostname == null ? "none" : hostname);
        filePost.addParameter(DogmaUploader.job, job.toString());
        filePost.addParameter(DogmaUploader.part, firstpart.toString());
        filePost.addParameter(DogmaUploader.output, errout);
        
        int statusCode = -1;
        try {
            statusCode = client.executeMethod(filePost);
            if (statusCode > 199 && statusCode < 210) {
                logger.debug(new StringBuffer().append("Uploaded output for job: ").append(job).append(
                        " | part: ").append(firstpart).append(" with status code ").append(statusCode).toString());
            }
        } catch (HttpException e) {
            logger.error(e);
            e.printStackTrace();
        } catch (IOException e) {
            logger.error(e);
            e.printStackTrace();
        } finally {
            filePost.releaseConnection();
        }
        return statusCode;
    }

    /**
     * 
     * 
     * @return int - StatusCode recieved from doPost
     */
    public int uploadFile(File error, Integer job, Integer firstpart) {
        if (client == null) {
            client = new HttpClient();
        }
        MultipartPostMethod filePost = new MultipartPostMethod(serverURL);
        filePost.addParameter(DogmaUploader.host, hostname);
        // Unlike the text uploads, a null job or part leaves that parameter out of the post
        // entirely instead of sending -1.
        if (job != null) {
            filePost.addParameter(DogmaUploader.job, job.toString());
        }
        if (firstpart != null) {
            filePost.addParameter(DogmaUploader.part, firstpart.toString());
        }
        try {
            filePost.addParameter(DogmaUploader.file, error);
        } catch (FileNotFoundException e1) {
            logger.error(new StringBuffer().append("Unable to add file: ").append(error.toString()).toString());
            filePost.addParameter("file info", new StringBuffer().append("Could not add file: ").append(
                    error.toString()).toString());
        }
        

        int statusCode = -1;
        try {

            statusCode = client.executeMethod(filePost);
            if (statusCode > 199 && statusCode < 210) {
                logger.debug(new StringBuffer().append("Uploaded error for job: ").append(job).append(" | part: ").append(
                        firstpart).append(" with status code ").append(statusCode).toString());
            }

        } catch (HttpException e) {
            logger.error(e);
            e.printStackTrace();
        } catch (IOException e) {
            logger.error(e);
            e.printStackTrace();
        } finally {
            filePost.releaseConnection();
        }
        return statusCode;
    }

    public static void main(String[] args) {
        
    }
}
