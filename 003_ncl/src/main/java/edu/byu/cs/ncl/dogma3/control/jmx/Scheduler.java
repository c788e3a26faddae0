/*
 * Runs a background thread, exposed as a JMX MBean, that repeatedly rebuilds per-platform
 * round-robin queues of startable work from the job and part entities. Each cycle first stamps the
 * start time and node on parts popped from a shared started stack. It then scans every job:
 * running jobs get one queue entry per command platform holding up to maxCommands unstarted parts,
 * and fully finished ones are marked stopped. Non-running or deleted jobs are pulled from the
 * queues and recorded in the stopped-job map. The platform vector, stopped-job map and started
 * stack come from ClientInterfaceBean, and each new platform queue is published into that vector
 * as an iterator.
 */
package edu.byu.cs.ncl.dogma3.control.jmx;

import edu.byu.cs.ncl.dogma3.client.data.Command;
import edu.byu.cs.ncl.dogma3.client.data.JobInfo;
import edu.byu.cs.ncl.dogma3.control.ClientInterfaceBean;
import edu.byu.cs.ncl.dogma3.control.Helper;
import edu.byu.cs.ncl.dogma3.control.data.JobQueueInfo;
import edu.byu.cs.ncl.dogma3.control.data.PartInfoExt;
import edu.byu.cs.ncl.dogma3.control.data.RoundRobinQueue;
import edu.byu.cs.ncl.dogma3.interfaces.CommandLightValue;
import edu.byu.cs.ncl.dogma3.interfaces.JobLocal;
import edu.byu.cs.ncl.dogma3.interfaces.JobLocalHome;
import edu.byu.cs.ncl.dogma3.interfaces.JobUtil;
import edu.byu.cs.ncl.dogma3.interfaces.JobValue;
import edu.byu.cs.ncl.dogma3.interfaces.NodeLocal;
import edu.byu.cs.ncl.dogma3.interfaces.NodeLocalHome;
import edu.byu.cs.ncl.dogma3.interfaces.NodeUtil;
import edu.byu.cs.ncl.dogma3.interfaces.PartLightValue;
import edu.byu.cs.ncl.dogma3.interfaces.PartLocal;
import edu.byu.cs.ncl.dogma3.interfaces.PartLocalHome;
import edu.byu.cs.ncl.dogma3.interfaces.PartPK;
import edu.byu.cs.ncl.dogma3.interfaces.PartUtil;
import edu.byu.cs.ncl.dogma3.interfaces.PlatformLocalHome;
import edu.byu.cs.ncl.dogma3.interfaces.PlatformUtil;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Stack;
import java.util.TreeMap;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.FinderException;
import javax.management.MBeanRegistration;
import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.naming.NamingException;

import org.apache.log4j.Logger;

public class Scheduler implements SchedulerMBean, MBeanRegistration {
	static Logger logger = Logger.getLogger(Scheduler.class);

	private Thread thread = null;
	/**
	 * Pause between cycles in milliseconds; before each sleep the run loop resets values below 1
	 * to 5000 and values above 180000 to 60000.
	 */
	private long sleep = 20000;
	private Controller controller = null;
	private boolean initialized = false;
	/**
	 * Slot i holds the iterator of the queue for platform id i, stored when that queue is first
	 * created in checkQueue.
	 */
	private Vector platforms = null; //Vector<Platform,Job or Iterator>
	private TreeMap files = new TreeMap();
	/**
	 * Upper bound on start commands put into one job's queue entry for one platform in a single
	 * cycle.
	 */
	private int maxCommands = 100;
	/**
	 * Indexed directly by platform id; a null slot means no running job has used that platform
	 * yet.
	 */
	private Vector platQueues = new Vector(); //Vector<Platform,RoundRobinQueue>
	/**
	 * Parts reported as started, drained completely by updateStarted on every cycle.
	 */
	private Stack partsStarted = null;
	/**
	 * Keyed by job id with null values, so it acts as a set of jobs known not to be running.
	 */
	private Map stoppedJobs = null;
	
