package edu.byu.cs.ncl.dogma3.control;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

/**
 * StatisticsLocalHome is the local home used to return statistics 
 * about running jobs and node usage.
 */
public interface StatisticsLocalHome extends EJBLocalHome{
    /**
     * COMP_NAME is used to lookup references in the web.xml for EJBs
     */
    public static final String COMP_NAME = "java:comp/env/ejb/" + "StatisticsLocal";
        /**
         * JNDI_NAME points to the local statistics bean
         */
    public static final String JNDI_NAME = "local/edu.byu.cs.ncl.dogma3.control.StatisticsBean";
    
    /**
     * Creates a Statistics bean to retrieve all the statistics.
     * @return StatisticsLocal, the bean to retrieve statistics on the system.
     * @throws CreateException
     */
    public StatisticsLocal create() throws CreateException;
}
