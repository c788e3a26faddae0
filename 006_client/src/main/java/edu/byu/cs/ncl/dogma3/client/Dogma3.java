/*
 * Runs a compute node client. It describes this machine, checks in with a server until a command
 * envelope arrives, then sleeps delay ms between status updates, and each update's reply is the
 * next envelope of commands. A start command runs a job part on its own thread as a JavaProcess or
 * BasicProcess, in a directory the file manager prepares; a stop command kills one part; a
 * check_in command kills all parts and checks in again. Parts are tracked in procs until
 * getUpdates reports them completed. main runs the loop on a thread and reads stdin, where "stop"
 * or "offoff" ends the client after a final update.
 */
package edu.byu.cs.ncl.dogma3.client;

import edu.byu.cs.ncl.dogma3.client.data.Command;
import edu.byu.cs.ncl.dogma3.client.data.CommandEnvelope;
import edu.byu.cs.ncl.dogma3.client.data.FileDefinition;
import edu.byu.cs.ncl.dogma3.client.data.FileInfo;
import edu.byu.cs.ncl.dogma3.client.data.JobInfo;
import edu.byu.cs.ncl.dogma3.client.data.NodeInfo;
import edu.byu.cs.ncl.dogma3.client.data.PartInfo;
import edu.byu.cs.ncl.dogma3.client.data.PartThread;
import edu.byu.cs.ncl.dogma3.client.data.Update;
import edu.byu.cs.ncl.dogma3.client.data.UpdateEnvelope;
import edu.byu.cs.ncl.dogma3.client.file.BasicFileManager;
import edu.byu.cs.ncl.dogma3.client.file.interfaces.DogmaDirectory;
import edu.byu.cs.ncl.dogma3.client.file.interfaces.DogmaFileManager;
import edu.byu.cs.ncl.dogma3.client.interfaces.DogmaProcess;
import edu.byu.cs.ncl.dogma3.client.network.BasicCommunicator;
import edu.byu.cs.ncl.dogma3.client.network.BasicDownloader;
import edu.byu.cs.ncl.dogma3.client.network.BasicUploader;
import edu.byu.cs.ncl.dogma3.client.network.interfaces.DogmaCommunicator;
import edu.byu.cs.ncl.dogma3.client.network.interfaces.DogmaDownloader;
import edu.byu.cs.ncl.dogma3.client.system.Discovery;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Collection;
import java.util.Iterator;
import java.util.Random;
import java.util.ResourceBundle;
import java.util.TreeMap;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * This is the main driver class for the Dogma client. It contacts the server,
 * sets up input files, and launches the multiple job threads.
 */
public class Dogma3 implements Runnable {
  private static Logger logger = null;

  /**
   * Built from the constructor's server string, or otherwise in run() from the "node" resource
   * bundle.
   */
  private DogmaCommunicator communicator = null;

  private DogmaDownloader downloader = null;

  /**
   * Created only in run(), so processCommands depends on run() having set it first.
   */
  private DogmaFileManager fileManager = null;

  private NodeInfo myNodeInfo = null;

  /**
   * Maps PartThread.getID() to the PartThread of each started part not yet reported completed;
   * only run() and the private methods it calls touch it.
   */
  private TreeMap procs = null;

  /**
   * Controled by the server.
   */
  private Integer nodeID = null;

  /**
   * Volatile because main's thread clears it through setGo or stop while the client thread reads
   * it.
   */
  private volatile boolean go = true;

  /**
   * The number of ms to wait between pings.
   */
  private long delay = 60000;

  private Vector updates = null;

  /**
   * Loaded only when no server was passed to the constructor.
   */
  ResourceBundle properties = null;

  /**
   * Leaves communicator null, so run() reads server, delay and directory from the "node" bundle.
   */
  public Dogma3 () {
    init ();
  }

  public Dogma3 (String server) {
    init ();
    this.communicator = new BasicCommunicator (server);
  }

  private void init () {
    System.out.println ("Instantiate Dogma3");
    // The node address is built as the IP address, a '/', then the host name.
    this.myNodeInfo = new NodeInfo (Discovery.getOs (), Discovery.getArchitecture (), Discovery
        .getCPUCount (), Discovery.getTotalMemory (), Discovery.getFreeDiskSpace (), Discovery
        .getIPAddress () + '/' + Discovery.getHostName (), Discovery.getSpeed ());
    logger = Logger.getLogger (Dogma3.class);
    this.downloader = new BasicDownloader ();
    this.procs = new TreeMap ();
    this.updates = new Vector ();
  }

