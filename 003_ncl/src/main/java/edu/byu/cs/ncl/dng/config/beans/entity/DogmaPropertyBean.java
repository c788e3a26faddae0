package edu.byu.cs.ncl.dng.config.beans.entity;

import javax.ejb.CreateException;
import javax.ejb.EntityBean;

/**
 * This is the DogmaPropertyBean entity class.
 */
public abstract class DogmaPropertyBean implements EntityBean
{

    // Column pkey
    public abstract Integer getPkey();
    public abstract void setPkey(Integer pkey);

    // Column partition
    public abstract String getPartition();
    public abstract void setPartition(String partition);

    // Column filename
    public abstract String getFilename();
    public abstract void setFilename(String filename);

    // Column property
    public abstract String getProperty();
    public abstract void setProperty(String property);

    // Column value
    public abstract String getValue();
    public abstract void setValue(String value);


    /**
     * Only the Integer key is set here. Partition, filename, property and value stay unset until
     * their setters are called after create.
     */
    public Integer ejbCreate(Integer id)
        throws CreateException
    {
        setPkey(id);
        // Returns null so the container derives the key from the pkey field.
        return null;
    }

    public void ejbPostCreate(Integer id) 
    {
        // Nothing to do
    }

}