	public Scheduler() {
		super();
		logger.info("NodeReaper created.");
		controller = new Controller();
		// The controller thread starts as soon as the MBean is constructed and joins the creating
		// thread's group; it runs until interrupted.
		thread = new Thread(Thread.currentThread().getThreadGroup(), controller, "Scheduler Controller Thread");
		thread.start();
	}

	//MBean stuff starts here

	public synchronized void printJobQueues() {
		logger.debug("Printing Job Queues");
		int size = platQueues.size();
		for (int x = 0; x < size; x++) {
			RoundRobinQueue queue = (RoundRobinQueue) platQueues.get(x);
			if (queue != null) {
				Object objs[] = queue.toArray();
				// A null array from any queue ends the whole method, so platforms after it are not
				// printed.
				if (objs == null)
					return;
				for (int y = 0; y < objs.length; y++) {
					logger.info("Platform: " + x + " | " + objs[y]);
				}
			}
		}
		logger.debug("Done getting Job Queues");
	}

	public long getSleepInterval() {
		return sleep;
	}
	
	public void setSleepInterval(long sleep) {
		this.sleep = sleep;
	}
	
	public int getMaxCommands() {
		return maxCommands;
	}
	
	public void setMaxCommands(int maxCommands) {
		this.maxCommands = maxCommands;
	}

	public ObjectName preRegister(MBeanServer server, ObjectName name) throws Exception {
		return name;
	}
	
	public void postRegister(Boolean registrationDone) {
	}
	
	public void preDeregister() throws Exception {
	}
	
	public void postDeregister() {
		// Stops the controller: the interrupt surfaces as InterruptedException from Thread.sleep,
		// either at once or at the next sleep if a cycle is in progress.
		thread.interrupt();
	}
	/**
	 * Loads the shared state from ClientInterfaceBean and creates
	 * the default platforms if none exist yet.
	 */
	private void init() {
		platforms = ClientInterfaceBean.getPlatforms();
		stoppedJobs = ClientInterfaceBean.getStoppedJobs();
		partsStarted = ClientInterfaceBean.getStarted();
		try {
			logger.info("Checking for platforms");
			PlatformLocalHome platHome = PlatformUtil.getLocalHome();
			Collection col = platHome.findAll();
			// Defaults are created only when the table is empty; the forty rows made below match
			// the floor of 40 that checkQueue uses when sizing its vectors.
			if(col.size() < 1) {
				logger.info("Adding default platforms");
				platHome.create("WINDOWS", "X86");
				platHome.create("WINDOWS", "PENTIUM");
				platHome.create("WINDOWS", "PENTIUM2");
				platHome.create("WINDOWS", "PENTIUM3");
				platHome.create("WINDOWS", "PENTIUM4");
				platHome.create("WINDOWS", "ATHLON");
				platHome.create("WINDOWS", "DURON");
				platHome.create("WINDOWS", "OPERTON");
				platHome.create("WINDOWS", "IA64");
				platHome.create("LINUX", "X86");
				platHome.create("LINUX", "PENTIUM");
				platHome.create("LINUX", "PENTIUM2");
				platHome.create("LINUX", "PENTIUM3");
				platHome.create("LINUX", "PENTIUM4");
				platHome.create("LINUX", "ATHLON");
				platHome.create("LINUX", "DURON");
				platHome.create("LINUX", "OPERTON");
				platHome.create("LINUX", "IA64");
				platHome.create("LINUX", "PPC");
				platHome.create("LINUX", "G3");
				platHome.create("LINUX", "G4");
				platHome.create("LINUX", "G5");
				platHome.create("UNIX", "X86");
				platHome.create("UNIX", "PENTIUM");
				platHome.create("UNIX", "PENTIUM2");
				platHome.create("UNIX", "PENTIUM3");
				platHome.create("UNIX", "PENTIUM4");
				platHome.create("UNIX", "ATHLON");
				platHome.create("UNIX", "DURON");
				platHome.create("UNIX", "OPERTON");
				platHome.create("UNIX", "IA64");
				platHome.create("UNIX", "PPC");
				platHome.create("UNIX", "G3");
				platHome.create("UNIX", "G4");
				platHome.create("UNIX", "G5");
				platHome.create("MAC OS X", "PPC");
				platHome.create("MAC OS X", "G3");
				platHome.create("MAC OS X", "G4");
				platHome.create("MAC OS X", "G5");
				platHome.create("JAVA", "JAVA");
			} else {
				logger.info("There are " + col.size() + " platforms.  There should be at least 40.");
			}
			// Reached only when no exception was thrown, so a failed init leaves the flag false
			// and the run loop retries it on the next cycle.
			initialized = true;
		} catch (NamingException e) {
			logger.error("Naming exception on Scheduler init. (Excpected once)");
		} catch (CreateException e) {
			logger.error("Create exception when trying to create initial platforms.");
		} catch (FinderException e) {
			logger.error("Finder exception when trying to get all currently existing platforms.");
		}
	}