  /**
   * Carries out the envelope's commands in array order; a null envelope, such as an empty update
   * reply, is ignored.
   */
  private void processCommands (CommandEnvelope envelope) {
    //Something went wrong, log?
    if (envelope == null)
      return;

    ThreadGroup group = Thread.currentThread ().getThreadGroup ();
    Command[] commands = envelope.getCommands ();
    for (int x = 0; x < commands.length; x++) {
      // check_in kills and forgets every tracked part, then retries checkin until the server
      // answers with an envelope. A null reply waits a random 0 to 59,999 ms before the next try;
      // an exception is logged and retried at once.
      if (commands[x].getCommand ().equals (Command.check_in)) {
        //If there are running parts, stop them.
        Iterator it = this.procs.values ().iterator ();
        while (it.hasNext ()) {
          PartThread pthread = (PartThread) it.next ();
          pthread.proc.kill ();
          try {
            pthread.thread.interrupt ();
            pthread.thread.join (100);
          } catch (InterruptedException e) {
            logger.error ("Hmm... shouldn't happen.", e);
          }
          it.remove ();
        }
        boolean cont = true;
        while (cont) {
          try {
            CommandEnvelope env = this.communicator.checkin (this.myNodeInfo);

            if (env == null) {
              Random rand = new Random (System.currentTimeMillis ());
              try {
                Thread.sleep (Math.abs (rand.nextLong () % 60000));
              } catch (InterruptedException e) {
                logger.error ("Random sleep interrupted.");
              }
              continue;
            }
            // The node ID is replaced by the one from the fresh check-in.
            this.nodeID = env.getNodeID ();
            //Restart at the first command of the new envelope after the loop increment.
            x = -1;
            envelope = env;
            commands = env.getCommands ();
            cont = false;
          } catch (Exception e) {
            logger.error ("Random Exception: " + e);
          }
        }
      } else if (commands[x].getCommand ().equals (Command.start)) {
        PartInfo part = commands[x].getPart ();
        // The part's job must be in the same envelope; if it is missing, the part is skipped with
        // an error.
        JobInfo job = envelope.findJob (part.getJobId ());
        logger.debug ("Recieved Envelope: \n" + envelope);
        if (job == null) {
          logger.error ("Part does not have an associated job\n" + part);
        } else {
          DogmaDirectory dir = this.fileManager.getDirectoryFor (job, part);
          FileDefinition inputFile = new FileDefinition (envelope.findFile (part.getInput ()));
          Long downloadTime = null;

          // With no directory yet, the whole job directory is set up with the input file, then
          // looked up again. With an existing directory, only the input is downloaded. The URL
          // string "null" marks a part without input.
          if (dir == null) {
            downloadTime = this.fileManager.setupDirectory (
                new FileInfo[] { inputFile }, job);
            dir = this.fileManager.getDirectoryFor (job, part);
            if (dir == null) {
              logger.error ("Failed to setup directory for\n" + job);
              // Skips this start command and goes on with the next command of the envelope.
              continue;
            }
          } else if (!inputFile.getUrl ().equals ("null")) {
            downloadTime = this.fileManager.DownloadFile (inputFile, job);
          }

          DogmaProcess proc = null;
          String command = job.getCommand ();
          // A command beginning with a package prefix, such as "org.example.Main", runs as Java
          // with separate args. Any other command gets its args appended with no separator, so
          // "sort" with args " -n" becomes "sort -n".
          if (command.startsWith ("edu.") || command.startsWith ("com.") ||
            command.startsWith ("org.") || command.startsWith ("net.")) {
            //Interpret this as Java.
            JavaProcess jproc = new JavaProcess ();
            jproc.setArgs (part.getArgs ());
            proc = jproc;
          } else {
            proc = new BasicProcess ();
            command += part.getArgs () != null ? part.getArgs () : "";
          }

          proc.setCommand (command);
          if (!inputFile.getUrl ().equalsIgnoreCase ("null"))
            proc.setInput (dir.getFile (inputFile.getName ()));
          else
            proc.setInput (null);
          proc.setUploader (new BasicUploader (job.getOutputurl (), this.myNodeInfo
              .getAddress ()));
          proc.setWorkingDirectory (dir.getDirectory ());
          proc.setJobID (job.getId ());
          proc.setPartID (part.getId ());
          proc.setDownloadTime (downloadTime);
          // The thread is named from the IDs, for example "job:7 part:3", and sits in the caller's
          // thread group.
          Thread procThread = new Thread (group, proc, "job:" + job.getId ().toString () +
            " part:" + part.getId ().toString ());
          PartThread partThread = new PartThread (job.getId (), part.getId (), procThread, proc);
          // An entry with the same ID is replaced, and the old part is then no longer tracked.
          this.procs.put (partThread.getID (), partThread);

          procThread.start ();
          logger.debug ("Started part: \n" + part.toString ());
        }
      } else if (commands[x].getCommand ().equals (Command.stop)) {
        PartInfo part = commands[x].getPart ();
        // This PartThread has no thread or process; it exists only to compute the lookup key.
        PartThread pthread = new PartThread (part.getJobId (), part.getId (), null, null);
        pthread = (PartThread) this.procs.get (pthread.getID ());
        pthread.proc.kill ();
        try {
          // Interrupting sends run() down its InterruptedException path, which destroys the child
          // and uploads an error; the join waits at most 100 ms.
          pthread.thread.interrupt ();
          pthread.thread.join (100);
        } catch (InterruptedException e) {
          logger.error ("Hmm... shouldn't happen.", e);
        }
        this.procs.remove (pthread.getID ());
        logger.debug ("Stopped part: \n" + part.toString ());
      } else if (commands[x].getCommand ().equals (Command.cont)) {
      } else if (commands[x].getCommand ().equals (Command.pause)) {
      }
    }
  }

