/*
 * Runs one job part by loading a class from the jars and directories at the top level of a working
 * directory, making an instance of it as a DogmaRunnable, and running that instance on its own
 * thread while the caller waits. The setters supply everything run() reads: the class name from
 * setCommand, the working directory, the uploader, the input, the job and part ids, and the args.
 * run() records the start and finish times and the running flag, which other threads read through
 * the getters. If loading or instantiating the class fails, run() sends the error through the
 * uploader and returns without starting a thread.
 */
package edu.byu.cs.ncl.dogma3.client;

import edu.byu.cs.ncl.dogma3.client.file.BasicDirectory;
import edu.byu.cs.ncl.dogma3.client.file.DogmaFile;
import edu.byu.cs.ncl.dogma3.client.interfaces.DogmaProcess;
import edu.byu.cs.ncl.dogma3.client.interfaces.DogmaRunnable;
import edu.byu.cs.ncl.dogma3.client.network.BasicDownloader;
import edu.byu.cs.ncl.dogma3.client.network.interfaces.DogmaDownloader;
import edu.byu.cs.ncl.dogma3.client.network.interfaces.DogmaUploader;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * A Dogma process that uses the class loading mechanism as the executable's
 * code.
 *
 */
public class JavaProcess extends DogmaProcess {

    private static Logger logger = Logger.getLogger(JavaProcess.class);

    /**
     * Stays null until run() instantiates the loaded class: getReturn() answers null until then,
     * and kill() depends on run() having reached that point.
     */
    private DogmaRunnable runnable = null;
    /**
     * Set it before run(): every load or instantiation failure reports through it, and the
     * runnable gets the same uploader.
     */
    private DogmaUploader uploader = null;
    /**
     * There is no setter for this here, so run() puts a new BasicDownloader in it the first time
     * and reuses that one on later runs.
     */
    private DogmaDownloader downloader = null;
    private Integer jobid = null;
    private Integer partid = null;

    private DogmaFile input = null;
    private File workingDir = null;
    /**
     * Volatile because run() and kill() write it on one thread while other threads poll running().
     */
    private volatile boolean running = false;
    /**
     * Milliseconds from System.currentTimeMillis(); finished stays null when the join in run() is
     * interrupted.
     */
    private Long started = null;
    private Long finished = null;
    /**
     * Assigned in run() only after runnable is set, so kill() can take a non-null rthread to mean
     * runnable is also non-null.
     */
    private Thread rthread = null;
    /**
     * Set by setCommand and used as the fully qualified class name passed to loadClass.
     */
    private String className = null;
    private String args = null;


    public void setCommand(String str) {
        className = str;
    }

    public String getCommand() {
        return className;
    }

    public void setUploader(DogmaUploader uploader) {
        this.uploader = uploader;
    }

    public DogmaUploader getUploader() {
        return this.uploader;
    }

    public void setInput(DogmaFile input) {
        this.input = input;
    }

    public DogmaFile getInput() {
        return this.input;
    }

    public void setWorkingDirectory(File directory) {
        this.workingDir = directory;
    }

    public File getWorkingDirectory() {
        return this.workingDir;
    }

    /**
     * Null until run() has created the runnable, and when the class could not be loaded.
     */
    public Integer getReturn() {
        return runnable == null ? null : runnable.getReturn();
    }

    public boolean running() {
        return running;
    }

    public Long getStart() {
        return started;
    }

    public Long getFinished() {
        return finished;
    }

    public Integer getJobID() {
        return jobid;
    }

    public void setJobID(Integer id) {
        this.jobid = id;
    }

    public Integer getPartID() {
        return partid;
    }

    public void setPartID(Integer id) {
        this.partid = id;
    }

