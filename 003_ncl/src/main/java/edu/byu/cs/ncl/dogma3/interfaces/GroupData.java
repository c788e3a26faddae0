package edu.byu.cs.ncl.dogma3.interfaces;

import java.io.Serializable;

import javax.ejb.EJBException;

/**
 * Data container for entity bean Group. 
 * 
 */
public class GroupData implements Serializable {

    /**
     * The id field.
     */
    private Integer id;
    /**
     * The description field.
     */
    private String description;

    /**
     * Created on first use and then kept. Every getGroupValue call refreshes and returns this same
     * instance, so the next call overwrites an earlier result.
     */
    private GroupValue GroupValue = null;
    /**
     * Returns the "value object" representation of this object. The same
     * instance is reused and refreshed on every call.
     * @return GroupValue
     */
    public GroupValue getGroupValue() {
        if (GroupValue == null) {
            GroupValue = new GroupValue();
        }
        try {
            // setId marks the id as set, so the returned value always has identity, even when id
            // is null.
            GroupValue.setId(this.getId());
            GroupValue.setDescription(this.getDescription());
        } catch (Exception e) {
            // Any failure, including a NullPointerException, surfaces as the unchecked
            // EJBException.
            throw new EJBException(e);
        }
        return GroupValue;
    }

    /**
     * Cached and reused in the same way as the GroupValue above.
     */
    private GroupLightValue GroupLightValue = null;
    /**
     * Returns the light "value object" representation of this object. The
     * same instance is reused and refreshed on every call.
     * @return GroupLightValue
     */
    public GroupLightValue getGroupLightValue() {
        if (GroupLightValue == null) {
            GroupLightValue = new GroupLightValue();
        }
        try {
            GroupLightValue.setId(this.getId());
            GroupLightValue.setDescription(this.getDescription());
        } catch (Exception e) {
            throw new EJBException(e);
        }
        return GroupLightValue;
    }

    /**
     * Copies data from the passed-in value object to this data container.
     * @param valueHolder 
     */
    public void setGroupValue(GroupValue valueHolder) {
        // Only description is copied and the id in valueHolder is ignored, so this cannot change
        // the primary key. A null valueHolder ends in an EJBException.
        try {
            this.setDescription(valueHolder.getDescription());
        } catch (Exception e) {
            throw new EJBException(e);
        }
    }

    /**
     * Copies data from the passed-in light value object to this data
     * container.
     * @param valueHolder
     */
    public void setGroupLightValue(GroupLightValue valueHolder) {
        try {
            this.setDescription(valueHolder.getDescription());
        } catch (Exception e) {
            throw new EJBException(e);
        }
    }

    /**
     * Explicit no argument constructor
     */
    public GroupData() {
    }

    /**
     * Quick constructor
     */
    public GroupData(Integer id, 
        String description) {
        this.setId(id);
        this.setDescription(description);
    }

    /**
     * Constructor used to create objects based on existing values in objects.
     */
    public GroupData(GroupData otherData) {
        this.setId(otherData.getId());
        this.setDescription(otherData.getDescription());
    }

    /**
     * Get the primary key.
     * @return primary key
     */
    public Integer getPrimaryKey() {
        return this.getId();
    }

    /**
     * Get the id field.
     * @return the id field.
     */
    public Integer getId() {
        return id;
    }

    /**
     * Set the id field.
     * @param id 
     */
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * Get the description field.
     * @return the description field.
     */
    public String getDescription() {
        return description;
    }

    /**
     * Set the description field.
     * @param description 
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Debug information.
     * @return debug info
     */
    public String toString() {
        StringBuffer str = new StringBuffer("{");
        str.append((new StringBuffer()).append("id=").append(getId())
            .append(" ").append("description=").append(getDescription())
            .toString());
        str.append('}');
        return str.toString();
    }

    /**
     * Compare based on the fields of this Data object
     * @param pOther 
     * @return true if equal
     */
    public boolean equals(Object pOther) {
        // Unlike the value objects, there is no identity check here. Two instances with equal id
        // and description are equal, and null matches null.
        if (pOther instanceof GroupData) {
            GroupData lTest = (GroupData) pOther;
            boolean lEquals = true;

            if (this.id == null) {
                lEquals = lEquals && (lTest.id == null);
            } else {
                lEquals = lEquals && this.id.equals(lTest.id);
            }

            if (this.description == null) {
                lEquals = lEquals && (lTest.description == null);
            } else {
                lEquals = lEquals && this.description.equals(lTest.description);
            }

            return lEquals;
        }
        return false;
    }

    /**
     * Returns a hash code value for the object.
     * @return a hash code value for the object.
     */
    @Override
    public int hashCode() {
        // With both fields null the result is 17 * 37 * 37 = 23,273.
        int result = 17;

        result = 37 * result + ((this.id != null) ? this.id.hashCode():0);

        result = 37 * result + ((this.description != null) ? this.description.hashCode():0);
        return result;
    }

}
