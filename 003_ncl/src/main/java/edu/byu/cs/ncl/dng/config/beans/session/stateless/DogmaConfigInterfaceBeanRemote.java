/*
 * Remote business interface of the stateless configuration facade, with select, insert, update and
 * delete operations on partitions, property files, properties and per-table key counters. Selects
 * return arrays of value objects rather than entity references, because local entity interfaces
 * cannot cross a remote boundary. Callers must handle a RemoteException from every method as well
 * as the int results.
 */
package edu.byu.cs.ncl.dng.config.beans.session.stateless;

import edu.byu.cs.ncl.dng.config.object.value.DogmaPartitionObject;
import edu.byu.cs.ncl.dng.config.object.value.DogmaPrimaryKeyObject;
import edu.byu.cs.ncl.dng.config.object.value.DogmaPropertyFileObject;
import edu.byu.cs.ncl.dng.config.object.value.DogmaPropertyObject;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public interface DogmaConfigInterfaceBeanRemote extends EJBObject
{
    /**
     * Returns every partition row copied into DogmaPartitionObject values.
     */
    public DogmaPartitionObject[] selectStarFromDogmaPartition()
    	throws RemoteException;
    
    public int insertIntoDogmaPartition(String partition, String minip, String maxip)
    	throws RemoteException;

    /**
     * Takes the current partition name and a new one, so a partition can be renamed while its
     * address range changes in the same call.
     */
    public int updateDogmaPartition(String partition,
            String minip,
            String maxip,
            String newPartitionName)
            throws RemoteException;

    public DogmaPropertyFileObject[] selectStarFromDogmaPropertyFile()
        throws RemoteException;
    
    /**
     * filename picks the existing row, and newFilename is the name it ends up with.
     */
    public int updateDogmaPropertyFile(String filename,
                                       String description,
                                       String newFilename)
    	throws RemoteException;
    
    public int insertIntoDogmaPropertyFile(String filename, String description)
    	throws RemoteException;
    
    /**
     * Passes the file's properties as three separate arrays of property names, partitions and
     * values, together with the file's description.
     */
    public int updateDogmaPropertyFileContents(String filename,
                                       		   String description,
                                       		   String[] property,
                                       		   String[] partition,
                                       		   String[] value)
    	throws RemoteException;
    
    public DogmaPropertyObject[] selectStarFromDogmaProperty()
    	throws RemoteException;
    
    public int insertIntoDogmaProperty(String partition,
			   						   String filename,
			   						   String property,
			   						   String value)
    	throws RemoteException;
    
    /**
     * The three updateTimestamp overloads narrow the scope from no arguments, to one file, to one
     * partition and file.
     */
    public int updateTimestamp()
    	throws RemoteException;
    
    public int updateTimestamp(String filename)
    	throws RemoteException;
    
    public int updateTimestamp(String partition, String filename)
    	throws RemoteException;

    /**
     * Picks the row by its integer key and supplies a replacement for every other column.
     */
    public int updateDogmaProperty(int pkey,
            String newPartition,
            String newFilename,
            String newProperty,
            String newValue)
            throws RemoteException;

    /**
     * Deletes by partition, file and property together with the cross flag, while the overload
     * that follows deletes by row key instead.
     */
    public int deleteFromDogmaProperty(String partition,
		                               String filename,
		                               String property,
		                               boolean cross)
    	throws RemoteException;
    
    public int deleteFromDogmaProperty(int pkey)
    	throws RemoteException;
    
    /**
     * Lists the counter rows that DogmaPrimaryKeyBean stores per table name.
     */
    public DogmaPrimaryKeyObject[] selectStarFromDogmaPrimaryKey()
		throws java.rmi.RemoteException;
	
	
	/**
	 * Returns the primary key value based on a table
	 *         name.
	 */
	public int getTablePkey(String tablename)
    	throws RemoteException;

    // Delete something from partition table
    public int deleteFromDogmaPartition(String partitionname)
    	throws RemoteException;
	
	/**
	 * oldTablename picks the counter row, and newTablename and pkeyvalue are its replacement
	 * values.
	 */
	public int updateDogmaPrimaryKey(String oldTablename,
			 						 String newTablename,
			 						 int pkeyvalue)
    	throws RemoteException;
    
    /**
	 * Inserts a new table Primary Key reocord into the database.
	 */
	public int insertIntoDogmaPrimaryKey(String tablename, int pkeyvalue)
		throws java.rmi.RemoteException;
    
	
	/**
	 * Deletes a row from DogmaPropertyFile that matches the given filename.
	 */
		
	public int deleteFromDogmaPropertyFile(String filename)
		throws java.rmi.RemoteException;
	
	
	/**
	 * Removes the counter row stored for this table name.
	 */
	public int deleteFromDogmaPrimaryKey(String tablename)
		throws java.rmi.RemoteException;

}