    public void run() {
        // A new loader is built on each call, so jars added to the working directory between runs
        // are seen.
        URLClassLoader classLoader = this.createClassLoader();
        Class<?> torun = null;
        try {
            // URLClassLoader asks its parent first, so a class of the same name on the client's
            // own classpath wins over one in the working directory.
            torun = classLoader.loadClass(className);
        } catch (ClassNotFoundException e) {
            logger.error("Could not find class to run.", e);
            logger.debug("Available URLS: ");
            URL[] urls = classLoader.getURLs();
            for (int x = 0; x < urls.length; x++) {
                logger.debug(urls[x].toExternalForm());
            }
            uploader.uploadErrorOutput("Couldn't load class: " + className + " with classloader " + classLoader.toString() + " and error " + e.toString(), jobid, partid);
            return;
        }
        try {
            // newInstance needs an accessible no-argument constructor; the cast fails with
            // ClassCastException when the class does not implement DogmaRunnable.
            runnable = (DogmaRunnable)torun.newInstance();
        } catch (InstantiationException e) {
            logger.error("Instantiation error.", e);
            uploader.uploadErrorOutput("Could not create instance of " +
                    className + " got InstantiationException: " + e, jobid, partid);
            return;
        } catch (IllegalAccessException e) {
            logger.error("Instantiation error.", e);
            uploader.uploadErrorOutput("Could not create instance of " +
                    className + " got IllegalAccessException: " + e, jobid, partid);
            return;
        } catch (ClassCastException e) {
            logger.error("Instantiation error.", e);
            uploader.uploadErrorOutput("Could not create instance of " +
                    className + " got ClassCastException: " + e, jobid, partid);
            return;
        }
        if(downloader == null){
            downloader = new BasicDownloader();
        }
        runnable.setDownloader(downloader);
        runnable.setUploader(uploader);
        runnable.setInput(input);
        runnable.setJobID(jobid);
        runnable.setPartID(partid);
        runnable.setArgs(args);
        runnable.setDirectory(new BasicDirectory(workingDir.getAbsolutePath()));
        // The thread joins the caller's thread group; for example, jobid 7 and partid 3 give the
        // name "DogmaRunnableJob7Part3".
        rthread = new Thread(Thread.currentThread().getThreadGroup(), runnable, "DogmaRunnableJob" + jobid + "Part" + partid);
        started = new Long(System.currentTimeMillis());
        running = true;
        rthread.start();
        try {
            // This blocks until the runnable's run() returns, so run() of this class lasts as long
            // as the job part.
            rthread.join();
            finished = new Long(System.currentTimeMillis());
        } catch (InterruptedException e) {
            logger.debug("We were killed before the runnable finished.");
            try {
                rthread.join(30);
            } catch (InterruptedException ex) {
                logger.error("Interrupted when joining thread.", ex);
            }
        }
        // Cleared on both the normal path and the interrupted path.
        running = false;
    }

    /**
     * Builds the job's classpath from the working directory's direct children: each name ending in
     * ".jar" and each subdirectory. Subfolders are not searched.
     */
    private URLClassLoader createClassLoader() {
        File files[] = workingDir.listFiles();
        Vector vec = new Vector();
        URL workingDirURL = null;
        logger.debug("There are " + files.length + " files to consider.");
        try {
            // Every entry is resolved against this URL by its bare name; for example, a child
            // "job.jar" of directory /work resolves to file:/work/job.jar.
            workingDirURL = workingDir.toURL();
        } catch (MalformedURLException e) {
            logger.error("Bad URL", e);
            return (null);
        }
        for (int x = 0; x < files.length; x++) {
            logger.debug("Considering: " + files[x].getAbsolutePath() + " and it " + (files[x].isDirectory() ? "is " : "is not ") + " a directory");
            if (files[x].getAbsolutePath().endsWith(".jar") || files[x].isDirectory()) {
                logger.debug("Adding : " + files[x].getAbsolutePath());
                vec.add(files[x]);
            }
        }
        int size = vec.size();
        URL[] urls = new URL[size];
        logger.debug("Class loader URLs:");
        for (int i = 0; i < size; i++) {
            File file = (File)vec.get(i);
            try {
                urls[i] = new URL(workingDirURL, file.getName());
            } catch (MalformedURLException e) {
                // If this happens, that slot in urls stays null.
                logger.error("Malformed URL", e);
            }
            logger.debug(urls[i]);
        }
        // The client's own class loader is the parent, so the loaded class can see the
        // DogmaRunnable type it is cast to.
        URLClassLoader ucl = new URLClassLoader(urls, this.getClass().getClassLoader());
        return (ucl);
    }

    /**
     * Asks the runnable to stop and interrupts its thread; it does nothing before run() has
     * created the thread. running is cleared at once, before the thread has actually ended.
     */
    public void kill() {
        if(rthread != null){
            runnable.stop();
            rthread.interrupt();
            running = false;
        }
    }

    public String getArgs() {
        return args;
    }

    public void setArgs(String args) {
        this.args = args;
    }

    }
