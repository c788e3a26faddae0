/*
 * Samples cluster statistics once per pass of a background thread and compacts the stored history
 * on a schedule. Each pass writes one node-count row and, for every started job, one row holding
 * the number of its parts that are placed and unfinished. Old rows are then merged into averaged
 * rows: job rows by the hour, and node rows by the hour or by the day. The MBean members set the
 * pause between passes, show when daily averaging last ran, and stop the thread after
 * deregistration. The only state shared between the MBean and its thread is these fields.
 */
package edu.byu.cs.ncl.dogma3.control.jmx;

import edu.byu.cs.ncl.dogma3.client.data.Command;
import edu.byu.cs.ncl.dogma3.control.ClientInterfaceBean;
import edu.byu.cs.ncl.dogma3.interfaces.JobHistoryLightValue;
import edu.byu.cs.ncl.dogma3.interfaces.JobHistoryLocal;
import edu.byu.cs.ncl.dogma3.interfaces.JobHistoryLocalHome;
import edu.byu.cs.ncl.dogma3.interfaces.JobHistoryUtil;
import edu.byu.cs.ncl.dogma3.interfaces.JobLocal;
import edu.byu.cs.ncl.dogma3.interfaces.JobLocalHome;
import edu.byu.cs.ncl.dogma3.interfaces.JobUtil;
import edu.byu.cs.ncl.dogma3.interfaces.NodeHistoryLightValue;
import edu.byu.cs.ncl.dogma3.interfaces.NodeHistoryLocal;
import edu.byu.cs.ncl.dogma3.interfaces.NodeHistoryLocalHome;
import edu.byu.cs.ncl.dogma3.interfaces.NodeHistoryUtil;
import edu.byu.cs.ncl.dogma3.interfaces.PartLightValue;

import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import javax.ejb.CreateException;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;
import javax.management.MBeanRegistration;
import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.naming.NamingException;

import org.apache.log4j.Logger;

public class StatisticsGatherer implements StatisticsGathererMBean, MBeanRegistration{
	static Logger logger = Logger.getLogger(StatisticsGatherer.class);
	private Thread statsThread = null;
	/**
	 * Milliseconds slept between passes; a change through setSleepInterval is used from the next
	 * sleep on.
	 */
	private long sleep = 60000;
	private Gatherer gatherer = null;
	private boolean initialized = false;
	private Map nodes = null;
	private Map nodes_by_address = null;
	/**
	 * Midnight that starts the day of the latest node averaging, or 0 before the first one.
	 */
	private long last_average = 0;
	/**
	 * Top of the hour of the latest job averaging, or 0 before the first one.
	 */
	private long last_job_average = 0;
	/**
	 * The thread starts as soon as the object is built, before any MBean registration, in the
	 * creating thread's group.
	 */
	public StatisticsGatherer(){
		logger.info("Statistics Gatherer created.");
		gatherer = new Gatherer();
		statsThread = new 
		Thread(Thread.currentThread().getThreadGroup(),gatherer,"Stats Thread");
		statsThread.start();
	}
	
	/**
	 * Takes references to ClientInterfaceBean's node caches; any exception leaves initialized
	 * false, so the next pass tries again.
	 */
	private void init(){
		try {
			nodes = ClientInterfaceBean.getNodes();
			nodes_by_address = ClientInterfaceBean.getNodes_by_address();
			initialized = true;
		} catch (Exception e) {}
	}
	
