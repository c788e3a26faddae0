package edu.byu.cs.ncl.dng.config.beans.entity;

import javax.ejb.EJBLocalObject;

/**
 * This is the Local interface for the DogmaPropertyFileBean.
 */
public interface DogmaPropertyFileBeanLocal extends EJBLocalObject
{
    public String getFilename();
    /**
     * The filename is the key that findByPrimaryKey in the local home looks up.
     */
    public void setFilename(String filename);

    public String getDescription();
    public void setDescription(String description);

}
