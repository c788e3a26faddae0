package edu.byu.cs.ncl.dogma3.client.file;

import edu.byu.cs.ncl.dogma3.client.data.FileDefinition;
import edu.byu.cs.ncl.dogma3.client.data.FileInfo;
import edu.byu.cs.ncl.dogma3.client.data.JobInfo;
import edu.byu.cs.ncl.dogma3.client.data.PartInfo;
import edu.byu.cs.ncl.dogma3.client.file.interfaces.DogmaDirectory;
import edu.byu.cs.ncl.dogma3.client.file.interfaces.DogmaFileManager;
import edu.byu.cs.ncl.dogma3.client.network.interfaces.DogmaDownloader;

import java.io.File;
import java.util.TreeMap;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * BasicFileManager implements the DogmaFileManager interface for simple file
 * handling. BasicFileManager is a container for DogmaDirectories. Each Job
 * (and hence each part) gets it's own DogmaDirectory
 */
public class BasicFileManager
    implements DogmaFileManager {
	private DogmaDirectory root = null;
	private DogmaDownloader downloader= null;
    private TreeMap files = new TreeMap();


    /**
     * Returns the key that will be used in the directories treemap:
     * the job's id.
     */
    private Object getKey(JobInfo job){ return job.getId(); }
    /**
     * Returns the key that will be used in the directories treemap:
     * the part's id.
     */
    private Object getKey(PartInfo part){return part.getId(); }
    
    /**
     * Maps a job id to that job's DogmaDirectory. It is filled by setRoot and setupDirectory.
     */
    private TreeMap directories = new TreeMap();
    private static Logger logger = Logger.getLogger(BasicFileManager.class);
	/**
	 * Default constructor
	 */
	public BasicFileManager() {


	}

	  /** Instantiates a new BasicFileManager using the given arguments
	   * @param proot The root path of the file manager workspace
	   * @param pdownloader An appropriate downloader object
	   */
	public BasicFileManager(String proot, DogmaDownloader pdownloader) {
		root = new BasicDirectory(proot);
		downloader = pdownloader;
	}

	/**
	 * Cleans up the directory of the given job by removing all of its files.
	 */
	public void cleanupJob(JobInfo job) {
        // The job must already have a directory registered through setupDirectory or setRoot.
        DogmaDirectory dir = (DogmaDirectory)directories.get(getKey(job));
        dir.clean();
    }

    /**
	 * Gets an appropriate directory for the given job
	 * @param job JobInfo for the job
	 * @param part PartInfo for the part
	 * @return An instance of the DogmaDirectory holding the appropriate files
	 */
	public DogmaDirectory getDirectoryFor(JobInfo job, PartInfo part) {
        // The part is not used: all parts of a job share one directory. A null job returns null.
        if (job==null) return null;
		return (DogmaDirectory)directories.get(getKey(job));
	}

	/**
	 * Returns the current downloader object
	 * @return The current DogmaDownloader object
	 */
	public DogmaDownloader getDownloader() {
		return downloader;
	}

	/**
	 * Returns the path of the current root object for the file manager
	 * @return The root file object
	 */
	public File getRoot() {
		return root.getDirectory();
	}

	/**
	 * Sets the downloader to use for retrieving files
	 * @param downloader A DogmaDownloader object to use for file retrieval
	 */
	public void setDownloader(DogmaDownloader downloader) {
		this.downloader = downloader;
	}

	/**
	 * Sets the root for the file manager object. Upon calling this method
     * the FileManager will re-initialize from the job directories found
     * under the given root
	 * @param proot The root path of the file manager
	 */
	public void setRoot(File proot) {
        logger.debug("Setting root to: "+proot.getAbsolutePath());
		// Entries registered before are kept. A directory found here replaces any entry with the
		// same id.
		root = new BasicDirectory(proot.getPath());
        File[] files = proot.listFiles();
        for(int x = 0; x < files.length; x++){
            // Only subdirectories whose names start with Job are registered. The rest of the name,
            // up to any "!", is parsed with Integer.decode, so "Job12" and "Job12!name" give key 12.
            // A non-numeric id throws NumberFormatException and stops the scan.
            if (files[x].isDirectory() && files[x].getName().startsWith("Job")){
                DogmaDirectory dir = new BasicDirectory(proot,files[x].getName());
                String idPart = files[x].getName().substring(3);
                int sep = idPart.indexOf('!');
                if (sep >= 0) idPart = idPart.substring(0, sep);
                directories.put(Integer.decode(idPart),dir);
                logger.debug("Adding directory to file manager: " + dir);
            }
        }        
	}

	/**
	 * Gets a fresh copy of all files for the given job in the given directory
	 * and handles the appropriate updates
	 * @param files FileInfo objects for the files
	 * @param job JobInfo for the job
	 * @return The download time reported by the downloader
	 */
	public Long setupDirectory(FileInfo[] files, JobInfo job) {
        logger.debug("Setting up directory for\n " + job);
        String jobname = job.getName() == null ? null : cleanupname(job.getName());
		// For example, job 7 named "a.b c" gets the directory "Job7!a_b_c" under the root.
		BasicDirectory newDir = new BasicDirectory(root.getDirectory(),new String("Job" + job.getId()+"!"+jobname));
        if (!newDir.exists()){
            if (!newDir.mkdirs()){
                logger.error("Failed to create dir: "+newDir.getAbsolutePath());
                return null;
            }
        }
        FileInfo[] jobFiles = job.getFiles();
        Vector vec = new Vector();
        for(int x = 0; x < jobFiles.length; x++){
            // Files with id 0 are skipped. The job's own files come first, then the given ones.
            // Every id must be non-null.
            if (jobFiles[x].getId().intValue() != 0)
                vec.add(new FileDefinition(jobFiles[x]));
        }

        for(int x = 0; x < files.length; x++){
            if (files[x].getId().intValue()!= 0)
                vec.add(new FileDefinition(files[x]));
        }

        FileDefinition[] fileDefs = new FileDefinition[vec.size()];
        int size = vec.size();
		for (int x = 0; x < size; x++)
           fileDefs[x] = (FileDefinition)vec.get(x);
		// The job is registered only after DownloadFiles returns. If mkdirs failed, nothing is
		// registered and null is returned.
		Long time = downloader.DownloadFiles(fileDefs, newDir);
		// When two definitions share an id, the later one wins.
		for (int x = 0; x < fileDefs.length; x++)
            this.files.put(fileDefs[x].getId(),fileDefs[x]);
		directories.put(getKey(job), newDir);
		return time;
	}

    /**
	 * Gets a single file
	 * @param file FileInfo objects for the files
	 * @param job JobInfo for the job
	 * @return The download time reported by the downloader
	 */
	public Long DownloadFile(FileInfo file, JobInfo job) {
        logger.debug("Getting file "+file);
        // same directory name as setupDirectory uses for the job
        String jobname = job.getName() == null ? null : cleanupname(job.getName());
		// The directory is created if needed but is not added to the directories map.
		BasicDirectory newDir = new BasicDirectory(root.getDirectory(),new String("Job" + job.getId()+"!"+jobname));
        if (!newDir.exists()){
            if (!newDir.mkdirs()){
                logger.error("Failed to create dir: "+newDir.getAbsolutePath());
                return null;
            }
        }
		FileDefinition def = new FileDefinition(file) ;
		Long time = downloader.DownloadFile(def, newDir);
		return time;
	}

    private static String cleanupname(String pname){
        // Replaces each of : ; < > , . ? \ / { } [ ] | and space with an underscore, so "a.b c"
        // becomes "a_b_c". Other characters pass through unchanged.
        return pname.replaceAll(":|;|<|>|,|\\.|\\?|\\\\|\\/|\\{|\\}|\\[|\\]|\\||\\ ", "_");
    }
	public static void main(String[] args){
        // The sample holds every replaced character, so the output shows each one as an
        // underscore.
        String testname = "start 1;2:3,4.5<6>7?8[9]0{1}2|3 end";
        String changed = cleanupname(testname);
        System.out.println("Testname: "+testname);
        System.out.println("Replaced: "+changed);
	}
}