	public class Controller implements Runnable {
	
		public void run() {
			logger.info("Starting Scheduler Controller");
			while (true) {
				try {
					if (!initialized)
						init();//By putting the init here, 
					//initial failed inits will not hang
					logger.debug("Running Scheduler. Starting Update Started.");
					// Started parts are recorded before the queues are rebuilt, so both steps see
					// the same cycle's state in this order.
					updateStarted();
					logger.debug("Finished Update Started. Starting Check Queue");
					checkQueue();
					logger.debug("Finished Check Queue. Sleeping for " + sleep + "...");
				} catch (Exception e) {
					logger.error("Caught random exception in Scheduler run loop, initialized: " + initialized + " " + e, e);
				}
				try {
					// Example: a sleep of 0 becomes 5000, and 200000 (over the 180000 limit)
					// becomes 60000; values in range are used as set.
					if(sleep < 1) {
						logger.error("Sleep variable set too low: " + sleep + " reseting to 5 seconds or 5000");
						sleep = 5000;
					} else if(sleep > (1000 * 60 * 3)) {
						logger.error("Sleep variable set too high: " + sleep + " reseting to 1 minute or 60000");
						sleep = 60000;
					}
					Thread.sleep(sleep);
					logger.debug("...Awake");
				} catch (InterruptedException e) {
					logger.error("Sleep interrupted for Scheduler Controller, time to die?", e);
					logger.info("Stopping Scheduler Controller");
					return;
				}
			}
		}
		
		/**
		 * Empties every existing platform queue; it does nothing until init has succeeded.
		 */
		private void clearQueues() {
			if(!initialized || platQueues == null)
				return;
			int size = platQueues.size();
			for(int x = 0; x < size; x++) {
				RoundRobinQueue queue = (RoundRobinQueue) platQueues.get(x);
				if(queue != null)
					queue.clear();
			}
		}
		
