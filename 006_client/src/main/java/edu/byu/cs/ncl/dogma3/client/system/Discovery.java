/*
 * Collects facts about the local machine through static methods: normalized upper-case
 * architecture and OS names, the local host's IP address and name, the processor count and the JVM
 * heap ceiling in megabytes. main prints these values followed by every system property.
 */
package edu.byu.cs.ncl.dogma3.client.system;

import java.net.InetAddress;
import java.net.UnknownHostException;

import org.apache.log4j.Logger;

public class Discovery {
	
	static Logger LOGGER = Logger.getLogger(Discovery.class);

	public static String getArchitecture() {
		String arch = System.getProperty("os.arch").toUpperCase();
		// Any architecture ending in 86 collapses to X86; for example, i386 upper-cases to I386
		// and then becomes X86. Others, such as amd64, pass through as AMD64.
		if (arch.endsWith("86")) {
			arch = "X86";
		}		
		return arch;
	}
    
    public static String getOs() {
    	String os = System.getProperty("os.name");
    	// Both capitalizations of a name starting with Window map to WINDOWS. Any other name is
    	// only upper-cased, so Linux becomes LINUX.
    	if (os.startsWith("Window") || os.startsWith("window")) {
    		os = "WINDOWS";
    	}
        return os.toUpperCase();
    }
    
    public static String getIPAddress() {
    	// Stays null if the local host cannot be resolved; the failure is logged, and callers must
    	// handle the null.
    	String ret = null;
    	
    	try {
			ret = InetAddress.getLocalHost().getHostAddress();
		} catch (UnknownHostException e) {
			LOGGER.error("Problem getting host address.");
		}
    	
        return ret;
    }    
    
    public static String getHostName() {
    	String ret = null;
    	try {
			ret = InetAddress.getLocalHost().getHostName();
		} catch (UnknownHostException e) {
			LOGGER.error("Problem getting host name.");
		}    	
        return ret;
    }        
    
    
    public static Integer getCPUCount() {
    	
        return new Integer(Runtime.getRuntime().availableProcessors());
    }
    
    public static Integer getTotalMemory() {
    	Integer ret = null;
    	// maxMemory is in bytes, and dividing by 1024*1024 gives megabytes, so 268435456 becomes
    	// 256. The cast to int truncates the result.
    	ret = new Integer((int)(Runtime.getRuntime().maxMemory()/(1024*1024)));
    	return ret;
    }
    
    public static Integer getFreeDiskSpace() {
    	Integer ret = null;
    	
    	return ret;
    }    
    
    public static Integer getSpeed() {
    	Integer ret = null;
    	
    	return ret;
    }
   
    
    public static void main(String[] args) {
        System.out.println("System info.");
        System.out.println("Name: " + getHostName());
        System.out.println("IP Address: " + getIPAddress());
        System.out.println("OS: " + getOs());
        System.out.println("Architecture: " + getArchitecture());
        System.out.println("JVM Memory: " + getTotalMemory());
        System.out.println("CPUs: " + getCPUCount());
        System.out.println("Speed: " + getSpeed());
        System.out.println("Free Disk Space: " + getFreeDiskSpace());
        System.getProperties().list(System.out);    	
    }
}
