package edu.byu.cs.ncl.dogma3.interfaces;

import java.io.Serializable;

import javax.ejb.EJBException;

/** <p> Value object for remote clients of bean "Permission"</p>
 */
public class PermissionData implements Serializable {

    /**
     * <p> Fills the associated PermissionValue with this data's attributes.</p>
     * @return A reference to the PermissionValue that is associated with this
     * data Value.
     */
    public PermissionValue getPermissionValue() {
        // One PermissionValue is created lazily and then reused. Every call refills and returns
        // the same object, so a value kept from an earlier call changes when this runs again.
        if (PermissionValue == null) {
            PermissionValue = new PermissionValue();
        }
        // Any exception from the setters is rethrown as the unchecked EJBException.
        try {
            PermissionValue.setId(getId());
            PermissionValue.setDescription(getDescription());
        }
        catch (Exception e) {
            throw new EJBException(e);
        }
        return PermissionValue;
    }

    /**
     * Cache behind getPermissionValue. It is not marked transient, so once filled it is serialized
     * with this object.
     */
    private PermissionValue PermissionValue = null;

    /**
     * <p> Fills the associated PermissionLightValue with this data's attributes.</p>
     * @return A reference to the PermissionLightValue that is associated with this
     * data Value.
     */
    public PermissionLightValue getPermissionLightValue() {
        if (PermissionLightValue == null) {
            PermissionLightValue = new PermissionLightValue();
        }
        try {
            PermissionLightValue.setId(getId());
            PermissionLightValue.setDescription(getDescription());
        }
        catch (Exception e) {
            throw new EJBException(e);
        }
        return PermissionLightValue;
    }

    /**
     * Cache behind getPermissionLightValue; it is reused and refilled in the same way.
     */
    private PermissionLightValue PermissionLightValue = null;

    /**
     * <p> Copies the description from the given PermissionValue.</p>
     */
    public void setPermissionValue(PermissionValue valueHolder) {
        // Only the description is copied; the id of this data object stays as it was. A null
        // argument makes getDescription throw NullPointerException, which is rethrown as
        // EJBException.
        try {
            setDescription(valueHolder.getDescription());
        }
        catch (Exception e) {
            throw new EJBException(e);
        }
    }

    /**
     * <p> Copies the description from the given PermissionLightValue.</p>
     */
    public void setPermissionLightValue(PermissionLightValue valueHolder) {
        try {
            setDescription(valueHolder.getDescription());
        }
        catch (Exception e) {
            throw new EJBException(e);
        }
    }

    private Integer id;

    private String description;

    /**
     * <p> Constructor for the PermissionData object</p>
     */
    public PermissionData() {
    }

    /**
     * <p> Constructor for the PermissionData object</p>
     */
    public PermissionData(Integer id, String description) {
        setId(id);
        setDescription(description);
    }

    /**
     * <p> Copy constructor</p>
     */
    public PermissionData(PermissionData otherData) {
        this.setId(otherData.getId());
        this.setDescription(otherData.getDescription());
    }

    /**
     * <p> Returns the primary key for the PermissionData object</p>
     * @return The primaryKey value
     */
    public Integer getPrimaryKey() {
        return getId();
    }

    /**
     * <p> Returns the id for the PermissionData object</p>
     * @return The id value
     */
    public Integer getId() {
        return id;
    }

    /**
     * <p> Sets the id for the PermissionData object</p>
     * @param id The new id value
     */
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * <p> Returns the description for the PermissionData object</p>
     * @return The description value
     */
    public String getDescription() {
        return description;
    }

    /**
     * <p> Sets the description for the PermissionData object</p>
     * @param description The new description value
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * <p> Returns a formatted string for this data object</p>
     * @return The formatted string
     */
    public String toString() {
        StringBuffer str = new StringBuffer("{");
        str.append(new StringBuffer()
                .append("id=")
                .append(getId())
                .append(" ")
                .append("description=")
                .append(getDescription())
                .toString());
        str.append('}');
        return str.toString();
    }

    /**
     * <p> Compares PermissionData-objects as equal when all their respective
     * attributes are equal</p>
     * @param pOther The object to be compared to
     * @return true if equal
     */
    public boolean equals(Object pOther) {
        // There is no identity check here, unlike the value classes. Two fresh instances with null
        // id and null description are equal.
        if (pOther instanceof PermissionData) {
            PermissionData lTest = (PermissionData) pOther;
            boolean lEquals = true;
            if (this.id == null) {
                lEquals = lEquals && (lTest.id == null);
            }
            else {
                lEquals = lEquals && this.id.equals(lTest.id);
            }
            if (this.description == null) {
                lEquals = lEquals && (lTest.description == null);
            }
            else {
                lEquals = lEquals && this.description.equals(lTest.description);
            }
            return lEquals;
        }
        else {
            return false;
        }
    }

    /**
     * <p> Returns the hash code for the PermissionData object</p>
     * @return The hash code
     */
    public int hashCode() {
        int result = 17;
        result = 37 * result + ((this.id != null) ? this.id.hashCode() : 0);
        result = 37 * result + ((this.description != null) ? this.description.hashCode() : 0);
        return result;
    }
}
