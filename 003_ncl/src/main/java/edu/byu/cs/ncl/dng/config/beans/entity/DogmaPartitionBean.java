/*
 * Container-managed entity bean for one partition row, which holds a name and a minimum and a
 * maximum address string. The container implements the abstract accessors and runs ejbCreate
 * before the ejbPostCreate with the same arguments.
 */
package edu.byu.cs.ncl.dng.config.beans.entity;

import javax.ejb.CreateException;
import javax.ejb.EntityBean;

/**
 * This is the DogmaPartitionBean entity class.
 */
public abstract class DogmaPartitionBean implements EntityBean
{
    // DogmaPartition Database Fields:
    public abstract String getPartitionname();
    public abstract void setPartitionname(String pname);

    public abstract String getMinip();
    public abstract void setMinip(String min);

    public abstract String getMaxip();
    public abstract void setMaxip(String max);


    public String ejbCreate(String pname, String min, String max)
            throws CreateException
    {
        setPartitionname(pname);
        setMaxip(max);
        setMinip(min);
        // A null return is the rule for container-managed create methods, and the container builds
        // the key from the stored partition name.
        return null;
    }

    public void ejbPostCreate(String pname)
    {
    }

    public void ejbPostCreate(String pname, String min, String max)
            throws CreateException
    {
    }
}
