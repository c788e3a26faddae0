package edu.byu.cs.ncl.dogma3.tapestry.stats;

/**
 * A page or component whose statistics are shown as a table of periods.
 */
public interface IStatsProvider {
	public StatsData getData();
}
