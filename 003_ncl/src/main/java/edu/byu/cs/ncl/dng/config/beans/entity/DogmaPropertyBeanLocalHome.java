package edu.byu.cs.ncl.dng.config.beans.entity;

import java.util.Collection;

import javax.ejb.EJBLocalHome;

/**
 * This is the LocalHome interface for the DogmaPropertyBean.
 */
public interface DogmaPropertyBeanLocalHome extends EJBLocalHome
{
	/**
	 * create and findByPrimaryKey take only the Integer pkey. The string columns are reached
	 * through the finders below.
	 */
	public static final String COMP_NAME="java:comp/env/ejb/DogmaPropertyBeanLocal";
	public static final String JNDI_NAME="local/edu.byu.cs.ncl.dng.config.beans.entity.DogmaPropertyBean";
	
	/**
	 * This method gets called before an insert statement is performed.
	 * It returns a DogmaPropertyBean based on the primary key of the
	 * new row.
	 */
    public DogmaPropertyBeanLocal create(Integer pkey) 
    	throws javax.ejb.CreateException;

    /**
     * @returns a DogmaPropertyBean based on the primary key of an existing row.
     */
    public DogmaPropertyBeanLocal findByPrimaryKey(Integer pkey) 
    	throws javax.ejb.FinderException;

    /**
     * @returns a Collection of DogmaPropertyBean rows for all 
     *          rows that match the given filename.
     */
    public Collection findByFileName(String filename) throws javax.ejb.FinderException;

    /**
     * @returns a Collection of DogmaPropertyBean rows for all 
     *          rows that match the given property name.
     */
    public Collection findByPropertyName(String property) throws javax.ejb.FinderException;
    
    /**
     * @returns a collection of all dogma property rows.
     *          If the collection is empty, then there are no properties.
     */
    public Collection findAllRows() throws javax.ejb.FinderException;
    
    /**
     * @returns a collection of all dogma property rows for a
     *          specific partition.
     *          If the collection is empty, then there are no properties
     *          for the given partition.
     */
    public Collection findByPartitionName(String partition) throws javax.ejb.FinderException;

    /**
     * Collection finder, so no match gives an empty collection rather than an error.
     */
    public Collection findByPartitionNameAndPropertyName(String partition, String property) throws javax.ejb.FinderException;
    
    /**
     * @returns a collection of all dogma propoerties for a given
     *          file with a specific property name.
     */
    public Collection findByFileNameAndPropertyName(String filename, String property) throws javax.ejb.FinderException;
    
    /**
     * Also a collection finder: an empty result means the file has no properties in that
     * partition.
     */
    public Collection findByPartitionNameAndFileName(String partition, String filename) throws javax.ejb.FinderException;
    
    /**
     * Returns a single bean, so no match raises ObjectNotFoundException, a FinderException. More
     * than one matching row also fails with FinderException.
     */
    public DogmaPropertyBeanLocal findByPartitionNameAndFileNameAndProperty(String partition, String filename, String property) throws javax.ejb.FinderException;

    /**
     * Same single-bean rules, with the stored value as a fourth match condition.
     */
    public DogmaPropertyBeanLocal findByPartitionNameAndFileNameAndPropertyNameAndPropertyValue(String partition, String filename, String property, String value) throws javax.ejb.FinderException;

    /**
     * Takes the same three arguments as findByPartitionNameAndFileNameAndProperty, and is also a
     * single-bean finder.
     */
    public DogmaPropertyBeanLocal findByPartitionNameAndFileNameAndPropertyName(String partition, String filename, String property) throws javax.ejb.FinderException;
}
