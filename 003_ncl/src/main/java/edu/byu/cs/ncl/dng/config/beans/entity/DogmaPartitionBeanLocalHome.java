/*
 * Local home through which callers in the same container create partition rows and look them up by
 * name or all at once, receiving DogmaPartitionBeanLocal references.
 */
package edu.byu.cs.ncl.dng.config.beans.entity;

import java.util.Collection;

import javax.ejb.EJBLocalHome;

/**
 * This is the LocalHome interface for the DogmaPartitionBean.
 */
public interface DogmaPartitionBeanLocalHome extends EJBLocalHome
{
	/**
	 * COMP_NAME is resolved in the calling component's java:comp/env context, while JNDI_NAME is
	 * the container-wide name.
	 */
	public static final String COMP_NAME="java:comp/env/ejb/DogmaPartitionBeanLocal";
	public static final String JNDI_NAME="local/edu.byu.cs.ncl.dng.config.beans.entity.DogmaPartitionBean";

    /**
     * The arguments reach ejbCreate in the same order.
     */
    public DogmaPartitionBeanLocal create(String pname, String min, String max)
            throws javax.ejb.CreateException;

    public Collection findAllRows()
            throws javax.ejb.FinderException;

    public DogmaPartitionBeanLocal findByPrimaryKey(String partitionname)
            throws javax.ejb.FinderException;
}
