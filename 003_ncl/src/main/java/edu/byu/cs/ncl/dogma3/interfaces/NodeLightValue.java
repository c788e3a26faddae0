package edu.byu.cs.ncl.dogma3.interfaces;

/**
 * <p>
 * This class is a Value Object that contains only interesting <code>NodeLightValue</code> data.
 */
public class NodeLightValue implements java.io.Serializable {
    /**
     * id doubles as the primary key. The separate pk field below holds the same Integer.
     */
    private java.lang.Integer id;
    private boolean idHasBeenSet = false;
    private java.lang.String address;
    private boolean addressHasBeenSet = false;
    private java.lang.Integer processors;
    private boolean processorsHasBeenSet = false;
    private java.lang.Integer mhz;
    private boolean mhzHasBeenSet = false;
    private java.lang.Integer platformid;
    private boolean platformidHasBeenSet = false;
    private java.lang.Integer freeSpace;
    private boolean freeSpaceHasBeenSet = false;
    private java.sql.Timestamp lastCheckin;
    private boolean lastCheckinHasBeenSet = false;
    /**
     * Kept equal to id by setId and setPrimaryKey. Integer is immutable, so no mutable key object
     * is shared.
     */
    private java.lang.Integer pk;

    /**
     * Empty constructor for the <code>NodeLightValue</code> class
     */
    public NodeLightValue() {
    }

    /**
     * Full constructor for the <code>NodeLightValue</code> class
     */
    public NodeLightValue(java.lang.Integer id, java.lang.String address, java.lang.Integer processors, java.lang.Integer mhz, java.lang.Integer platformid, java.lang.Integer freeSpace, java.sql.Timestamp lastCheckin) {
        // Every flag is set even for null arguments, so the object always has identity.
        this.id = id;
        this.idHasBeenSet = true;
        this.address = address;
        this.addressHasBeenSet = true;
        this.processors = processors;
        this.processorsHasBeenSet = true;
        this.mhz = mhz;
        this.mhzHasBeenSet = true;
        this.platformid = platformid;
        this.platformidHasBeenSet = true;
        this.freeSpace = freeSpace;
        this.freeSpaceHasBeenSet = true;
        this.lastCheckin = lastCheckin;
        this.lastCheckinHasBeenSet = true;
        // The key is taken from id after all fields are assigned. A null id gives a null key.
        pk = getId();
    }

    /**
     * Constructor which copies the data from another <code>NodeLightValue</code>
     */
    public NodeLightValue(NodeLightValue otherValue) {
        // Marks every field as set whatever the other object's flags were.
        this.id = otherValue.id;
        this.idHasBeenSet = true;
        this.address = otherValue.address;
        this.addressHasBeenSet = true;
        this.processors = otherValue.processors;
        this.processorsHasBeenSet = true;
        this.mhz = otherValue.mhz;
        this.mhzHasBeenSet = true;
        this.platformid = otherValue.platformid;
        this.platformidHasBeenSet = true;
        this.freeSpace = otherValue.freeSpace;
        this.freeSpaceHasBeenSet = true;
        this.lastCheckin = otherValue.lastCheckin;
        this.lastCheckinHasBeenSet = true;
        pk = getId();
    }

    /**
     * Returns the primary key of this value object.
     */
    public java.lang.Integer getPrimaryKey() {
        return pk;
    }

    /**
     * Sets the primary key.
     */
    public void setPrimaryKey(java.lang.Integer pk) {
        this.pk = pk;
        // Setting the key also sets id and its flag, so the key and id cannot drift apart.
        setId(pk);
    }

    /**
     * Getter for property id.
     * @return Value of property id.
     */
    public java.lang.Integer getId() {
        return this.id;
    }

    /**
     * Setter for property id.
     * @param id New value of property id.
     */
    public void setId(java.lang.Integer id) {
        this.id = id;
        this.idHasBeenSet = true;
        // Keeps pk equal to id. This is the only place, besides the constructors, where the key
        // changes.
        pk = id;
    }

    /**
     * This method is used to determine if the data of the property id has been set.
     * @return whether the variable has been set or not
     */
    public boolean idHasBeenSet() {
        return this.idHasBeenSet;
    }

