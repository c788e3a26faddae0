/*
 * Applies part-status updates queued in ClientInterfaceBean's shared stack to the stored parts, on
 * a background thread that drains the queue every few seconds. Each update sets a part's start,
 * finish, node, return value and download time, or clears them. A failed lookup of JNDI homes
 * leaves the thread uninitialized, so it retries on the next pass. The MBean setter changes the
 * pause, and deregistration interrupts the thread so that it stops.
 */
package edu.byu.cs.ncl.dogma3.control.jmx;

import edu.byu.cs.ncl.dogma3.client.data.Update;
import edu.byu.cs.ncl.dogma3.control.ClientInterfaceBean;
import edu.byu.cs.ncl.dogma3.control.data.InternalUpdate;
import edu.byu.cs.ncl.dogma3.interfaces.JobLocalHome;
import edu.byu.cs.ncl.dogma3.interfaces.JobUtil;
import edu.byu.cs.ncl.dogma3.interfaces.NodeLocalHome;
import edu.byu.cs.ncl.dogma3.interfaces.NodeUtil;
import edu.byu.cs.ncl.dogma3.interfaces.PartLocal;
import edu.byu.cs.ncl.dogma3.interfaces.PartLocalHome;
import edu.byu.cs.ncl.dogma3.interfaces.PartPK;
import edu.byu.cs.ncl.dogma3.interfaces.PartUtil;

import java.util.Stack;

import javax.ejb.FinderException;
import javax.management.MBeanRegistration;
import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.naming.NamingException;

import org.apache.log4j.Logger;

public class Updater implements UpdaterMBean, MBeanRegistration{
	static Logger logger = Logger.getLogger(Updater.class);
	private JobLocalHome jobHome = null;
	private PartLocalHome partHome = null;
	private Thread thread = null;
	/**
	 * Five seconds between passes by default.
	 */
	private long sleep = 5000;
	private Controller controller = null;
	private boolean initialized = false;
	private Stack updates = null;
	/**
	 * The thread starts right away, before registration; until init succeeds, passes do nothing.
	 */
	public Updater(){
		logger.info("NodeReaper created.");
		controller = new Controller();
		thread = new Thread(Thread.currentThread().getThreadGroup(), controller, "Updater Controller Thread");
		thread.start();
	}
	
	/**
	 * Any NamingException leaves initialized false, so init runs again on the next pass.
	 */
	private void init(){
		try {
			jobHome = JobUtil.getLocalHome();
			partHome = PartUtil.getLocalHome();
			updates = ClientInterfaceBean.getUpdates();
			initialized = true;
		} catch (NamingException e) {
			logger.error("Naming exception on Updater init. (Excpected once)");
		}
	}
	public long getSleepInterval() {
		return sleep;
	}

	public void setSleepInterval(long sleep) {
		this.sleep = sleep;
	}

	public ObjectName preRegister(MBeanServer server, ObjectName name) throws Exception {
		return name;
	}
	
	public void postRegister(Boolean registrationDone) {
	}
	
	public void preDeregister() throws Exception {
	}
	
	public void postDeregister() {
		thread.interrupt();
	}
	
	
	public class Controller implements Runnable{
		public void run(){
				logger.info("Starting Updater Controller");
				while(true){
					try{
						if(!initialized){
							init();
						}
						logger.debug("Running Updater");
						processUpdates();
					}catch (Exception e) {
						logger.error("Caught random exceptino in Updater run loop, initialized: "+initialized+" "+e);
					}
					try {
						Thread.sleep(sleep);
					} catch (InterruptedException e) {
						logger.error("Sleep interrupted for Updater Controller, time to die?", e);
						break;
					}
				}
				logger.info("Stopping Updater Controller");
		}
		/**
		 * A fresh set of homes is looked up on each pass; if that fails, the queue is left as it
		 * is for the next pass.
		 */
		private void processUpdates(){
				if(!initialized){
					return;
				}
				JobLocalHome jobHome = null;
				PartLocalHome partHome = null;
				NodeLocalHome nodeHome = null;
				try {
					jobHome = JobUtil.getLocalHome();
					partHome = PartUtil.getLocalHome();
					nodeHome = NodeUtil.getLocalHome();
				}catch (NamingException e) {
					logger.error("Problem getting local home. "+e);
					return;
				}
				// Updates are taken from the bottom of the stack, oldest first. When several updates
				// for one part are queued, the newest is applied last and its values remain.
				while(!updates.isEmpty()){
					InternalUpdate update = (InternalUpdate)updates.remove(0);
					PartLocal part = null;
					try{
						// A part is keyed by its part id together with its job id.
						part = partHome.findByPrimaryKey(new PartPK(update.getPartid(),update.getJobid()));
						if(update.getStatus().equals(Update.running)){
							part.setStarted(update.getStarted());
							part.setNode(nodeHome.findByPrimaryKey(update.getNodeid()));
							part.setDownloadTime(update.getDownloadTime());
						} else if(update.getStatus().equals(Update.completed)){
							// A completed update with no return value resets the part to
							// unassigned, exactly as a dropped one does.
							if(update.getReturned() == null){
								part.setStarted(null);
								part.setNode(null);
								part.setFinished(null);
								part.setDownloadTime(null);
							} else {
								part.setStarted(update.getStarted());
								part.setFinished(update.getFinished());
								part.setRetVal(update.getReturned());
								part.setNode(nodeHome.findByPrimaryKey(update.getNodeid()));
								part.setDownloadTime(update.getDownloadTime());
							}
						} else if(update.getStatus().equals(Update.dropped)){
							part.setStarted(null);
							part.setNode(null);
							part.setFinished(null);
							part.setDownloadTime(null);
						}
					}catch(FinderException e){
						// The update has already been taken from the stack, so a missing part or
						// node discards it.
						logger.info("Finder Exception update didn't go through."+update+"\nJob Probably deleted. "+e);
					}
				}
		}
	}
}
