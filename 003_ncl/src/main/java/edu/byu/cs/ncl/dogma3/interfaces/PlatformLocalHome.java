/*
 * Declares how local callers create platform entities, from nothing, from os and architecture,
 * from a PlatformData or from a PlatformLightValue, and how they find them. Finders look up by
 * primary key, os, architecture, both, all, or a query fragment with positional parameters; all of
 * them except findByPrimaryKey return a Collection.
 */
package edu.byu.cs.ncl.dogma3.interfaces;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

public interface PlatformLocalHome extends EJBLocalHome
{
	/**
	 * Name under the component's environment; JNDI_NAME is the other name this home can be looked
	 * up by.
	 */
	public static final String COMP_NAME="java:comp/env/ejb/PlatformLocal";
	public static final String JNDI_NAME="edu.byu.cs.ncl.dogma3/PlatformLocalHome";

	PlatformLocal create()
			throws CreateException;

	PlatformLocal create(java.lang.String os, java.lang.String architecture)
			throws CreateException;

	PlatformLocal create(PlatformData data)
		throws CreateException;

	/**
	 * Creates an entity bean from the given light value.
	 * @param platformLightValue
	 * @throws javax.ejb.CreateException
	 */
	PlatformLocal create(PlatformLightValue platformLightValue)
			throws CreateException;


	Collection findByArchitectureAndOS(java.lang.String architecture, java.lang.String os)
			throws javax.ejb.FinderException;

	Collection findAll()
			throws javax.ejb.FinderException;
		
	Collection findByOs(java.lang.String os)
			throws javax.ejb.FinderException;

	Collection findByArchitecture(java.lang.String architecture)
			throws javax.ejb.FinderException;

	public Collection findByDynamicQL(java.lang.String where, java.lang.Object[] parameters)
	throws javax.ejb.FinderException;
	

	PlatformLocal findByPrimaryKey(Integer primaryKey)
		throws FinderException;

}