    /**
     * Getter for property address.
     * @return Value of property address.
     */
    public java.lang.String getAddress() {
        return this.address;
    }

    /**
     * Setter for property address.
     * @param address New value of property address.
     */
    public void setAddress(java.lang.String address) {
        this.address = address;
        // address is not part of the key, so pk is left alone.
        this.addressHasBeenSet = true;
    }

    /**
     * This method is used to determine if the data of the property address has been set.
     * @return whether the variable has been set or not
     */
    public boolean addressHasBeenSet() {
        return this.addressHasBeenSet;
    }

    /**
     * Getter for property processors.
     * @return Value of property processors.
     */
    public java.lang.Integer getProcessors() {
        return this.processors;
    }

    /**
     * Setter for property processors.
     * @param processors New value of property processors.
     */
    public void setProcessors(java.lang.Integer processors) {
        this.processors = processors;
        this.processorsHasBeenSet = true;
    }

    /**
     * This method is used to determine if the data of the property processors has been set.
     * @return whether the variable has been set or not
     */
    public boolean processorsHasBeenSet() {
        return this.processorsHasBeenSet;
    }

    /**
     * Getter for property mhz.
     * @return Value of property mhz.
     */
    public java.lang.Integer getMhz() {
        return this.mhz;
    }

    /**
     * Setter for property mhz.
     * @param mhz New value of property mhz.
     */
    public void setMhz(java.lang.Integer mhz) {
        this.mhz = mhz;
        this.mhzHasBeenSet = true;
    }

    /**
     * This method is used to determine if the data of the property mhz has been set.
     * @return whether the variable has been set or not
     */
    public boolean mhzHasBeenSet() {
        return this.mhzHasBeenSet;
    }

    /**
     * Getter for property platformid.
     * @return Value of property platformid.
     */
    public java.lang.Integer getPlatformid() {
        return this.platformid;
    }

    /**
     * Setter for property platformid.
     * @param platformid New value of property platformid.
     */
    public void setPlatformid(java.lang.Integer platformid) {
        this.platformid = platformid;
        this.platformidHasBeenSet = true;
    }

    /**
     * This method is used to determine if the data of the property platformid has been set.
     * @return whether the variable has been set or not
     */
    public boolean platformidHasBeenSet() {
        return this.platformidHasBeenSet;
    }

    /**
     * Getter for property freeSpace.
     * @return Value of property freeSpace.
     */
    public java.lang.Integer getFreeSpace() {
        return this.freeSpace;
    }

    /**
     * Setter for property freeSpace.
     * @param freeSpace New value of property freeSpace.
     */
    public void setFreeSpace(java.lang.Integer freeSpace) {
        this.freeSpace = freeSpace;
        this.freeSpaceHasBeenSet = true;
    }

    /**
     * This method is used to determine if the data of the property freeSpace has been set.
     * @return whether the variable has been set or not
     */
    public boolean freeSpaceHasBeenSet() {
        return this.freeSpaceHasBeenSet;
    }

    /**
     * Getter for property lastCheckin.
     * @return Value of property lastCheckin.
     */
    public java.sql.Timestamp getLastCheckin() {
        return this.lastCheckin;
    }

    /**
     * Setter for property lastCheckin.
     * @param lastCheckin New value of property lastCheckin.
     */
    public void setLastCheckin(java.sql.Timestamp lastCheckin) {
        this.lastCheckin = lastCheckin;
        this.lastCheckinHasBeenSet = true;
    }

    /**
     * This method is used to determine if the data of the property lastCheckin has been set.
     * @return whether the variable has been set or not
     */
    public boolean lastCheckinHasBeenSet() {
        return this.lastCheckinHasBeenSet;
    }

    /**
     * Overrides the Object.toString() method to return comprehensible object data.
     */
    public String toString() {
        StringBuffer str = new StringBuffer("{");
        // Null fields print as "null". lastCheckin prints in Timestamp's own text form.
        str.append(new StringBuffer().append("id=").append(getId()).append(" ").append("address=").append(getAddress()).append(" ").append("processors=").append(getProcessors()).append(" ").append("mhz=").append(getMhz()).append(" ").append("platformid=").append(getPlatformid()).append(" ").append("freeSpace=").append(getFreeSpace()).append(" ").append("lastCheckin=").append(getLastCheckin()).toString());
        str.append('}');
        return str.toString();
    }