  /**
   * Builds one Update per tracked part. A part still running is reported as running on every
   * cycle; a finished part is reported once, as completed with its exit code and finish time, and
   * then removed from procs.
   */
  private UpdateEnvelope getUpdates () {
    //Get all the updates.
    Collection col = this.procs.values ();
    Iterator it = col.iterator ();
    //Go through all of those process and get an UpdateEnvelope.
    UpdateEnvelope envelope = new UpdateEnvelope ();
    envelope.setNodeID (nodeID);
    envelope.setCPUCount (this.myNodeInfo.getCpus ());
    while (it.hasNext ()) {
      PartThread pthread = (PartThread) it.next ();
      Update update = new Update ();
      update.setJobid (pthread.jobID);
      update.setPartid (pthread.partID);
      update.setStarted (pthread.proc.getStart ());
      update.setDownloadTime (pthread.proc.getDownloadTime ());
      if (pthread.proc.running ())
        update.setStatus (Update.running);
      else {
        update.setStatus (Update.completed);
        update.setReturned (pthread.proc.getReturn ());
        update.setFinished (pthread.proc.getFinished ());
        it.remove ();
      }
      envelope.addUpdate (update);
    }
    return envelope;
  }

  /**
   * Main running loop for the client
   */
  public void run () {
    logger.info ("Starting client.");

    // Without a constructor server, the bundle supplies the server, the update delay in ms and a
    // directory name under user.dir.
    if (this.communicator == null) {
      this.properties = ResourceBundle.getBundle ("node");
      if (this.properties != null) {
        this.communicator = new BasicCommunicator (this.properties.getString ("server"));
        this.delay = Long.parseLong (this.properties.getString ("update"));
        this.fileManager = new BasicFileManager (System.getProperty ("user.dir") +
          System.getProperty ("file.separator") + this.properties.getString ("dogma.dir"),
          this.downloader);
      }
    } else {
      // With a server given, files go to a "dogma" directory under user.dir.
      this.fileManager = new BasicFileManager (System.getProperty ("user.dir") +
        System.getProperty ("file.separator") + "dogma", downloader);
    }

    //Check in with the server.
    boolean cont = true;
    CommandEnvelope commands = null;
    // Initial check-in: a null reply waits a random 0 to 29,999 ms, and an exception is logged and
    // retried at once; setting go to false ends the retries.
    while (cont && go) {
      try {
        commands = this.communicator.checkin (this.myNodeInfo);

        if (commands == null) {
          Random rand = new Random (System.currentTimeMillis ());
          try {
            Thread.sleep (Math.abs (rand.nextLong () % 30000));
          } catch (InterruptedException e) {
            logger.info ("Random sleep interrupted.");
          }
          continue;
        }
        this.nodeID = commands.getNodeID ();
        cont = false;
      } catch (Exception e) {
        logger.error ("Random Exception: " + e);
      }
    }
    this.processCommands (commands);

    //Main loop for the client
    while (true) {
      try {
        // Interrupting this sleep through main's stop handling wakes the loop early, so the go
        // check below runs promptly.
        Thread.sleep (this.delay);
      } catch (InterruptedException e) {
        logger.error ("Awoken early for some reaseon.", e);
      }
        //Last check here to make sure that we haven't been stoped during this method. Make sure to inform the server itself.
        if (!this.go) {
          // The final envelope reports a CPU count of 0. Parts still running are killed and
          // reported as dropped, finished ones are reported as completed with their results, and
          // the server's reply is ignored.
          UpdateEnvelope env = new UpdateEnvelope ();
          env.setCPUCount (new Integer (0));
          env.setNodeID (this.nodeID);
          Collection col = this.procs.values ();
          Iterator it = col.iterator ();
          while (it.hasNext ()) {
            PartThread pthread = (PartThread) it.next ();
            if (pthread.proc.running ()) {
              pthread.proc.kill ();
              try {
                Thread.sleep (3);
              } catch (InterruptedException e1) {
                logger.error ("Hmm... shouldn't happen.", e1);
              }
              try {
                pthread.thread.join (10);
              } catch (InterruptedException e2) {
                ;
              }
              env.addUpdate (new Update (pthread.jobID, pthread.partID, Update.dropped));
            } else {
              env.addUpdate (new Update (pthread.jobID, pthread.partID, Update.completed,
                  pthread.proc.getReturn (), pthread.proc.getStart (), pthread.proc.getFinished ()));
              try {
                pthread.thread.join (10);
              } catch (InterruptedException e1) {
              }

            }
          }
          this.communicator.update (env);
          break;
        }
      if (go) {
        // Each cycle sends the current updates, and the server's reply is handled as the next
        // batch of commands.
        this.processCommands (this.communicator.update (getUpdates ()));
      }
    }
  }

