/*
 * Local home interface through which callers in the same container create User entities and look
 * them up. An entity can be created from nothing, from four attribute strings, from a UserData or
 * from a UserLightValue. JNDI_NAME is the global lookup name and COMP_NAME the component
 * environment name.
 */
package edu.byu.cs.ncl.dogma3.interfaces;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

public interface UserLocalHome extends EJBLocalHome {
  // JNDI name of this Local Home.
  public static final String JNDI_NAME = 
      "edu.byu.cs.ncl.dogma3/UserLocalHome";
  
  // ENC name of this Local Home.
  public static final String COMP_NAME = 
      "java:comp/env/ejb/UserLocal";

  public UserLocal create() throws CreateException;

  public UserLocal create(
      java.lang.String name,
      java.lang.String realName,
      java.lang.String password,
      java.lang.String contactInfo) throws CreateException;

  public UserLocal create(UserData userData) throws CreateException;

  public UserLocal create(UserLightValue userLightValue) throws CreateException;

  /**
   * Multi-result finders return a Collection of matching entities, empty when none match;
   * findByPrimaryKey returns a single UserLocal.
   */
  public java.util.Collection findAll() throws FinderException;

  public java.util.Collection findByName(java.lang.String name) throws FinderException;

  public java.util.Collection findByRealName(java.lang.String realName) throws FinderException;

  public java.util.Collection findByPassword(java.lang.String password) throws FinderException;

  public java.util.Collection findByContactInfo(java.lang.String contactInfo) throws FinderException;

  /**
   * Runs the query text given at call time, binding args as its parameters.
   */
  public java.util.Collection findByDynamicQL(java.lang.String dynamicQL, java.lang.Object[] args) throws FinderException;

  public UserLocal findByPrimaryKey(Integer pk) throws FinderException;
}
