/*
 * Entity bean for a property file row, keyed by file name and carrying a free-text description.
 * Create sets both columns and the container persists them.
 */
package edu.byu.cs.ncl.dng.config.beans.entity;

import javax.ejb.CreateException;
import javax.ejb.EntityBean;

/**
 * This is the DogmaPropertyFileBean entity class.
 */
public abstract class DogmaPropertyFileBean implements EntityBean
{

    // Filename
    public abstract String getFilename();
    public abstract void setFilename(String filename);

    // Description
    public abstract String getDescription();
    public abstract void setDescription(String description);


    public String ejbCreate(String filename, String desc) 
    	throws CreateException
    {   	
        setFilename(filename);
        setDescription(desc);  
        // The null return follows the container-managed rule, and the key is the stored file name,
        // matching findByPrimaryKey(String filename) in the local home.
        return null;
    }

    public void ejbPostCreate(String filename, String desc) 
    {
    	
    }
    
}
