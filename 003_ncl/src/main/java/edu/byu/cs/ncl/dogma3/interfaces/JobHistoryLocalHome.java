/*
 * Declares the local home for job history entities. It holds two lookup names, and create methods
 * that take a job, a jobid with a job, a data object or a light value. Its finders return
 * collections, or a single local object for the primary key.
 */
package edu.byu.cs.ncl.dogma3.interfaces;

/**
 * Local Home interface for Enterprise Bean: JobHistory
 *
 */
public interface JobHistoryLocalHome extends javax.ejb.EJBLocalHome
{
    /**
     * COMP_NAME is a java:comp/env name, resolved within the calling component's own environment,
     * while JNDI_NAME is a global name.
     */
    final String COMP_NAME="java:comp/env/ejb/JobHistoryLocal";
    final String JNDI_NAME="edu.byu.cs.ncl.dogma3/JobHistoryLocalHome";

    edu.byu.cs.ncl.dogma3.interfaces.JobHistoryLocal create(JobLocal job)
        throws javax.ejb.CreateException; 

    edu.byu.cs.ncl.dogma3.interfaces.JobHistoryLocal create(java.lang.Integer jobid, JobLocal job)
        throws javax.ejb.CreateException; 

    edu.byu.cs.ncl.dogma3.interfaces.JobHistoryLocal create(JobHistoryData data)
        throws javax.ejb.CreateException; 

    edu.byu.cs.ncl.dogma3.interfaces.JobHistoryLocal create(
       JobHistoryLightValue jobHistoryLightValue)
       throws javax.ejb.CreateException;

        public java.util.Collection findByJobid(java.lang.Integer jobid)
        throws javax.ejb.FinderException;
            public java.util.Collection findAll()
        throws javax.ejb.FinderException;
            public java.util.Collection findByCpus(java.lang.Integer cpus)
        throws javax.ejb.FinderException;
            public java.util.Collection findByDynamicQL(java.lang.String query, java.lang.Object[] myargs)
        throws javax.ejb.FinderException;
            /**
             * Unlike the other finders, this one returns a single local object for the three-part
             * key rather than a collection.
             */
            public edu.byu.cs.ncl.dogma3.interfaces.JobHistoryLocal findByPrimaryKey(
                JobHistoryPK key)
        throws javax.ejb.FinderException;
    }
