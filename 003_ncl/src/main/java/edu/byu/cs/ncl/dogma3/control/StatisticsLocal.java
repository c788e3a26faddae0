/*
 * Local view of the statistics bean, exposing only retrieveStatistics.
 */
package edu.byu.cs.ncl.dogma3.control;

import edu.byu.cs.ncl.dogma3.control.data.Statistics;

import javax.ejb.EJBLocalObject;

public interface StatisticsLocal extends EJBLocalObject{
    public Statistics retrieveStatistics();
}
