package edu.byu.cs.ncl.dogma3.interfaces;

import java.io.Serializable;

/**
 * Convenient "value object" representation of entity bean to get effect of
 * single method call on remote interface.
 * 
 */

public class FilLightValue implements Serializable {

    // -------------------------------------------------------------------------
    //    Private variables
    // -------------------------------------------------------------------------

    private Integer id;
    /**
     * Each flag records that its setter or a constructor has assigned the field, even to null.
     * Nothing here ever clears a flag once it is set.
     */
    private boolean idHasBeenSet = false;
    private String name;
    private boolean nameHasBeenSet = false;
    private String url;
    private boolean urlHasBeenSet = false;
    private String hash;
    private boolean hashHasBeenSet = false;

    /**
     * pk mirrors id. setId and setPrimaryKey both write it, so the two stay equal after either
     * call.
     */
    private Integer pk ;

    // -------------------------------------------------------------------------
    //    Constructors
    // -------------------------------------------------------------------------

    /**
     * Explicit no argument constructor
     */
    public FilLightValue() {
    }

    /**
     * Quick constructor that sets all fields
     */
    public FilLightValue(
        Integer id, 
        String name, 
        String url, 
        String hash
    ) {
        this.id = id;
        idHasBeenSet = true;
        this.name = name;
        nameHasBeenSet = true;
        this.url = url;
        urlHasBeenSet = true;
        this.hash = hash;
        hashHasBeenSet = true;
        // Assigned after id, so pk takes the id just passed in.
        pk = getId();
    }

    /**
     * Constructor used to create objects based on existing values in objects.
     */
    public FilLightValue(FilLightValue otherValue) {
        this.id = otherValue.id;
        // Every flag becomes true whatever the source's flags were. A copy of an object whose id
        // was never set therefore has identity.
        idHasBeenSet = true;
        this.name = otherValue.name;
        nameHasBeenSet = true;
        this.url = otherValue.url;
        urlHasBeenSet = true;
        this.hash = otherValue.hash;
        hashHasBeenSet = true;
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
        // setId also marks the id as set and writes pk again with the same value.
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
     * Get the name field.
     */
    public String getName() {
        return name;
    }

    /**
     * Set the name field.
     */
    public void setName(String name) {
        this.name = name;
        nameHasBeenSet = true;
    }

    /**
     * Tells whether the name field has been set (updated) or not.
     */
    public boolean nameHasBeenSet() {
        return nameHasBeenSet;
    }

    /**
     * Get the url field.
     */
    public String getUrl() {
        return url;
    }

    /**
     * Set the url field.
     */
    public void setUrl(String url) {
        this.url = url;
        urlHasBeenSet = true;
    }

    /**
     * Tells whether the url field has been set (updated) or not.
     */
    public boolean urlHasBeenSet() {
        return urlHasBeenSet;
    }

    /**
     * Get the hash field.
     */
    public String getHash() {
        return hash;
    }

    /**
     * Set the hash field.
     */
    public void setHash(String hash) {
        this.hash = hash;
        hashHasBeenSet = true;
    }

    /**
     * Tells whether the hash field has been set (updated) or not.
     */
    public boolean hashHasBeenSet() {
        return hashHasBeenSet;
    }

    /**
     * Debug information.
     */
    public String toString() {
        StringBuffer str = new StringBuffer("{");
        str.append((new StringBuffer()).append("id=").append(getId())
            .append(" ").append("name=").append(getName()).append(" ")
            .append("url=").append(getUrl()).append(" ").append("hash=")
            .append(getHash()).toString());
        str.append('}');
        return str.toString();
    }

    /**
     * Used in equals(). No further tests of objects should be made if they
     * have no identity.
     */
    protected boolean hasIdentity(){
        // Identity means setId or a constructor has run, even with a null id. The id's value is
        // not checked.
        return idHasBeenSet;
    }

    /**
     * Indicates whether some other object is equal to this one.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        // Without identity the object equals only itself, so two fresh no-argument instances are
        // never equal.
        if (!this.hasIdentity()){
            return false;
        }

        if (other instanceof FilLightValue) {
            FilLightValue that = (FilLightValue) other;

            if (!that.hasIdentity()){
                return false;
            }

            boolean lEquals = true;

            // A null id on both sides counts as equal.
            if (this.id == null) {
                lEquals = lEquals && (that.id == null);
            } else {
                lEquals = lEquals && this.id.equals(that.id);
            }


            // Identity and id must both match before the other fields are looked at.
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
        // Compares name, url and hash only. The id and the set flags play no part, and null on
        // both sides counts as equal.
        if (other instanceof FilLightValue) {
            FilLightValue that = (FilLightValue) other;
            boolean lEquals = true;

            if(this.name == null) {
                lEquals = lEquals && (that.name == null);
            } else {
                lEquals = lEquals && this.name.equals(that.name);
            }

            if(this.url == null) {
                lEquals = lEquals && (that.url == null);
            } else {
                lEquals = lEquals && this.url.equals(that.url);
            }

            if(this.hash == null) {
                lEquals = lEquals && (that.hash == null);
            } else {
                lEquals = lEquals && this.hash.equals(that.hash);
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
        // Each null field adds 0. With every field null the result is 17 * 37^4 = 31,860,737.
        // Larger values wrap silently on int overflow.
        int result = 17;

        result = 37 * result + ((this.id != null) ? this.id.hashCode():0);

        result = 37 * result + ((this.name != null) ? this.name.hashCode():0);
        result = 37 * result + ((this.url != null) ? this.url.hashCode():0);
        result = 37 * result + ((this.hash != null) ? this.hash.hashCode():0);
        return result;
    }

}
