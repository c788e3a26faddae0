/*
 * Local EJB home for the part entity: it creates parts and finds them by key, by a single field or
 * by a query string supplied at call time. Each finder except findByPrimaryKey returns a raw
 * Collection.
 */
package edu.byu.cs.ncl.dogma3.interfaces;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

public interface PartLocalHome
    extends EJBLocalHome {
  /**
   * COMP_NAME is the lookup name inside a component's java:comp/env environment; JNDI_NAME is the
   * global name of this home.
   */
  public static final String COMP_NAME="java:comp/env/ejb/PartLocal";
  public static final String JNDI_NAME="edu.byu.cs.ncl.dogma3/PartLocalHome";

  /**
   * The job-only and eight-argument create forms take no id, nodeid or inputid; the PartData and
   * PartLightValue forms take a whole record.
   */
  public PartLocal create(JobLocal job)
      throws CreateException;

  public PartLocal create(Long started, Long finished, Integer retVal, String additionalArgs, Long downloadTime, NodeLocal node, FilLocal fil, JobLocal job)
      throws CreateException;

  public PartLocal create(PartData data)
      throws CreateException;

  public PartLocal create(PartLightValue value)
      throws CreateException;

  public Collection findByJobID(Integer jobid) throws FinderException;

  public Collection findByNodeID(Integer nodeid) throws FinderException;

  public Collection findNonFinishedByJobID(Integer jobid) throws FinderException;

  public Collection findAll() throws FinderException;

  public Collection findByStarted(Long started) throws FinderException;

  public Collection findByFinished(Long finished) throws FinderException;

  public Collection findByRetVal(Integer retVal) throws FinderException;

  public Collection findByAdditionalArgs(String additionalArgs) throws FinderException;

  public Collection findByDownloadTime(Long downloadTime) throws FinderException;

  /**
   * Runs the given query string with args as its parameters, for searches the fixed finders do not
   * cover.
   */
  public Collection findByDynamicQL(String dynamicQL, Object[] args) throws FinderException;

  public edu.byu.cs.ncl.dogma3.interfaces.PartLocal findByPrimaryKey(PartPK primaryKey)
      throws FinderException;

}
