package edu.byu.cs.ncl.dng.config.beans.entity;

import javax.ejb.EJBLocalObject;

/**
 * This is the Local interface for the DogmaPrimaryKeyBean.
 */
public interface DogmaPrimaryKeyBeanLocal extends EJBLocalObject
{
    public String getTablename();
    public void setTablename(String tablename);

    public Integer getPkeyvalue();
    /**
     * Holds the stored primary key value for the table named by getTablename.
     */
    public void setPkeyvalue(Integer pkeyvalue);
}
