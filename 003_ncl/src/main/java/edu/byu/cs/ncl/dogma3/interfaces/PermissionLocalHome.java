package edu.byu.cs.ncl.dogma3.interfaces;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

/** Local home interface for Entity Bean: PermissionBean. This interface is
 * implemented by the EJB Server's glue-code tools - do not write! It
 * corresponds to interface (extends javax.ejb.EJBLocalHome). The implementation
 * delegates invocations of 'create' methods to the 'ejbCreate' methods in the
 * bean class and invocations of the 'find' methods to one or more of the
 * 'ejbFind' methods in the bean class.
 */
public interface PermissionLocalHome extends EJBLocalHome {

    /** 
     * Create a default instance of Permission EJB.
     * @return a reference to the newly created Permission EJB
     * @throws javax.ejb.CreateException create exception
     */
    public PermissionLocal create() throws CreateException;

    /** 
     * Create a default instance of Permission EJB. This method takes the values
     * of the EJB variables as inputs to the method. (Excluding the primary
     * key field)
     * @return a reference to the newly created Permission EJB
     * @throws javax.ejb.CreateException create exception
     */
    public PermissionLocal create( String description ) throws CreateException;

    /** 
     * Create an instance of Permission EJB that corresponds to a PermissionData
     * object.
     * @return a reference to the newly created Permission EJB
     * @throws javax.ejb.CreateException create exception
     */
    public PermissionLocal create( PermissionData data ) throws CreateException;

    /** 
     * Create an instance of Permission EJB that corresponds to a
     * PermissionLightValue object.
     * @return a reference to the newly created Permission EJB
     * @throws javax.ejb.CreateException create exception
     */
    public PermissionLocal create( PermissionLightValue permissionLightValue ) throws CreateException;

    /** 
     * Locate all Permission objects
     * @return a (possibly empty) collection of Permission objects
     * @throws javax.ejb.FinderException find exception
     */
    public Collection findAll() throws FinderException;

    /** 
     * Finds all the Permissions with matching description </p>
     * @param value value to compare to
     * @return list of all matching Permissions
     */
    public Collection findByDescription( String value ) throws FinderException;

    /**
     * Finds a list of Permissions using a dynamic finder using the ejb-ql field
     * @param queryString ejb-ql finder statement
     * @param values values for prepared statements in ejb-ql
     * @return list of Permissions that match the finder
     */
    public Collection findByDynamicQL( String queryString, Object[] values ) throws FinderException;

    /** 
     * Locate the Permission object with the specified primary key
     * @return a Permission object
     * @throws javax.ejb.FinderException find exception
     */
    public PermissionLocal findByPrimaryKey( Integer id ) throws FinderException;

    /** 
     * The following constant defines the JNDI name of the local home that is to
     * be assigned to the bean's java:comp/env namespace
     */
    public static final String COMP_NAME = "java:comp/env/ejb/PermissionLocal";

    /**
     * Unlike COMP_NAME, this name has no java:comp/env prefix, so it is not resolved relative to
     * the calling bean's own environment namespace. A lookup with it succeeds only if the
     * container binds the home under this exact string.
     */
    public static final String JNDI_NAME = "edu.byu.cs.ncl.dogma3/PermissionLocalHome";
}
