package edu.byu.cs.ncl.dng.config.beans.entity;

import java.util.Collection;

import javax.ejb.EJBLocalHome;

/**
 * This is the LocalHome interface for the DogmaPrimaryKeyBean.
 */
public interface DogmaPrimaryKeyBeanLocalHome extends EJBLocalHome
{
	/**
	 * COMP_NAME resolves through a component's java:comp/env entry, and JNDI_NAME is the global
	 * local name.
	 */
	public static final String COMP_NAME="java:comp/env/ejb/DogmaPrimaryKeyBeanLocal";
	/**
	 * Beans created through this home start with pkeyvalue zero. findByPrimaryKey takes the table
	 * name, not a number.
	 */
	public static final String JNDI_NAME="local/edu.byu.cs.ncl.dng.config.beans.entity.DogmaPrimaryKeyBean";

	/**
	 * This method gets called before an insert statement is performed.
	 * A new DogmaPrimaryKeyBean is instanitated and its tablename
	 * value is set.
	 */
    public DogmaPrimaryKeyBeanLocal create(String tablename) 
    	throws javax.ejb.CreateException;

    /**
     * @returns  specific primary key value specified by the tablename
     */
    public DogmaPrimaryKeyBeanLocal findByPrimaryKey(String tablename) 
    	throws javax.ejb.FinderException;

    /**
     * @returns  All dogma primary keys are in this collection.
     */
    public Collection findAllRows()
        throws javax.ejb.FinderException;
    
}
