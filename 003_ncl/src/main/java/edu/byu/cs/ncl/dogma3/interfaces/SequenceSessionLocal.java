package edu.byu.cs.ncl.dogma3.interfaces;

import javax.ejb.EJBLocalObject;

/**
 * Session view over sequences. Callers pass a table name rather than a sequence bean.
 */
public interface SequenceSessionLocal extends EJBLocalObject {
    /**
     * Return the next sequence number for the specified table.
     *
     * @param tableName    name of the table for which to get the next
     *                     sequence number
     *
     * @return int         the next sequence number for the table
     */
    public int getNextSequenceNumber(String tableName);

}
