/*
 * Remote home of the stateless configuration facade: clients look it up under JNDI_NAME, narrow it
 * and call create to get a DogmaConfigInterfaceBeanRemote.
 */
package edu.byu.cs.ncl.dng.config.beans.session.stateless;

import javax.ejb.EJBHome;

/**
 * This is the home interface for the DogmaConfigInterfaceBean
 */
public interface DogmaConfigInterfaceBeanHome extends EJBHome
{
	public static final String COMP_NAME="java:comp/env/ejb/facade/DogmaConfigInterfaceBean";
	public static final String JNDI_NAME="edu.byu.cs.ncl.dng.config.beans.session.stateless.DogmaConfigInterfaceBean";
	
    /**
     * Stateless homes take no create arguments, so instances are interchangeable.
     */
    public DogmaConfigInterfaceBeanRemote create()
            throws javax.ejb.CreateException, java.rmi.RemoteException;
}
