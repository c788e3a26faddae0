package edu.byu.cs.ncl.dogma3.interfaces;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

/**
 * Local home interface for Fil.
 * 
 * 
 */
public interface FilLocalHome extends EJBLocalHome {

    /**
     * This name is relative to the java:comp/env naming context. It resolves only inside a
     * component that declares this EJB reference.
     */
    public static final String COMP_NAME="java:comp/env/ejb/FilLocal";
    /**
     * This is the global JNDI name of the local home. A lookup under either name fails with a
     * naming exception when nothing is bound there. Local interfaces are reachable only from the
     * same JVM.
     */
    public static final String JNDI_NAME="edu.byu.cs.ncl.dogma3/FilLocalHome";

    /**
     * Create method
     * 
     * @return FilLocal
     * @throws CreateException
     */
    public FilLocal create() throws CreateException;
    /**
     * Create method
     * 
     * @param name
     * @param url
     * @param hash
     * @return FilLocal
     * @throws CreateException
     */
    public FilLocal create(String name,
        String url,
        String hash) throws CreateException;

    /**
     * Create method for a data object
     * 
     * @param data
     * @return FilLocal
     * @throws CreateException
     */
    public FilLocal create(FilData data) throws CreateException;

    /**
     * Create method for a light value object
     * 
     * @param value
     * @return FilLocal
     * @throws CreateException
     */
    public FilLocal create(FilLightValue value) throws CreateException;

    /**
     * Finder: findAll
     * 
     * @return A collection of 
     * {@link edu.byu.cs.ncl.dogma3.interfaces.FilLocal 
     * edu.byu.cs.ncl.dogma3.interfaces.FilLocal} objects.
     */
    public Collection findAll() 
        throws FinderException ;
    /**
     * Finder: findByName
     * 
     * @param name
     * @return A collection of 
     * {@link edu.byu.cs.ncl.dogma3.interfaces.FilLocal 
     * edu.byu.cs.ncl.dogma3.interfaces.FilLocal} objects.
     */
    public Collection findByName(String name) 
        throws FinderException ;
    /**
     * Finder: findByUrl
     * 
     * @param url
     * @return A collection of 
     * {@link edu.byu.cs.ncl.dogma3.interfaces.FilLocal 
     * edu.byu.cs.ncl.dogma3.interfaces.FilLocal} objects.
     */
    public Collection findByUrl(String url) 
        throws FinderException ;
    /**
     * Finder: findByHash
     * 
     * @param hash
     * @return A collection of 
     * {@link edu.byu.cs.ncl.dogma3.interfaces.FilLocal 
     * edu.byu.cs.ncl.dogma3.interfaces.FilLocal} objects.
     */
    public Collection findByHash(String hash) 
        throws FinderException ;
    /**
     * Finder: findByDynamicQL
     * 
     * @param queryString
     * @param values
     * @return A collection of 
     * {@link edu.byu.cs.ncl.dogma3.interfaces.FilLocal 
     * edu.byu.cs.ncl.dogma3.interfaces.FilLocal} objects.
     */
    public Collection findByDynamicQL(String queryString,
        Object[] values) 
        throws FinderException ;
    /**
     * Finder: findByPrimaryKey
     * 
     * @return The
     * {@link edu.byu.cs.ncl.dogma3.interfaces.FilLocal 
     * edu.byu.cs.ncl.dogma3.interfaces.FilLocal} with the given primary key.
     */
    public FilLocal findByPrimaryKey(Integer primaryKey) 
        throws FinderException ;
}
