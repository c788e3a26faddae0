package edu.byu.cs.ncl.dogma3.interfaces;

import javax.ejb.EJBLocalObject;

/**
 * Local view of a user entity. The id can only be read here; it is fixed when the entity is
 * created. Jobs and permissions come back as plain Collections, unlike the arrays UserValue
 * returns.
 */
public interface UserLocal extends EJBLocalObject {

  /**
   * Get accessor for persistent attribute: id.
   */
  java.lang.Integer getId();

  /**
   * Set accessor for persistent attribute: name.
   */
  void setName(java.lang.String newName);

  /**
   * Get accessor for persistent attribute: name.
   */
  java.lang.String getName();

  /**
   * Set accessor for persistent attribute: realName.
   */
  void setRealName(java.lang.String newRealName);

  /**
   * Get accessor for persistent attribute: realName.
   */
  java.lang.String getRealName();

  /**
   * Set accessor for persistent attribute: password.
   */
  void setPassword(java.lang.String newPassword);

  /**
   * Get accessor for persistent attribute: password.
   */
  java.lang.String getPassword();

  /**
   * Set accessor for persistent attribute: contactInfo.
   */
  void setContactInfo(java.lang.String newContactInfo);

  /**
   * Get accessor for persistent attribute: contactInfo.
   */
  java.lang.String getContactInfo();

  /**
   * Get accessor for persistent attribute: jobs.
   */
  java.util.Collection getJobs();

  /**
   * Set accessor for persistent attribute: jobs.
   */
  void setJobs(java.util.Collection newJobs);

  /**
   * Get accessor for persistent attribute: permissions.
   */
  java.util.Collection getPermissions();

  /**
   * Set accessor for persistent attribute: permissions.
   */
  void setPermissions(java.util.Collection newPermissions);

  /**
   * Returns the related UserData object.
   */
  public UserData getData();

  /**
   * Sets the data of this entity from the given UserData object.
   */
  public void setData(UserData d);

  /**
   * Returns the light value object of this entity.
   */
  UserLightValue getUserLightValue();

  /**
   * Sets the state of this entity from the given light value object.
   */
  public void setUserLightValue(UserLightValue userLightValue);

  /**
   * Returns the value object of this entity.
   */
  UserValue getUserValue();

  /**
   * Sets the state of this entity from the given value object.
   */
  public void setUserValue(UserValue userValue);

  /**
   * Returns the value object of this entity.
   */
  public UserValue getValueObject();
}
