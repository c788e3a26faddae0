package edu.byu.cs.ncl.dogma3.control.jmx;

/**
 * JMX standard MBean interface for NodeReaper: SleepInterval and Timeout attributes.
 */
public interface NodeReaperMBean {
	/**
	 * Gets the number of milliseconds slept between passes.
	 */
	public long getSleepInterval();
	public void setSleepInterval(long sleep);
	/**
	 * Gets the number of milliseconds a node may go without checking in before it times out.
	 */
	public long getTimeout();
	public void setTimeout(long timeout);
}
