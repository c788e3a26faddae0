/*
 * Runs one command line as a child OS process, optionally feeding a file to its standard input,
 * and collects its standard output and standard error on background threads. The collected output
 * is then uploaded through the configured uploader, tagged with the job and part IDs. Callers set
 * the command, uploader, input, working directory and IDs, then call run(), which blocks until the
 * child exits; other threads may meanwhile poll running(), getReturn(), getStart() and
 * getFinished(), or call kill(). The uploader must be set before run(), because the normal path
 * and both caught-exception paths upload through it.
 */
package edu.byu.cs.ncl.dogma3.client;

import edu.byu.cs.ncl.dogma3.client.file.DogmaFile;
import edu.byu.cs.ncl.dogma3.client.interfaces.DogmaProcess;
import edu.byu.cs.ncl.dogma3.client.interfaces.DogmaRunnable;
import edu.byu.cs.ncl.dogma3.client.network.interfaces.DogmaUploader;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;

import org.apache.log4j.Logger;

public class BasicProcess extends DogmaProcess {

    private static Logger logger = Logger.getLogger (BasicProcess.class);

    private String command = null;

    private DogmaUploader uploader = null;

    private DogmaFile input = null;

    /**
     * Each run() creates its reader and writer threads in this group.
     */
    private ThreadGroup backgroundThreads = new ThreadGroup ("DogmaProcessBackgroundThreads");

    private File workingdir = null;

    /**
     * Exit code of the child, left null until run() sees the process exit without an exception.
     */
    private Integer returned = null;

    /**
     * Volatile so that kill() on another thread sees the process that run() started; kill() sets
     * it back to null.
     */
    private volatile Process proc = null;

    /**
     * Set only by kill(); run() checks it at the end just to log that the process was killed.
     */
    private boolean killed = false;

    /**
     * Volatile because run() writes it on the part's thread while the client loop polls it through
     * running().
     */
    private volatile boolean running = false;

    /**
     * Epoch milliseconds taken right after exec succeeds; stays null if exec fails.
     */
    private Long started = null;

    private Long finished = null;

    private Integer partID = null;

    private Integer jobID = null;

    public BasicProcess () {
    }

    /**
     * Ignores its argument, since this process runs a command line rather than a runnable.
     */
    public void setRunnable (DogmaRunnable run) {
    }

    public DogmaRunnable getRunnable () {
        return null;
    }

    public void setCommand (String command) {
        this.command = command;
    }

    public String getCommand () {
        return this.command;
    }

    public void setUploader (DogmaUploader uploader) {
        this.uploader = uploader;
    }

    public DogmaUploader getUploader () {
        return this.uploader;
    }

    public void setInput (DogmaFile input) {
        this.input = input;
    }

    public DogmaFile getInput () {
        return this.input;
    }

    /**
     * Blocks the calling thread for the life of the child, then uploads stdout, and afterwards
     * stderr with a footer holding the exit code and timestamps.
     */
    public void run () {
        Runtime runner = Runtime.getRuntime ();
        StringBuffer error = new StringBuffer ();
        StringBuffer out = new StringBuffer ();
        try {
            running = true;
            // Runtime.exec splits the command on whitespace; the null environment makes the child
            // inherit this JVM's environment, and a null directory means the JVM's current
            // directory.
            Process process = runner.exec (command, null, workingdir == null ? null : workingdir.getAbsoluteFile ());
            proc = process;
            started = new Long (System.currentTimeMillis ());
            BackgroundErrReader errorReader = new BackgroundErrReader (
                backgroundThreads, "ErrorReader", new BufferedReader (new InputStreamReader (
                    process.getErrorStream ())), error);
            BackgroundOutReader outReader = new BackgroundOutReader (
                backgroundThreads, "OutReader", new BufferedReader (new InputStreamReader (
                    process.getInputStream ())), out);
            BackgroundInputWriter inputWriter = null;
            if (this.input != null) {
                inputWriter = new BackgroundInputWriter (backgroundThreads,
                    "InputWriter", this.input, process.getOutputStream ());
                inputWriter.start ();
            }
            errorReader.start ();
            outReader.start ();

            // The readers are joined after waitFor so both buffers hold all of the child's output
            // before upload; each reader ends when its stream reaches end of file. The input
            // writer is not joined.
            returned = new Integer (process.waitFor ()); //Wait until the process finishes.
            outReader.join ();
            errorReader.join ();

            //We yield to let the other threads finish with reading.
            Thread.yield ();
            Thread.yield ();
            Thread.sleep (10);

            finished = new Long (System.currentTimeMillis ());
            // Cleared before the uploads, so a poller can see the part as finished while its
            // output is still being sent.
            running = false;
            uploader.uploadStandardOutput (out.toString (), jobID, partID);
            // Example footer: an exit code of 0, a start of 1000 and a finish of 2500 give
            // "Returned with: 0" and then "Started: 1000 Finished: 2500".
            error.append ("\n------------Process info---------------\nReturned with: " + returned);
            error.append ("\nStarted: " + started + " Finished: " + finished);
            uploader.uploadErrorOutput (error.toString (), jobID, partID);
            logger.info ("Returned with " + returned + " on job " + jobID + " part " + partID);
        } catch (IOException e) {
            // exec itself failed: no output is uploaded, and returned and started stay null.
            logger.error ("IO Exception", e);
            running = false;
            uploader.uploadErrorOutput ("Could not run: " + command + "\n" + e, jobID, partID);
        } catch (InterruptedException e) {
            // Reached when the part's thread is interrupted, for example by the client stopping
            // the part: the child is destroyed, a short error is uploaded, and the interrupt flag
            // is restored for the caller.
            logger.error ("Interrupted Exception", e);
            running = false;
            Process current = proc;
            if (current != null)
                current.destroy ();
            uploader.uploadErrorOutput ("Interrupted: " + command + "\n" + e, jobID, partID);
            Thread.currentThread ().interrupt ();
        }
        if (killed)
            logger.info ("Process was killed: " + command);
    }

