package edu.byu.cs.ncl.dogma3.interfaces;

import java.io.Serializable;

/**
 * Convenient "value object" representation of entity bean to get effect of
 * single method call on remote interface.
 * 
 */

public class GroupLightValue implements Serializable {

    // -------------------------------------------------------------------------
    //    Private variables
    // -------------------------------------------------------------------------

    private Integer id;
    /**
     * Each flag records that its field was assigned, even to null. None is ever reset.
     */
    private boolean idHasBeenSet = false;
    private String description;
    private boolean descriptionHasBeenSet = false;

    /**
     * setId and setPrimaryKey keep this equal to id.
     */
    private Integer pk ;

    // -------------------------------------------------------------------------
    //    Constructors
    // -------------------------------------------------------------------------

    /**
     * Explicit no argument constructor
     */
    public GroupLightValue() {
    }

    /**
     * Quick constructor that sets all fields
     */
    public GroupLightValue(
        Integer id, 
        String description
    ) {
        this.id = id;
        idHasBeenSet = true;
        this.description = description;
        descriptionHasBeenSet = true;
        // Taken after id is assigned, so pk gets the new id.
        pk = getId();
    }

    /**
     * Constructor used to create objects based on existing values in objects.
     */
    public GroupLightValue(GroupLightValue otherValue) {
        this.id = otherValue.id;
        // Flags become true whatever the source had, so a copy always has identity.
        idHasBeenSet = true;
        this.description = otherValue.description;
        descriptionHasBeenSet = true;
        pk = getId();
    }

    // -------------------------------------------------------------------------
    //    Primary keys
    // -------------------------------------------------------------------------

    /**
     * Get the primary key.
     */
    public Integer getPrimaryKey() {
        return pk;
    }

    /**
     * Set the primary key.
     */
    public void setPrimaryKey(Integer pk) {
        this.pk = pk;
        // setId marks the id as set and writes pk again with the same value.
        this.setId(pk);
    }

    // -------------------------------------------------------------------------
    //     Accessor and "hasBeenSet" methods for primitive and non-collection fields
    // -------------------------------------------------------------------------

    /**
     * Get the id field, which is also the primary key.
     */
    public Integer getId() {
        return id;
    }

    /**
     * Set the id field, which is also the primary key.
     */
    public void setId(Integer id) {
        this.id = id;
        idHasBeenSet = true;
        this.pk = id;
    }

    /**
     * Tells whether the id field has been set (updated) or not.
     */
    public boolean idHasBeenSet() {
        return idHasBeenSet;
    }

    /**
     * Get the description field.
     */
    public String getDescription() {
        return description;
    }

    /**
     * Set the description field.
     */
    public void setDescription(String description) {
        this.description = description;
        descriptionHasBeenSet = true;
    }

    /**
     * Tells whether the description field has been set (updated) or not.
     */
    public boolean descriptionHasBeenSet() {
        return descriptionHasBeenSet;
    }

    /**
     * Debug information.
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
     * Used in equals(). No further tests of objects should be made if they
     * have no identity.
     */
    protected boolean hasIdentity(){
        // True once setId or a constructor taking an id has run, even if the id is null.
        return idHasBeenSet;
    }

    /**
     * Indicates whether some other object is equal to this one.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        // Without identity this object equals only itself.
        if (!this.hasIdentity()){
            return false;
        }

        if (other instanceof GroupLightValue) {
            GroupLightValue that = (GroupLightValue) other;

            if (!that.hasIdentity()){
                return false;
            }

            boolean lEquals = true;

            if (this.id == null) {
                lEquals = lEquals && (that.id == null);
            } else {
                lEquals = lEquals && this.id.equals(that.id);
            }


            // Both objects need identity and equal ids before the description is checked.
            lEquals = lEquals && this.isIdentical(that);

            return lEquals;
        }
        return false;
    }

    /**
     * Indicates whether other object is "identical" to this one.
     * The difference with the equals() method is that here we don't
     * compare the identities of both objects, just the rest of 
     * values.
     */
    public boolean isIdentical(Object other)
    {
        // Compares description only. The id and the flags are ignored, and null matches null.
        if (other instanceof GroupLightValue) {
            GroupLightValue that = (GroupLightValue) other;
            boolean lEquals = true;

            if(this.description == null) {
                lEquals = lEquals && (that.description == null);
            } else {
                lEquals = lEquals && this.description.equals(that.description);
            }

            return lEquals;

        } else {
            return false;
        }
    }

    /**
     * Returns a hash code value for the object.
     */
    @Override
    public int hashCode() {
        // For example, id 5 with a null description gives (17 * 37 + 5) * 37 = 23,458.
        int result = 17;

        result = 37 * result + ((this.id != null) ? this.id.hashCode():0);

        result = 37 * result + ((this.description != null) ? this.description.hashCode():0);

        return result;
    }

}
