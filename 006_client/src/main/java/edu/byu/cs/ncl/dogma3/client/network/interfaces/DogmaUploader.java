/*
 * Declares an uploader that sends error output, standard output or a file, tagged with a part id
 * and a job id, to a server URL, optionally through a proxy, and identifies itself by hostname.
 * Each upload returns an int.
 */
package edu.byu.cs.ncl.dogma3.client.network.interfaces;

import java.io.File;

public interface DogmaUploader {

    /**
     * These names are shared by every implementer. Each is built with new String, so it is a
     * separate object from the matching literal and must be compared with equals, not ==.
     */
    public static final String error = new String("error");
    public static final String output = new String("output");
    public static final String file = new String("file");
    public static final String host = new String("host");
    public static final String job = new String("job");
    public static final String part = new String("part");

    public String getHostname();
    public void setHostname(String hostname);
    
    public String getServerURL();
    public void setServerURL(String serverURL);
    
    public String getProxy();
    public void setProxy(String proxy);
    
    public int uploadErrorOutput(String errorOutput, Integer partId, Integer jobId);
    
    public int uploadStandardOutput(String standardOutput, Integer partId, Integer jobId);
    
    public int uploadFile(File f, Integer partId, Integer jobId);
}
