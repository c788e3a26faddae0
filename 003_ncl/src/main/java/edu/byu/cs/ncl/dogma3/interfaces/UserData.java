/*
 * Serializable holder for a user's id, name, real name, password and contact info, with
 * conversions to and from two value objects. Each conversion getter lazily creates one cached
 * value object and refills it from the current fields on every call. The two setters copy every
 * field except the id back in and wrap any failure in EJBException. Equality, hashing and toString
 * cover all five fields, password included.
 */
package edu.byu.cs.ncl.dogma3.interfaces;

import java.io.Serializable;

import javax.ejb.EJBException;

public class UserData implements Serializable {

     /**
      * Returns the same cached instance on each call, so a caller that kept an earlier result sees
      * it overwritten with the current fields. Any exception from the value object's setters is
      * rethrown as an EJBException.
      */
     public UserValue getUserValue() {
        if( UserValue == null ) {
            UserValue = new UserValue();
        }
        try {
            UserValue.setId(getId());
            UserValue.setName(getName());
            UserValue.setRealName(getRealName());
            UserValue.setPassword(getPassword());
            UserValue.setContactInfo(getContactInfo());
        } catch( Exception e ) {
            throw new EJBException(e);
        }
        return UserValue;
    }

    /**
     * Created on first use by getUserValue and reused afterwards; it is not part of equals,
     * hashCode or toString.
     */
    private UserValue UserValue = null;

    public UserLightValue getUserLightValue() {
        if( UserLightValue == null ) {
            UserLightValue = new UserLightValue();
        }
        try {
            UserLightValue.setId(getId());
            UserLightValue.setName(getName());
            UserLightValue.setRealName(getRealName());
            UserLightValue.setPassword(getPassword());
            UserLightValue.setContactInfo(getContactInfo());
        } catch( Exception e ) {
            throw new EJBException(e);
        }
        return UserLightValue;
    }

    private UserLightValue UserLightValue = null;

    /**
     * Leaves id unchanged, so the primary key survives the copy. A null argument raises
     * NullPointerException, which the catch turns into an EJBException.
     */
    public void setUserValue(UserValue valueHolder) {
        try {
            setName(valueHolder.getName());
            setRealName(valueHolder.getRealName());
            setPassword(valueHolder.getPassword());
            setContactInfo(valueHolder.getContactInfo());
        } catch( Exception e ){
            throw new EJBException(e);
        }
    }

    /**
     * Same copy as setUserValue but from the light value object, again skipping the id.
     */
    public void setUserLightValue(UserLightValue valueHolder) {
        try {
            setName(valueHolder.getName());
            setRealName(valueHolder.getRealName());
            setPassword(valueHolder.getPassword());
            setContactInfo(valueHolder.getContactInfo());
        } catch( Exception e ){
            throw new EJBException(e);
        }
    }

    public UserData() {
    }

    /**
     * Assigns through the setters, so each argument, null included, is stored as given.
     */
    public UserData(Integer id, String name, String realName, String password, String contactInfo) {
        setId(id);
        setName(name);
        setRealName(realName);
        setPassword(password);
        setContactInfo(contactInfo);
    }

    /**
     * Copies all five fields, the id included, unlike setUserValue.
     */
    public UserData(UserData otherData) {
        setId(otherData.getId());
        setName(otherData.getName());
        setRealName(otherData.getRealName());
        setPassword(otherData.getPassword());
        setContactInfo(otherData.getContactInfo());

    }

    /**
     * The primary key is the id, which stays null on a no-arg instance until setId runs.
     */
    public Integer getPrimaryKey() {
        return getId();
    }


    private Integer id;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }


    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    private String realName;

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }


    private String password;

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }


    private String contactInfo;

    public String getContactInfo() {
        return contactInfo;
    }

    public void setContactInfo(String contactInfo) {
        this.contactInfo = contactInfo;
    }


    /**
     * Prints every field as name=value pairs separated by spaces, password included, for example
     * {id=1 name=n realName=null password=x contactInfo=null}.
     */
    public String toString() {
        StringBuffer buffer = new StringBuffer("{");
        buffer.append(
            new StringBuffer().append("id=")
                .append(getId())
                .append(" ").append("name=")
                .append(getName())
                .append(" ").append("realName=")
                .append(getRealName())
                .append(" ").append("password=")
                .append(getPassword())
                .append(" ").append("contactInfo=")
                .append(getContactInfo()).toString());
        buffer.append('}');
        return buffer.toString();
    }


    /**
     * Compares all five fields with null-safe equality, so the same id with a different password
     * is still unequal. The cached value objects are ignored.
     */
    public boolean equals(Object pOther) {
        if (pOther instanceof UserData) {
            UserData lTest = (UserData)pOther;
            boolean lEquals = true;
            if (this.id == null) {
                lEquals = lEquals && (lTest.id == null);
            }
            else {
                lEquals = lEquals && (this.id.equals(lTest.id));
            }

            if (this.name == null) {
                lEquals = lEquals && (lTest.name == null);
            }
            else {
                lEquals = lEquals && (this.name.equals(lTest.name));
            }

            if (this.realName == null) {
                lEquals = lEquals && (lTest.realName == null);
            }
            else {
                lEquals = lEquals && (this.realName.equals(lTest.realName));
            }

            if (this.password == null) {
                lEquals = lEquals && (lTest.password == null);
            }
            else {
                lEquals = lEquals && (this.password.equals(lTest.password));
            }

            if (this.contactInfo == null) {
                lEquals = lEquals && (lTest.contactInfo == null);
            }
            else {
                lEquals = lEquals && (this.contactInfo.equals(lTest.contactInfo));
            }

            return lEquals;
        }
        return false;
    }

    /**
     * Folds the five fields in order as 37 times the running result plus the field's hash,
     * starting from 17, with 0 for null.
     */
    public int hashCode() {
        int result = 17;
        result = 37 * result + (this.id != null ? this.id.hashCode() : 0);
        result = 37 * result + (this.name != null ? this.name.hashCode() : 0);
        result = 37 * result + (this.realName != null ? this.realName.hashCode() : 0);
        result = 37 * result + (this.password != null ? this.password.hashCode() : 0);
        result = 37 * result + (this.contactInfo != null ? this.contactInfo.hashCode() : 0);
        return result;
    }
}
