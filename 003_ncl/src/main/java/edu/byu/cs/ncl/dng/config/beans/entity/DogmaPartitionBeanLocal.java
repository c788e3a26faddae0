package edu.byu.cs.ncl.dng.config.beans.entity;

import javax.ejb.EJBLocalObject;

/**
 * This is the Local interface for the DogmaPartitionBean.
 */
public interface DogmaPartitionBeanLocal extends EJBLocalObject
{
    public String getPartitionname();
    /**
     * The partition name is this entity's key, as findByPrimaryKey in the local home takes it.
     */
    public void setPartitionname(String pname);

    public String getMinip();
    public void setMinip(String min);

    public String getMaxip();
    public void setMaxip(String max);
}
