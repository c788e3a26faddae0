package edu.byu.cs.ncl.dogma3.control.jmx;

/**
 * Management interface for the polling interval of Updater.
 */
public interface UpdaterMBean {
	/**
	 * Gets the number of milliseconds between checks for status updates
	 * from the nodes.
	 * @return The number of milliseconds slept between checks
	 * for status updates from the nodes.
	 */
	public long getSleepInterval();
	/**
	 * Sets a new sleep time between checks to see if the nodes have
	 * provided status updates.
	 * @param sleep The number of milliseconds to wait between checks.
	 */
	public void setSleepInterval(long sleep);
}