  public boolean isGo () {
    return go;
  }

  public void setGo (boolean go) {
    this.go = go;
  }

  public long getDelay () {
    return delay;
  }

  public void setDelay (long delay) {
    this.delay = delay;
  }

  /**
   * args[0] is the server URL; an optional args[1] sets the delay between updates in milliseconds.
   */
  public static void main (String[] args) {
    if (args.length < 1) {
      System.out.println ("Usage: java edu.byu.cs.ncl.dogma3.client.Dogma3 <Fully qualified Dogma3 server. ie: http://dogma3.example:8080/jboss-net/services/ClientInterface> [<delay between checks to server, in milliseconds>]");
      return;
    }

    Dogma3 client = new Dogma3 (args[0]);

    if (args.length > 1)
      client.setDelay (Long.parseLong (args[1]));

    Thread cthread = new Thread (Thread.currentThread ().getThreadGroup (), client, "Dogma3 Client");
    cthread.start ();

    String input = null;

    BufferedReader stdin = new BufferedReader (new InputStreamReader (System.in));
    boolean cont = true;
    do {
      try {
        input = stdin.readLine ();
        // End of stdin stops reading, but go stays true and the client thread keeps running.
        if (input == null) {
          cont = false;
          continue;
        }
        input = input.trim ();
        // Clears go and interrupts the sleeping client thread, then waits only briefly, so the
        // client thread may still be sending its final update when main returns.
        if (input.equalsIgnoreCase ("stop") || input.equalsIgnoreCase ("offoff")) {
          cont = false;
          client.setGo (false);
          cthread.interrupt ();
          try {
            Thread.sleep (100);
          } catch (InterruptedException e1) {
            System.out.println ("Interupted.");
          }
          cthread.join (10);
        }
      } catch (IOException e) {
        System.err.println ("Couldn't read standard in.");
      } catch (Exception e) {
        System.err.println ("Caught random exception.");
        e.printStackTrace ();
      }
    } while (cont);
  }

  /**
   * Unlike main's stop handling, this does not interrupt the loop, so the client stops only after
   * its current sleep ends.
   */
  public void stop () {
    this.setGo (false);
  }
}