		private void updateStarted() {
			if(partsStarted == null) {
				logger.error("Parts started is NULL.  This is bad.");
			}
			PartLocalHome partHome = null;
			NodeLocalHome nodeHome = null;
			try {
				partHome = PartUtil.getLocalHome();
				nodeHome = NodeUtil.getLocalHome();
			} catch (NamingException e1) {
				logger.error("Problem getting local home for Part or Node in Update Started. (Expected Once)");
				return;
			}
			// One timestamp is taken per call, so every part drained in this pass gets the same
			// started time.
			Long current = new Long(System.currentTimeMillis());
			logger.debug("There are " + partsStarted.size() + " entries in Parts Started.");
			Integer nodeid = null;
			// Each popped part is found by its part and job ids and linked to its node; if either
			// lookup fails the part is logged and not pushed back.
			while(!partsStarted.isEmpty()) {
				PartInfoExt part = (PartInfoExt) partsStarted.pop();
				try {
					PartLocal plocal = partHome.findByPrimaryKey(new PartPK(part.getId(), part.getJobId()));
					nodeid = part.getNodeID();
					NodeLocal nlocal = nodeHome.findByPrimaryKey(nodeid);
					plocal.setStarted(current);
					plocal.setNode(nlocal);
				} catch (FinderException e) {
					logger.error("Problem finding a node or a part in Update Started." +
							"NodeID: " + nodeid, e);
				}
			}
		}

	
		private void checkQueue() {
			if(platforms == null || stoppedJobs == null) {
				logger.error("Platforms == " + platforms + " stoppedJobs == " + stoppedJobs + " this is bad.");
				return;
			}
			// checkQueue skips all work until init has succeeded.
			if(!initialized)
				return; //this means that the first init hung and this is the horrible state so don't do anything
			JobLocalHome jobHome = null;
			PartLocalHome partHome = null;
			try {
				jobHome = JobUtil.getLocalHome();
				partHome = PartUtil.getLocalHome();
			} catch (NamingException e2) {
				logger.error("Problem getting job or part local home in Check Queue.", e2);
			}
			try {//I do this so I can resize the platform Vector and platform queues Vector if I know I'll need to.
				Collection col;
				logger.debug("Checking Platforms.");
				col = PlatformUtil.getLocalHome().findAll(); //Get all the platforms
				int size = col.size();
				// Fewer than 40 rows is treated as 40, so both vectors always have at least 41
				// slots. Example: 45 platforms sizes them to 46, letting platform ids 0 to 45
				// index them directly.
				if(size < 40) {
					logger.error("Platform table is empty.");
					size = 40;
				}

				logger.debug("Expanding platforms table and queus. If needed.");
				if(platforms.size() < size + 1) {
					logger.debug("Needed for platforms.");
					platforms.setSize(size + 1); //Make the Vector bigger so I don't have to readjust the Vector size many times.
					for(int x = platforms.capacity() ; x < size + 1; x++)
						platforms.add(null);
				}
				if(platQueues.size() < size + 1) {
					logger.debug("Needed for Queues");
					platQueues.setSize(size + 1); //Make the Vector bigger so I don't have to readjust the Vector size many times.
					for(int x = platQueues.capacity(); x < size + 1; x++)
						platQueues.add(null);
				}
			} catch (FinderException e1) {
				logger.error("Finder Exception getting all platforms.");
			} catch (NamingException e1) {
				logger.error("Nameing Exception getting alll platforms.");
			}
			try {
				logger.debug("Getting all jobs.");
				Collection col = jobHome.findAll();
				int jobcount = col.size();
				logger.debug("There are " + jobcount + " jobs.");
				Iterator it = col.iterator();
				int running = 0; //Number of currently running job
				// Collects the id of every job seen in this pass; removeDeleted later drops queue
				// entries whose id is absent.
				TreeMap tableJobs = new TreeMap();
				int count = 0;
				while(it.hasNext()) {
					if(count >= jobcount) {
						logger.error("We were told there was another job but there shouldn't be. Breaking out.");
						break;
					}
					JobLocal job = (JobLocal) it.next();
					JobValue jvalue = job.getJobValue();
					tableJobs.put(jvalue.getId(), jvalue);
					if(jvalue.getStatus().equals(Command.start)) { //Job is running
						running++;
						// A job seen running again is taken out of the stopped map.
						if(stoppedJobs.containsKey(jvalue.getId())) {
							stoppedJobs.remove(jvalue.getId());
						}
						CommandLightValue commands[] = jvalue.getCommands();
						//Add parts to platforms
						for(int x = 0; x < commands.length; x++) {
							int platid = commands[x].getPlatformid();
							// The command's platform id indexes the queue vector directly, relying
							// on the sizing done above.
							RoundRobinQueue queue = (RoundRobinQueue) platQueues.get(platid);
							if(queue == null) {
								queue = new RoundRobinQueue();
								platforms.set(platid, queue.iterator());
								platQueues.set(platid, queue);
							}
							//Add the job to the queue if it still has parts to run
							JobQueueInfo info = updateJobQueueInfo(jvalue, commands[x]);
							// With no unstarted parts left, the entry leaves the queue; the job is
							// marked finished with status stop only if it has at least one part
							// and none are unfinished, so a job with no parts stays running.
							if(info.getSize() < 1) { //There are no more parts to run for this job
								queue.remove(info);
								Collection pcol = partHome.findNonFinishedByJobID(jvalue.getId());
								Collection ccol = partHome.findByJobID(jvalue.getId());
								if(pcol.size() < 1 && ccol.size() > 0) {
									logger.info("Setting Job " + jvalue + " to finished.");
									job.setFinished(new Long(System.currentTimeMillis()));
									job.setStatus(Command.stop);
								}
							} else {
								// The entry is built fresh on every cycle from current part state.
								queue.add(info);
							}
						}
					} else { //Job is not running
						// Non-running jobs are recorded in the stopped map with a null value.
						if(!stoppedJobs.containsKey(jvalue.getId()))
							stoppedJobs.put(jvalue.getId(),null);
						CommandLightValue commands[] = jvalue.getCommands();
						//remove job from queues
						for(int x = 0; x < commands.length; x++) {
							int platid = commands[x].getPlatformid();
							RoundRobinQueue queue = (RoundRobinQueue) platQueues.get(platid);
							if(queue != null) {
								// The removal key is a fresh entry carrying only the job id,
								// output URL and time limit, so removal depends on how
								// JobQueueInfo compares entries.
								JobQueueInfo info = new JobQueueInfo();
								info.setJob(new JobInfo(jvalue.getId(),null,jvalue.getOutputurl(),jvalue.getTimeLimit()));
								queue.remove(info);
							}
						}
					}
				}
				logger.debug("Finished iterating through all jobs.");
				// Passes the count of running jobs found in this pass to
				// ClientInterfaceBean.setJavaOft.
				ClientInterfaceBean.setJavaOft(running);
				
				//Remove deleted jobs from queues
				removeDeleted(tableJobs);
				logger.debug("Finished removing deleted jobs.");
			} catch (FinderException e) {
				logger.error("Finder exception in Scheduler checkQueue.", e);
			}
		}
		