    /**
     * Identifies whether a <code>NodeLightValue</code> can be really considered equal to another.
     * In this test two <code>NodeLightValue</code> would be considered equal, they are really the same
     * data block in the database. This method should be overrided (if necessary) at the <code>NodeLightValue</code>
     * class in order to reflect the semantics of unicity for the concrete class.
     * @return wheter the two <code>NodeLightValue</code> can be considered equal by its primary keys.
     */
    protected boolean hasIdentity() {
        // Only the id flag decides identity. An object whose other fields are all set but whose id
        // was never set equals only itself.
        return this.idHasBeenSet;
    }

    /**
     * Overrides Object.equals(Object other) for this ValueObject.
     * @return Whether this value object is equal to an other calling equals for all the attributes. Including primary key.
     */
    public boolean equals(Object other) {
        if (this == other)
            return true;
        // Without identity, equality holds only for the same instance, which was already checked
        // above.
        if (!hasIdentity())
            return false;
        if (other instanceof NodeLightValue) {
            NodeLightValue that = (NodeLightValue)other;
            if (!that.hasIdentity())
                return false;
            boolean lEquals = true;
            // id is compared first. Two null ids count as equal once both flags are set.
            if( this.id == null )
                lEquals = lEquals && ( that.id == null );
            else
                lEquals = lEquals && ( this.id.equals(that.id) );

            lEquals = lEquals && isIdentical(that);
            return lEquals;
        }
        return false;
    }

    /**
     * Compares two <code>NodeLightValue</code>s but doesn't consider the primary key values in this method.
     *
     * @return Whether both objects are identical in envolved fields described in the entity bean
     */
    public boolean isIdentical(Object other) {
        // Compares every field except id. Two nulls count as equal, and lastCheckin uses
        // Timestamp.equals, which also compares nanoseconds.
        if (other instanceof NodeLightValue) {
            NodeLightValue that = (NodeLightValue)other;
            boolean lEquals = true;

            if( this.address == null )
                lEquals = lEquals && ( that.address == null );
            else
                lEquals = lEquals && ( this.address.equals(that.address) );
            if( this.processors == null )
                lEquals = lEquals && ( that.processors == null );
            else
                lEquals = lEquals && ( this.processors.equals(that.processors) );
            if( this.mhz == null )
                lEquals = lEquals && ( that.mhz == null );
            else
                lEquals = lEquals && ( this.mhz.equals(that.mhz) );
            if( this.platformid == null )
                lEquals = lEquals && ( that.platformid == null );
            else
                lEquals = lEquals && ( this.platformid.equals(that.platformid) );
            if( this.freeSpace == null )
                lEquals = lEquals && ( that.freeSpace == null );
            else
                lEquals = lEquals && ( this.freeSpace.equals(that.freeSpace) );
            if( this.lastCheckin == null )
                lEquals = lEquals && ( that.lastCheckin == null );
            else
                lEquals = lEquals && ( this.lastCheckin.equals(that.lastCheckin) );
            return lEquals;
        }
        return false;
    }

    /**
     * Overrides Object.hashCode() to reflect the concept of beeing equal model for the equals method.
     * @return the hashCode for this value object computed over all its fields.
     */
    public int hashCode() {
        // Each step multiplies by 37 and adds the field's hash, using 0 for null; int overflow
        // wraps. For example, id 5 gives 17*37+5 = 634 after the first step.
        int result = 17;
        result = 37 * result + (this.id != null ? this.id.hashCode() : 0);
        result = 37 * result + (this.address != null ? this.address.hashCode() : 0);
        result = 37 * result + (this.processors != null ? this.processors.hashCode() : 0);
        result = 37 * result + (this.mhz != null ? this.mhz.hashCode() : 0);
        result = 37 * result + (this.platformid != null ? this.platformid.hashCode() : 0);
        result = 37 * result + (this.freeSpace != null ? this.freeSpace.hashCode() : 0);
        result = 37 * result + (this.lastCheckin != null ? this.lastCheckin.hashCode() : 0);
        return result;
    }
}