    public File getWorkingDirectory () {
        return this.workingdir;
    }

    public void setWorkingDirectory (File directory) {
        this.workingdir = directory;
    }

    public Integer getReturn () {
        return this.returned;
    }

    /**
     * Does nothing if no process has started or it was already killed. Destroying the child makes
     * waitFor in run() return, so run() still uploads whatever output was read.
     */
    public void kill () {
        if (proc != null) {
            killed = true;
            proc.destroy ();
            proc = null;
        }
    }

    public boolean running () {
        return this.running;
    }

    public Long getFinished () {
        return this.finished;
    }

    public Long getStart () {
        return this.started;
    }

    public Integer getJobID () {
        return this.jobID;
    }

    public void setJobID (Integer jobID) {
        this.jobID = jobID;
    }

    public Integer getPartID () {
        return this.partID;
    }

    public void setPartID (Integer partID) {
        this.partID = partID;
    }

    /**
     * Thread that copies a child's standard output, line by line until end of file, into a shared
     * buffer, adding '\n' after each line. The buffer is a StringBuffer, so appends from this
     * thread are synchronized against reads by run().
     */
    private static class BackgroundOutReader extends Thread {

        public BufferedReader input;

        public boolean debug = false;

        public StringBuffer out = null;

        public BackgroundOutReader (ThreadGroup group, String name, BufferedReader input, StringBuffer out) {
            super (group, name);
            this.input = input;
            this.out = out;
        }

        public BackgroundOutReader (BufferedReader input, boolean debug, StringBuffer out) {
            this.input = input;
            this.debug = debug;
            this.out = out;
        }

        public BackgroundOutReader (BufferedReader input) {
            this.input = input;
        }

        public BackgroundOutReader (BufferedReader input, boolean debug) {
            this.input = input;
            this.debug = debug;
        }

        public void run () {
            try {
                String line;
                while ((line = this.input.readLine ()) != null) {
                    // When debug is on, each line is also logged at info level.
                    if (debug)
                        logger.info (line);
                    if (out != null)
                        out.append (line).append ('\n');
                }
            } catch (Exception ex) {
                logger.error ("Error Reading from program");
                ex.printStackTrace ();
            }
        }
    }

    /**
     * Same line copier as the output reader, but for standard error; in debug mode it logs each
     * line at error level.
     */
    private static class BackgroundErrReader extends Thread {

        public BufferedReader input;

        public boolean debug = false;

        public StringBuffer err = null;

        public BackgroundErrReader (ThreadGroup group, String name, BufferedReader input, StringBuffer err) {
            super (group, name);
            this.input = input;
            this.err = err;
        }

        public BackgroundErrReader (BufferedReader input, boolean debug, StringBuffer err) {
            this.input = input;
            this.debug = debug;
            this.err = err;
        }

        public BackgroundErrReader (BufferedReader input) {
            this.input = input;
        }

        public BackgroundErrReader (BufferedReader input, boolean debug) {
            this.input = input;
            this.debug = debug;
        }

        public void run () {
            try {
                String line;
                while ((line = this.input.readLine ()) != null) {
                    if (debug)
                        logger.error (line);
                    if (err != null)
                        err.append (line).append ('\n');
                }
            } catch (Exception ex) {
                logger.error ("Error Reading from program");
                ex.printStackTrace ();
            }
        }
    }

    /**
     * Thread that copies a file line by line into the child's standard input, then closes that
     * stream so the child sees end of input.
     */
    private static class BackgroundInputWriter extends Thread {

        private BufferedReader reader = null;

        private File file = null;

        private OutputStream stream = null;

        private FileReader fileReader = null;

        public BackgroundInputWriter (ThreadGroup group, String name, File file, OutputStream stream) {
            super (group, name);
            this.file = file;
            this.stream = stream;
            // If the file is unreadable or cannot be opened, reader stays null; run() then writes
            // nothing and only closes the stream.
            if (file.canRead ()) {
                try {
                    this.fileReader = new FileReader (file);
                    this.reader = new BufferedReader (this.fileReader);
                } catch (FileNotFoundException e) {
                    logger.error ("File Not Found.", e);
                }
            }
        }

        public BackgroundInputWriter (File file, OutputStream stream) {
            this.stream = stream;
            this.file = file;
            if (file.canRead ()) {
                try {
                    this.fileReader = new FileReader (file);
                    this.reader = new BufferedReader (this.fileReader);
                } catch (FileNotFoundException e) {
                    logger.error ("File Not Found.", e);
                }
            }
        }

        public BackgroundInputWriter () {
        }

        /**
         * println writes each line with the platform line separator, whatever line endings the
         * file had.
         */
        public void run () {
            PrintWriter writer = new PrintWriter (this.stream);
            String line = null;
            try {
                while (this.reader != null && (line = this.reader.readLine ()) != null) {
                    writer.println (line);
                }
                writer.flush ();
                this.stream.flush ();
            } catch (IOException e) {
                logger.error ("IO Exception.", e);
            } finally {
                // Closing in finally ensures the child's stdin is closed even after a read error,
                // so a child waiting for input is not left blocked.
                writer.close ();
                try {
                    if (this.reader != null) {
                        this.reader.close ();
                        this.fileReader.close ();
                    }
                    this.stream.close ();
                } catch (IOException e) {
                    logger.error ("IO Exception.", e);
                }
            }
        }
    }
}
