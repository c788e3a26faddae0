/*
 * Local home used to create property file rows and to find one by file name or all of them,
 * returning DogmaPropertyFileBeanLocal references.
 */
package edu.byu.cs.ncl.dng.config.beans.entity;

import java.util.Collection;

import javax.ejb.EJBLocalHome;

/**
 * This is the LocalHome interface for the DogmaPropertyFileBean.
 */
public interface DogmaPropertyFileBeanLocalHome extends EJBLocalHome
{
	public static final String COMP_NAME="java:comp/env/ejb/DogmaPropertyFileBeanLocal";
	public static final String JNDI_NAME="local/edu.byu.cs.ncl.dng.config.beans.entity.DogmaPropertyFileBean";
	
    public DogmaPropertyFileBeanLocal create(String filename, String description) 
    	throws javax.ejb.CreateException;


    /**
     * Fails with a FinderException subtype when no row has this file name.
     */
    public DogmaPropertyFileBeanLocal findByPrimaryKey(String filename) 
    	throws javax.ejb.FinderException;

    
    /**
     * Returns a Collection of DogmaPropertyFileBeanLocal references, which is empty when the table
     * has no rows.
     */
    public Collection findAllRows()
        throws javax.ejb.FinderException;
    
}
