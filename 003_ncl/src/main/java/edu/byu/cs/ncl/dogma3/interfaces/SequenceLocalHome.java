package edu.byu.cs.ncl.dogma3.interfaces;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

/**
 * The LocalHome interface of the sequence entity bean.
 * A sequence is identified by its name, which is its primary key.
 * No RemoteExceptions are thrown, since this is a local interface.
 *
 * @see        SequenceLocal
 */
public interface SequenceLocalHome extends EJBLocalHome {
    /**
     * Environment name used by components that reference this bean.
     */
    public static final String COMP_NAME = "java:comp/env/ejb/SequenceLocal";
    /**
     * Global name. Unlike RequirementLocalHome, it uses the dotted package path, so lookups must
     * copy it exactly.
     */
    public static final String JNDI_NAME = "edu.byu.cs.ncl.dogma3.interfaces.SequenceLocalHome";

    /**
     * Creates a sequence with the specified name.
     *
     * @param name        The name of this sequence
     *
     * @return SequenceLocal       The newly created sequence local bean
     */
    public SequenceLocal create(String name) throws CreateException;

    /**
     * Finds the sequence with the specified primary key.
     *
     * @param name        The name of the sequence
     *
     * @return SequenceLocal       The located sequence bean
     */
    public SequenceLocal findByPrimaryKey(String name) throws FinderException;

}
