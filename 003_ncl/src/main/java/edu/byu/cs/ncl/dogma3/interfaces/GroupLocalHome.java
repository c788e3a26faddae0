package edu.byu.cs.ncl.dogma3.interfaces;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

/**
 * Local home interface for Group.
 * 
 * 
 */
public interface GroupLocalHome extends EJBLocalHome {

    /**
     * This name is relative to java:comp/env. It resolves only in a component that declares this
     * EJB reference.
     */
    public static final String COMP_NAME="java:comp/env/ejb/GroupLocal";
    /**
     * This is the global name of the local home. A lookup under either name fails with a naming
     * exception when nothing is bound there.
     */
    public static final String JNDI_NAME="edu.byu.cs.ncl.dogma3/GroupLocalHome";

    /**
     * Create method
     * 
     * @return GroupLocal
     * @throws CreateException
     */
    public GroupLocal create() throws CreateException;
    /**
     * Create method
     * 
     * @param description
     * @return GroupLocal
     * @throws CreateException
     */
    public GroupLocal create(String description) throws CreateException;

    /**
     * Create method for a data object
     * 
     * @param data
     * @return GroupLocal
     * @throws CreateException
     */
    public GroupLocal create(GroupData data) throws CreateException;

    /**
     * Create method for a light value object
     * 
     * @param value
     * @return GroupLocal
     * @throws CreateException
     */
    public GroupLocal create(GroupLightValue value) throws CreateException;

    /**
     * Finder: findAll
     * 
     * @return A collection of 
     * {@link edu.byu.cs.ncl.dogma3.interfaces.GroupLocal 
     * edu.byu.cs.ncl.dogma3.interfaces.GroupLocal} objects.
     */
    public Collection findAll() 
        throws FinderException ;
    /**
     * Finder: findByDescription
     * 
     * @param description
     * @return A collection of 
     * {@link edu.byu.cs.ncl.dogma3.interfaces.GroupLocal 
     * edu.byu.cs.ncl.dogma3.interfaces.GroupLocal} objects.
     */
    public Collection findByDescription(String description) 
        throws FinderException ;
    /**
     * Finder: findByDynamicQL
     * 
     * @param queryString
     * @param values
     * @return A collection of 
     * {@link edu.byu.cs.ncl.dogma3.interfaces.GroupLocal 
     * edu.byu.cs.ncl.dogma3.interfaces.GroupLocal} objects.
     */
    public Collection findByDynamicQL(String queryString,
        Object[] values) 
        throws FinderException ;
    /**
     * Finder: findByPrimaryKey
     * 
     * @return The
     * {@link edu.byu.cs.ncl.dogma3.interfaces.GroupLocal 
     * edu.byu.cs.ncl.dogma3.interfaces.GroupLocal} with the given primary key.
     */
    public GroupLocal findByPrimaryKey(Integer primaryKey) 
        throws FinderException ;
}
