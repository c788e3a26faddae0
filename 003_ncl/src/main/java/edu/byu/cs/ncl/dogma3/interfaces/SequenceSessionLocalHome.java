package edu.byu.cs.ncl.dogma3.interfaces;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

/**
 * The LocalHome interface of the sequence session bean.
 * It defines a single <code>create</code> method and no finder methods.
 * No RemoteExceptions are thrown, since this is a local interface.
 *
 * @see        SequenceSessionLocal
 */
public interface SequenceSessionLocalHome extends EJBLocalHome {
    /**
     * Environment name used by components that reference this session bean.
     */
    public static final String COMP_NAME = "java:comp/env/ejb/SequenceSessionLocal";
    /**
     * Global name, in the same dotted form as SequenceLocalHome.
     */
    public static final String JNDI_NAME = "edu.byu.cs.ncl.dogma3.interfaces.SequenceSessionLocalHome";

    /**
      * Creates the session bean.
      *
      * @return the newly created sequence session bean
      */
    public SequenceSessionLocal create() throws CreateException;
}
