/*
 * Entity bean that stores one Integer value per table name, with the table name as its key and the
 * container supplying the abstract accessors.
 */
package edu.byu.cs.ncl.dng.config.beans.entity;

import javax.ejb.CreateException;
import javax.ejb.EntityBean;

/**
 * This is the DogmaPrimaryKeyBean entity class.
 */
public abstract class DogmaPrimaryKeyBean implements EntityBean
{
	
    // Column tablename
    public abstract String getTablename();
    public abstract void setTablename(String tablename);

    // Column pkeyvalue
    public abstract Integer getPkeyvalue();
    public abstract void setPkeyvalue(Integer pkey);


    public String ejbCreate(String tablename)
        throws CreateException
    {
        setTablename(tablename);
        // Each new row starts at zero, and callers change it later through setPkeyvalue.
        setPkeyvalue(new Integer(0));
        return null;
    }

    public void ejbPostCreate(String tablename) 
    {
        // Nothing to do
    }
}
