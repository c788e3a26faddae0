/*
 * Local view of one property row, with its integer key, partition, file name, property name and
 * value, through which same-container callers read and change the DogmaPropertyBean entity's
 * columns.
 */
package edu.byu.cs.ncl.dng.config.beans.entity;

import javax.ejb.EJBLocalObject;

/**
 * This is the Local interface for the DogmaPropertyBean.
 */
public interface DogmaPropertyBeanLocal extends EJBLocalObject
{
    public Integer getPkey();
    public void setPkey(Integer pkey);

    public String getPartition();
    public void setPartition(String partition);

    public String getFilename();
    public void setFilename(String filename);

    public String getProperty();
    public void setProperty(String property);

    public String getValue();
    public void setValue(String value);
}