	public void printNumberOfCachedNodes(){
		if(nodes != null){
			logger.info("There are "+nodes.size()+" nodes in the nodes by id cache.");
		} else {
			logger.info("No nodes in the id cache.");
		}
		if(nodes_by_address != null){
			logger.info("There are "+nodes_by_address.size() +" nodes in the nodes by address cache.");
		} else {
			logger.info("No nodes in the address cache.");
		}
	}
	/**
	 * Until the first node averaging this shows the moment for 0 milliseconds; after it, always a
	 * midnight.
	 */
	public String getLast_Average(){
		return (new Timestamp(last_average)).toString();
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
	
	/**
	 * The run loop ends when the interrupt reaches its sleep, either during the sleep or at the
	 * next one.
	 */
	public void postDeregister() {
		statsThread.interrupt();
	}
	

	public class Gatherer implements Runnable{
		public void run(){
			logger.info("Starting Statistics Gatherer");
			// Counts node-averaging passes up to 2; while it is below 2, both averaging blocks run
			// whatever the elapsed time, so the first two passes always average.
			int count = 0;
			while(true){
				try{
					if(!initialized){
						init();
					}
					(StatisticsGatherer.this.logger).debug("Running Gatherer");
					getNodeStats();
					getJobStats();
					// last_job_average is cut back to the top of the hour, so averaging runs on
					// the first pass after the next hour starts: a run at 10:37 stores 10:00, and
					// the next one fires once the time is past 11:00.
					if(System.currentTimeMillis()-last_job_average > 3600000 || count < 2){
						averageJobStats();
						last_job_average = System.currentTimeMillis();
						Calendar cal = Calendar.getInstance();
						cal.setTimeInMillis(last_job_average);
						cal.set(Calendar.MINUTE,0);
						cal.set(Calendar.SECOND,0);
						cal.set(Calendar.MILLISECOND,0);
						last_job_average = cal.getTimeInMillis();
					}
					// Same scheme by the day: last_average is cut to midnight, so node averaging
					// runs on the first pass after the following midnight.
					if(System.currentTimeMillis()-last_average > 86400000 || count < 2){
						(StatisticsGatherer.this.logger).debug("Running averaging");
						averageNodeStats();
						averagePersonalNodeStats();
						last_average = System.currentTimeMillis();
						Calendar cal = Calendar.getInstance();
						cal.setTimeInMillis(last_average);
						cal.set(Calendar.HOUR_OF_DAY,0);
						cal.set(Calendar.MILLISECOND,0);
						cal.set(Calendar.SECOND,0);
						cal.set(Calendar.MINUTE,0);
						last_average = cal.getTimeInMillis();
						(StatisticsGatherer.this.logger).debug("Finished averaging");
						if(count < 2){
							count++;
						}
					}
				}catch (Exception e) {
					// A failure anywhere in a pass only loses the rest of that pass; the loop
					// still sleeps and tries again.
					logger.error("Caught random exceptino in Statistics Gatherer run loop, initialized: "+initialized, e);
				}
				try {
					Thread.sleep(sleep);
				} catch (InterruptedException e) {
					logger.error("Sleep interrupted for Statistics Gatherer, time to die?", e);
					break;
				}
			}
			logger.info("Stopping Statistics Gatherer");
		}
		
		private void averagePersonalNodeStats(){
		}
		
		/**
		 * Folds each job's history into one row per hour. Rows from the current hour stay raw, and
		 * jobs with fewer than 120 rows are skipped.
		 */
		private void averageJobStats(){
			Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(System.currentTimeMillis());
			cal.set(Calendar.MINUTE,0);
			cal.set(Calendar.SECOND,0);
			cal.set(Calendar.MILLISECOND,0);
			try{
				JobLocalHome job_home = JobUtil.getLocalHome();
				Collection job_col = job_home.findAll();
				Iterator job_it = job_col.iterator();
				while(job_it.hasNext()){
					JobLocal job = (JobLocal) job_it.next();
					try {
						JobHistoryLocalHome home = JobHistoryUtil.getLocalHome();
						Collection col = home.findByJobid(job.getId());
						if(col.size() < 120){
							continue; // fewer than 120 history entries: keep them all unaveraged
						}
						// Newest first is required: the window below only moves backward in time,
						// one hour per step.
						col = home.findByDynamicQL("SELECT DISTINCT OBJECT(o) from JobHistory o " +
								"WHERE o.jobid = "+job.getId()+" AND o.periodEnd < "+cal.getTimeInMillis()+" order by o.periodBegin desc",new Object[0]);
						Iterator it = col.iterator();
						int sofar = 0;
						int count = 0;
						// The first window is the last full hour, [cal-1h, cal); a written row
						// covers min to max-1, so neighbouring hours do not overlap.
						Calendar currentmax = Calendar.getInstance();
						currentmax.setTimeInMillis(cal.getTimeInMillis());
						Calendar currentmin = Calendar.getInstance();
						currentmin.setTimeInMillis(currentmax.getTimeInMillis());
						currentmin.add(Calendar.HOUR, -1);
						boolean added_one = false;
						while(it.hasNext()){
							JobHistoryLocal local = (JobHistoryLocal) it.next();
							// A row ending at or before the bucket start closes the bucket. The
							// bucket is written and the window moves back to the row's hour. An empty
							// bucket averages to 0 through the divisor 1. The average uses integer
							// division: cpus 5 and 6 give 11/2 = 5.
							if(local.getPeriodEnd() <= currentmin.getTimeInMillis()){
								home.create(new JobHistoryLightValue(job.getId(), new Long(currentmin.getTimeInMillis()), new Long(currentmax.getTimeInMillis()-1), new Integer((sofar/(count>0?count:1)))));
								added_one = true;
								sofar = 0;
								count=0;
								// Moves the window back as many hours as needed to reach the row,
								// so hours that have no rows get no row of their own.
								while(local.getPeriodEnd() <= currentmin.getTimeInMillis()){
									currentmax.add(Calendar.HOUR, -1);
									currentmin.add(Calendar.HOUR, -1);
								}
							}
							// A row that exactly fills the window is an averaged row from an
							// earlier run, so everything older is already compacted.
							if(local.getPeriodBegin().longValue() == currentmin.getTimeInMillis() && local.getPeriodEnd().longValue() == currentmax.getTimeInMillis()-1){
								// then we are done in cleaning up the jobs entries
								logger.debug("Should be finished with the jobs hours averaging.");
								break;
							}
							count++;
							sofar+=local.getCpus().intValue();
							try {
								local.remove();
							} catch (RemoveException e1) {
								// A row that cannot be removed has already been added to the
								// bucket, so it is counted and also kept.
								continue;
							}
						}
						if(!added_one){ // then there has not been any average added for this job, yet there is some history for this job.
							// With no bucket closed, all rows fell into one hour; that row runs to
							// the job's finish time, or to now if the job has no finish time, and
							// a zero sum writes nothing.
							if(count > 0 && sofar > 0){
								home.create(new JobHistoryLightValue(job.getId(), new Long(currentmin.getTimeInMillis()), job.getFinished()!=null?job.getFinished():new Long(System.currentTimeMillis()), new Integer((sofar/(count)))));
							}
						} else if(count > 0){
							// Writes the oldest bucket, which no older row closed.
							home.create(new JobHistoryLightValue(job.getId(), new Long(currentmin.getTimeInMillis()), new Long(currentmax.getTimeInMillis()-1), new Integer(sofar/count)));
						}
					} catch (NamingException e) {
						logger.error("Naming exception getting job history local home. (Expected Once)");
					} catch (FinderException e) {
						logger.error("Finder exception.",e);
					} catch (CreateException e) {
						logger.error("Create exception.", e);
					}
				}
			} catch (NamingException e) {
				logger.error("Naming exception getting job local home. (Expected Once)");
			} catch (FinderException e) {
				logger.error("Finder exception.",e);
			}
		}
		
		/**
		 * Compacts node history in two steps. Rows from yesterday and today stay raw. Rows from
		 * the 40 days before that become hourly averages, and rows older than that become daily
		 * averages.
		 */
		private void averageNodeStats(){
			Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(System.currentTimeMillis());
			cal.set(Calendar.HOUR_OF_DAY, 0);
			cal.set(Calendar.MINUTE,0);
			cal.set(Calendar.SECOND,0);
			cal.set(Calendar.MILLISECOND,0);
			// Midnight that starts yesterday; rows must end before it to be merged.
			cal.add(Calendar.DATE, -1);
			Long yesterday_midnight = new Long(cal.getTimeInMillis());
			// 40 days before yesterday's midnight; this splits the hourly range from the daily
			// range.
			cal.add(Calendar.DATE, -40);
			Long months_ago = new Long(cal.getTimeInMillis());
			try {
				NodeHistoryLocalHome home = NodeHistoryUtil.getLocalHome();
				// Hourly step: the same backward window walk as averageJobStats, stopping at the
				// first row that already fills its hour exactly.
				Collection col = home.findByDynamicQL("SELECT DISTINCT OBJECT(o) from NodeHistory o " +
						"WHERE o.periodEnd < "+yesterday_midnight+" and o.periodBegin > "+months_ago+" order by o.periodBegin desc",new Object[0]);
				Iterator it = col.iterator();
				int sofar = 0;
				int count = 0;
				Calendar currentmax = Calendar.getInstance();
				currentmax.setTimeInMillis(yesterday_midnight.longValue());
				Calendar currentmin = Calendar.getInstance();
				currentmin.setTimeInMillis(yesterday_midnight.longValue());
				currentmin.add(Calendar.HOUR, -1);
				while(it.hasNext()){
					NodeHistoryLocal local = (NodeHistoryLocal) it.next();
					if(local.getPeriodEnd() <= currentmin.getTimeInMillis()){
						home.create(new NodeHistoryLightValue(new Long(currentmin.getTimeInMillis()), new Long(currentmax.getTimeInMillis()-1), new Integer((sofar/(count!=0?count:1)))));
						sofar = 0;
						count=0;
						while(local.getPeriodEnd() <= currentmin.getTimeInMillis()){
							currentmax.add(Calendar.HOUR, -1);
							currentmin.add(Calendar.HOUR, -1);
						}
					}
					if(local.getPeriodBegin().longValue() == currentmin.getTimeInMillis() && local.getPeriodEnd().longValue() == currentmax.getTimeInMillis()-1){
						// then we are done in cleaning up the node entries
						logger.debug("Should be finished with the hours averaging.");
						break;
					}
					count++;
					sofar+=local.getCpus().intValue();
					try {
						local.remove();
					} catch (RemoveException e1) {
						logger.error("Problem removing entry from node history table. "+local.getNodeHistoryLightValue(),e1);
					}
				}
				if(count > 0){
					home.create(new NodeHistoryLightValue(new Long(currentmin.getTimeInMillis()), new Long(currentmax.getTimeInMillis()-1), new Integer(sofar/count)));
				}
			} catch (NamingException e) {
				logger.error("Naming exception getting node history local home. (Expected Once)");
			} catch (FinderException e) {
				logger.error("Finder exception.",e);
			} catch (CreateException e) {
				logger.error("Create exception.", e);
			}
			
			// Daily step: rows that end before months_ago, including hourly rows that have aged
			// past it, are merged into one-day windows and walked back one day at a time.
			try {
				NodeHistoryLocalHome home = NodeHistoryUtil.getLocalHome();
				Collection col = home.findByDynamicQL("SELECT DISTINCT OBJECT(o) from NodeHistory o " +
						"WHERE o.periodEnd < "+months_ago+" order by o.periodBegin desc",new Object[0]);
				Iterator it = col.iterator();
				int sofar = 0;
				int count = 0;
				Calendar currentmax = Calendar.getInstance();
				currentmax.setTimeInMillis(months_ago.longValue());
				Calendar currentmin = Calendar.getInstance();
				currentmin.setTimeInMillis(months_ago.longValue());
				// The first daily window is the day just before months_ago.
				currentmin.add(Calendar.DATE, -1);
				while(it.hasNext()){
					NodeHistoryLocal local = (NodeHistoryLocal) it.next();
					if(local.getPeriodEnd() <= currentmin.getTimeInMillis()){
						home.create(new NodeHistoryLightValue(new Long(currentmin.getTimeInMillis()), new Long(currentmax.getTimeInMillis()-1), new Integer((sofar/(count!=0?count:1)))));
						sofar = 0;
						count=0;
						while(local.getPeriodEnd() <= currentmin.getTimeInMillis()){
							currentmax.add(Calendar.DATE, -1);
							currentmin.add(Calendar.DATE, -1);
						}
					}
					if(local.getPeriodBegin().longValue() == currentmin.getTimeInMillis() && local.getPeriodEnd().longValue() == currentmax.getTimeInMillis()-1){
						// then we are done in cleaning up the node entries
						logger.debug("Should be finished with the days averaging.");
						break;
					}
					count++;
					sofar+=local.getCpus().intValue();
					try {
						local.remove();
					} catch (RemoveException e1) {
						logger.error("Problem removing entry from node history table. "+local.getNodeHistoryLightValue(),e1);
					}
				}
				if(count > 0){
					home.create(new NodeHistoryLightValue(new Long(currentmin.getTimeInMillis()), new Long(currentmax.getTimeInMillis()-1), new Integer(sofar/count)));
				}
			} catch (NamingException e) {
				logger.error("Naming exception getting node history local home. (Expected Once)");
			} catch (FinderException e) {
				logger.error("Finder exception.",e);
			} catch (CreateException e) {
				logger.error("Create exception.", e);
			}
			
		}
		
		private void getPersonalNodeStats(){
			
		}
		
		/**
		 * Records a load sample for each job whose status is Command.start; all rows of one pass
		 * share one timestamp, given as both begin and end.
		 */
		private void getJobStats(){
			try {
				JobHistoryLocalHome home = JobHistoryUtil.getLocalHome();
				JobLocalHome jobHome = JobUtil.getLocalHome();
				Collection running = jobHome.findByStatus(Command.start);
				Iterator it = running.iterator();
				Long time = new Long(System.currentTimeMillis());
				while(it.hasNext()){
					JobLocal job = (JobLocal) it.next();
					PartLightValue[] parts = job.getJobValue().getParts();
					int count = 0;
					for(int x=0;x<parts.length;x++){
						// A part counts when it has a node and no finish time, so queued parts and
						// done parts are left out.
						if(parts[x].getNodeid() != null && parts[x].getFinished() == null){
							count++;
						}
					}
					home.create(new JobHistoryLightValue(job.getId(),time,time,new Integer(count)));
				}

			} catch (NamingException e) {
				logger.error("Nameing Exception. (Expected Once)");
			} catch (FinderException e) {
				logger.error("Finder Exception", e);
			} catch (CreateException e) {
				logger.error("Create Exception", e);
			}
		}
		
		/**
		 * Stores the size of the cached node map; if init has not succeeded, nodes is null, and
		 * the exception goes up to run's handler, so the pass ends there.
		 */
		private void getNodeStats(){
			try {
				NodeHistoryLocalHome home = NodeHistoryUtil.getLocalHome();
				Long time = new Long(System.currentTimeMillis());
				home.create(new NodeHistoryLightValue(time,time,new Integer(nodes.size())));
			} catch (NamingException e) {
				logger.error("Nameing Exception. (Expected Once)");
			} catch (CreateException e) {
				logger.error("Create Exception", e);
			}
		}		
	}
}
