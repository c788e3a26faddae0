/*
 * JMX management interface for the scheduler's queue dump, sleep interval and command cap.
 */
package edu.byu.cs.ncl.dogma3.control.jmx;

public interface SchedulerMBean {
	void printJobQueues();
	long getSleepInterval();
	void setSleepInterval(long sleep);
	int getMaxCommands();
	void setMaxCommands(int maxCommands);
}
