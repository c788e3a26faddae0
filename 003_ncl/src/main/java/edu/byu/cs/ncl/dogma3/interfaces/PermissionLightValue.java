/*
 * Holds a Permission's id and description, each with a flag recording whether it was assigned,
 * plus a pk that mirrors the id. setId and setPrimaryKey both keep pk and id equal. equals needs
 * the id flag set on both sides. It then compares id, and checks description through isIdentical.
 */
package edu.byu.cs.ncl.dogma3.interfaces;

import java.io.Serializable;

/** <p> Value Object pattern to return Permission without collections. Use this
 * as an internal container between the ejb tiers. This is a one way container.
 * It should not be used to pass data between the server and clients.
 */
public class PermissionLightValue implements Serializable {

    private Integer id;

    private boolean idHasBeenSet = false;

    private String description;

    private boolean descriptionHasBeenSet = false;

    /**
     * Key copy of id; null after the no-argument constructor until setId or setPrimaryKey runs.
     */
    private Integer pk;

    public PermissionLightValue() {
    }

    public PermissionLightValue(Integer id, String description) {
        this.id = id;
        idHasBeenSet = true;
        this.description = description;
        descriptionHasBeenSet = true;
        pk = getId();
    }

    /**
     * Sets both flags true whatever the source's flags were.
     */
    public PermissionLightValue(PermissionLightValue otherValue) {
        this.id = otherValue.id;
        this.idHasBeenSet = true;
        this.description = otherValue.description;
        this.descriptionHasBeenSet = true;
        pk = getId();
    }

    public Integer getPrimaryKey() {
        return pk;
    }

    public void setPrimaryKey( Integer pk ) {
        this.pk = pk;
        // setId writes the same value back into pk, so pk and id agree afterwards.
        setId( pk );
    }

    public Integer getId() {
        return id;
    }

    public void setId( Integer id ) {
        this.id = id;
        idHasBeenSet = true;
        pk = id;
    }

    public boolean idHasBeenSet() {
        return idHasBeenSet;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
        descriptionHasBeenSet = true;
    }

    public boolean descriptionHasBeenSet() {
        return descriptionHasBeenSet;
    }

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
     * Only the id flag counts; the description may still be unset.
     */
    protected boolean hasIdentity() {
        return idHasBeenSet;
    }

    public boolean equals(Object other) {
        // The reference check comes first, so an instance equals itself even without identity.
        // Otherwise two objects without an id set are never equal.
        if ( this == other ) {
            return true;
        }
        else if ( !this.hasIdentity() ) {
            return false;
        }
        else if ( other instanceof PermissionLightValue ) {
            PermissionLightValue that = (PermissionLightValue) other;
            if ( !that.hasIdentity() ) {
                return false;
            }
            boolean lEquals = true;
            if ( this.id == null ) {
                lEquals = lEquals && ( that.id == null );
            }
            else {
                lEquals = lEquals && this.id.equals( that.id );
            }
            lEquals = lEquals && this.isIdentical( that );
            return lEquals;
        }
        else {
            return false;
        }
    }

    public boolean isIdentical(Object other) {
        if ( other instanceof PermissionLightValue ) {
            PermissionLightValue that = (PermissionLightValue) other;
            boolean lEquals = true;
            if ( this.description == null ) {
                lEquals = lEquals && ( that.description == null );
            }
            else {
                lEquals = lEquals && this.description.equals( that.description );
            }
            return lEquals;
        }
        else {
            return false;
        }
    }

    /**
     * With id 1 and a null description: 37*17+1 = 630, then 37*630+0 = 23310.
     */
    public int hashCode() {
        int result = 17;
        result = 37 * result + ( ( this.id != null ) ? this.id.hashCode() : 0 );
        result = 37 * result + ( ( this.description != null ) ? this.description.hashCode() : 0 );
        return result;
    }
}
