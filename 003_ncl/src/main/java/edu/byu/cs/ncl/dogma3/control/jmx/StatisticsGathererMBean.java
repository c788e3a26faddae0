package edu.byu.cs.ncl.dogma3.control.jmx;

/**
 * Management interface. Its getter and setter pairs appear as the attributes LastAverage and
 * SleepInterval.
 */
public interface StatisticsGathererMBean {
	/**
	 * Prints out how many nodes are stored in cache for future use.
	 */
	public void printNumberOfCachedNodes();
	/**
	 * Gets the time of the last computed average of nodes.
	 * @return The time of the last computed average of nodes.
	 */
	public String getLast_Average();
	/**
	 * Gets the time in milliseconds of how long to wait between
	 * statistics gathering runs.
	 * @return The time in milliseconds of how long to wait between
	 * statistics gathering runs.
	 */
	public long getSleepInterval();
	/**
	 * Sets the time in milliseconds of how long to wait between
	 * statistics gathering runs.
	 * @param sleep The number of milliseconds to sleep between
	 * statistics gathering runs.
	 */
	public void setSleepInterval(long sleep);
}
