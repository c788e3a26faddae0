/*
 * Serializable data holder for one user's id, name, real name, password and contact info, where
 * each field carries a flag recording whether it was ever assigned. The full constructor, the copy
 * constructor and every setter raise the matching flag, while the no-argument constructor leaves
 * all flags false. The id and pk fields are kept in step by setId, setPrimaryKey and both
 * value-taking constructors. Equality needs the id flag on both sides, then compares id followed
 * by the four other fields through isIdentical.
 */
package edu.byu.cs.ncl.dogma3.interfaces;

import java.io.Serializable;

public class UserLightValue implements Serializable {
  private Integer id;
  /**
   * Each HasBeenSet flag turns true on assignment, including assignment of null, and no method
   * here resets it.
   */
  private boolean idHasBeenSet = false;
  private String name;
  private boolean nameHasBeenSet = false;
  private String realName;
  private boolean realNameHasBeenSet = false;
  private String password;
  private boolean passwordHasBeenSet = false;
  private String contactInfo;
  private boolean contactInfoHasBeenSet = false;
  private Integer pk; // mirrors id as the primary key

// Constructors
  public UserLightValue() {
  }

  /**
   * Sets all five flags even when an argument is null, so an object built here always has identity
   * for equals.
   */
  public UserLightValue(
      Integer id,
      String name,
      String realName,
      String password,
      String contactInfo) {
    this.id = id;
    this.idHasBeenSet = true;
    this.name = name;
    this.nameHasBeenSet = true;
    this.realName = realName;
    this.realNameHasBeenSet = true;
    this.password = password;
    this.passwordHasBeenSet = true;
    this.contactInfo = contactInfo;
    this.contactInfoHasBeenSet = true;
    this.pk = getId();
  }

  /**
   * Copies field values directly and marks every flag true whatever the source's flags were. A
   * null argument throws NullPointerException.
   */
  public UserLightValue(UserLightValue otherValue) {
    this.id = otherValue.id;
    this.idHasBeenSet = true;
    this.name = otherValue.name;
    this.nameHasBeenSet = true;
    this.realName = otherValue.realName;
    this.realNameHasBeenSet = true;
    this.password = otherValue.password;
    this.passwordHasBeenSet = true;
    this.contactInfo = otherValue.contactInfo;
    this.contactInfoHasBeenSet = true;
    this.pk = getId();
  }

// Primary key access and setting.
  public Integer getPrimaryKey() {
    return pk;
  }

  public void setPrimaryKey(Integer pk) {
    this.pk = pk;
    // Going through setId also raises the id flag, so a primary key set here makes the object
    // eligible for equals.
    setId(pk);
  }

// Get and Set Id
  public Integer getId() {
    return id;
  }

  public void setId(Integer id) {
    this.id = id;
    this.idHasBeenSet = true;
    // Keeps pk equal to id, so getPrimaryKey returns whatever was last passed to setId or
    // setPrimaryKey.
    this.pk = id;
  }

  public boolean idHasBeenSet() {
    return idHasBeenSet;
  }

// Get and Set Name
  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
    this.nameHasBeenSet = true;
  }

  public boolean nameHasBeenSet() {
    return nameHasBeenSet;
  }

// Get and Set RealName
  public String getRealName() {
    return realName;
  }

  public void setRealName(String realName) {
    this.realName = realName;
    this.realNameHasBeenSet = true;
  }

  public boolean realNameHasBeenSet() {
    return realNameHasBeenSet;
  }

// Get and Set Password
  public String getPassword() {
    return password;
  }

  public void setPassword(String password) {
    this.password = password;
    this.passwordHasBeenSet = true;
  }

  public boolean passwordHasBeenSet() {
    return passwordHasBeenSet;
  }

// Get and Set ContactInfo
  public String getContactInfo() {
    return contactInfo;
  }

  public void setContactInfo(String contactInfo) {
    this.contactInfo = contactInfo;
    this.contactInfoHasBeenSet = true;
  }

  public boolean contactInfoHasBeenSet() {
    return contactInfoHasBeenSet;
  }

  public String toString() {
    StringBuffer buffer = new StringBuffer("{");
    buffer.append(
        new StringBuffer()
          .append("id=")
          .append(getId())
          .append(" ")
          .append("name=")
          .append(getName())
          .append(" ")
          .append("realName=")
          .append(getRealName())
          .append(" ")
          .append("password=")
          .append(getPassword())
          .append(" ")
          .append("contactInfo=")
          .append(getContactInfo())
          .toString());
    buffer.append('}');
    return buffer.toString();
  }

  /**
   * Identity means the id was assigned, not that it is non-null; an id explicitly set to null
   * still counts.
   */
  protected boolean hasIdentity() {
    return this.idHasBeenSet;
  }

  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    // Without identity, two distinct objects never compare equal even with matching fields; for
    // example, two instances from the no-argument constructor differ unless they are the same
    // reference.
    if (!hasIdentity()) {
      return false;
    }
    if (other instanceof UserLightValue) {
      UserLightValue that = (UserLightValue) other;
      if (!that.hasIdentity()) {
        return false;
      }
      boolean lEquals = true;
      // Null ids compare equal to each other; otherwise Integer.equals decides.
      if (this.id == null) {
        lEquals = lEquals && that.id == null;
      } else {
  lEquals = lEquals && this.id.equals(that.id);
      }
      // isIdentical covers only name, realName, password and contactInfo, so the id check above is
      // what ties equality to the key.
      lEquals = lEquals && isIdentical(that);
      return lEquals;
    }
    else {
      return false;
    }
  }

  public boolean isIdentical(Object other) {
    if (other instanceof UserLightValue) {
      UserLightValue that = (UserLightValue) other;
      boolean lEquals = true;
      if (this.name == null) {
        lEquals = lEquals && that.name == null;
      } else {
  lEquals = lEquals && this.name.equals(that.name);
      }
      if (this.realName == null) {
        lEquals = lEquals && that.realName == null;
      } else {
  lEquals = lEquals && this.realName.equals(that.realName);
      }
      if (this.password == null) {
        lEquals = lEquals && that.password == null;
      } else {
  lEquals = lEquals && this.password.equals(that.password);
      }
      if (this.contactInfo == null) {
        lEquals = lEquals && that.contactInfo == null;
      } else {
  lEquals = lEquals && this.contactInfo.equals(that.contactInfo);
      }
      return lEquals;
    }
    else {
      return false;
    }
  }

  public int hashCode() {
    // Mixes all five fields with multiplier 37; with every field null the result is 17 times 37 to
    // the fifth power, 1178847269, which still fits in an int.
    int result = 17;
    result = 37 * result + ((this.id == null) ? 0 : this.id.hashCode());
    result = 37 * result + ((this.name == null) ? 0 : this.name.hashCode());
    result = 37 * result + ((this.realName == null) ? 0 : this.realName.hashCode());
    result = 37 * result + ((this.password == null) ? 0 : this.password.hashCode());
    result = 37 * result + ((this.contactInfo == null) ? 0 : this.contactInfo.hashCode());
    return result;
  }
}