		/**
		 * Method called by check queue which removes jobs
		 * that no longer exist from the queues and marks them as stopped.
		 * */
		private void removeDeleted(TreeMap tableJobs) {
			if(!initialized || platQueues == null)
				return; //this means that the first init hung and this is the horrible state so don't do anything
			int size = platQueues.size();
			for(int x = 0; x < size; x++) {
				RoundRobinQueue queue = (RoundRobinQueue) platQueues.get(x);
				if(queue != null) {
					// Entries are removed through this iterator's remove while walking the queue.
					Iterator it = queue.normalIterator(); //go through all the queues
					while(it.hasNext()) {
						JobQueueInfo info = (JobQueueInfo) it.next(); //Go through each job in the queue
						Integer id = info.getJob().getId();  //Get the jobid
						// A queued job missing from this pass's job table is dropped and recorded
						// as stopped.
						if(tableJobs.get(id) == null) { //If it's not in the table then remove it
							it.remove();
							if(!stoppedJobs.containsKey(id))
								stoppedJobs.put(id, null);
						}
					}
				}
			}
		}
		
		/**
		 * Builds one queue entry for a job on the command's platform: parts are walked in array
		 * order and a start command is added for each part with no started time, stopping after
		 * maxCommands. Example: with maxCommands 100 and 250 unstarted parts the entry holds the
		 * first 100; every createStartCommand call receives the entry's own inputs map.
		 */
		private JobQueueInfo updateJobQueueInfo(JobValue job,
				CommandLightValue command) {
			logger.debug("Updating Job Queue Info for jobid: " + job.getId() + " and command " + command);
			JobQueueInfo jobqinfo = new JobQueueInfo();
			jobqinfo.setJob(Helper.createJobInfo(job,command.getPlatformid()));
			PartLightValue parts[] = job.getParts();
			int added = 0;
			TreeMap inputs = jobqinfo.getInputs();
			for(int where = 0;added < maxCommands && where < parts.length; where++) {
				if(parts[where].getStarted() == null) {
					added++;
					jobqinfo.addCommand(Helper.createStartCommand(parts[where],inputs));
				}
				
			}
			logger.debug("Added " + added + " commands to the queue.");
			return jobqinfo;
		}
	}
}
