package edu.byu.cs.ncl.dogma3.interfaces;

/**
 * <p/>
 * This class is a Value Object that contains only interesting <code>NodeHistoryLightValue</code> data.
 */
public class NodeHistoryLightValue implements java.io.Serializable {
    private java.lang.Long periodBegin;
    private boolean periodBeginHasBeenSet = false;
    private java.lang.Long periodEnd;
    private boolean periodEndHasBeenSet = false;
    private Integer cpus;
    private boolean cpusHasBeenSet = false;
    private NodeHistoryPK pk;

    /**
     * Empty constructor for the <code>NodeHistoryLightValue</code> class
     */
    public NodeHistoryLightValue() {
        // Starts with an empty key so that setPeriodBegin and setPeriodEnd can forward to it
        // without a null check. No field is marked as set, so hasIdentity() is false and this
        // object equals only itself.
        pk = new NodeHistoryPK();
    }

    /**
     * Full constructor for the <code>NodeHistoryLightValue</code> class
     */
    public NodeHistoryLightValue(java.lang.Long periodBegin, java.lang.Long periodEnd, Integer cpus) {
        // Every field is marked as set, even when the argument is null, so an object built here
        // always has identity and is compared by value.
        this.periodBegin = periodBegin;
        this.periodBeginHasBeenSet = true;
        this.periodEnd = periodEnd;
        this.periodEndHasBeenSet = true;
        this.cpus = cpus;
        this.cpusHasBeenSet = true;
        // The key is built from the getters after the fields are assigned. It is a separate
        // object, so the setters below must keep it in step.
        pk = new NodeHistoryPK(getPeriodBegin(), getPeriodEnd());
    }

    /**
     * Constructor which copies the data from another <code>NodeHistoryLightValue</code>
     */
    public NodeHistoryLightValue(NodeHistoryLightValue otherValue) {
        // Marks every field as set whatever the other object's flags were. Builds a new key rather
        // than sharing the other object's key.
        this.periodBegin = otherValue.periodBegin;
        this.periodBeginHasBeenSet = true;
        this.periodEnd = otherValue.periodEnd;
        this.periodEndHasBeenSet = true;
        this.cpus = otherValue.cpus;
        this.cpusHasBeenSet = true;
        pk = new NodeHistoryPK(getPeriodBegin(), getPeriodEnd());
    }

    /**
     * Returns the primary key of this value object.
     */
    public NodeHistoryPK getPrimaryKey() {
        return pk;
    }

    /**
     * Sets the primary key.
     */
    public void setPrimaryKey(NodeHistoryPK pk) {
        // Keeps the given key object itself, then writes its own periods back into it. A null key
        // throws NullPointerException. Later setter calls on this object change the caller's key
        // too.
        this.pk = pk;
        setPeriodBegin(pk.periodBegin);
        setPeriodEnd(pk.periodEnd);
    }

    /**
     * Getter for property periodBegin.
     * @return Value of property periodBegin.
     */
    public java.lang.Long getPeriodBegin() {
        return this.periodBegin;
    }

    /**
     * Setter for property periodBegin.
     * @param periodBegin New value of property periodBegin.
     */
    public void setPeriodBegin(java.lang.Long periodBegin) {
        this.periodBegin = periodBegin;
        this.periodBeginHasBeenSet = true;
        // Keeps the key in step with the field. The key's setter also clears its cached hash and
        // string.
        pk.setPeriodBegin(periodBegin);
    }

    /**
     * This method is used to determine if the data of the property periodBegin has been set.
     * @return whether the variable has been set or not
     */
    public boolean periodBeginHasBeenSet() {
        return this.periodBeginHasBeenSet;
    }

    /**
     * Getter for property periodEnd.
     * @return Value of property periodEnd.
     */
    public java.lang.Long getPeriodEnd() {
        return this.periodEnd;
    }

    /**
     * Setter for property periodEnd.
     * @param periodEnd New value of property periodEnd.
     */
    public void setPeriodEnd(java.lang.Long periodEnd) {
        this.periodEnd = periodEnd;
        this.periodEndHasBeenSet = true;
        pk.setPeriodEnd(periodEnd);
    }

    /**
     * This method is used to determine if the data of the property periodEnd has been set.
     * @return whether the variable has been set or not
     */
    public boolean periodEndHasBeenSet() {
        return this.periodEndHasBeenSet;
    }

    /**
     * Getter for property cpus.
     * @return Value of property cpus.
     */
    public Integer getCpus() {
        return this.cpus;
    }

    /**
     * Setter for property cpus.
     * @param cpus New value of property cpus.
     */
    public void setCpus(Integer cpus) {
        this.cpus = cpus;
        // cpus is not part of the key, so the key is left as it is.
        this.cpusHasBeenSet = true;
    }

    /**
     * This method is used to determine if the data of the property cpus has been set.
     * @return whether the variable has been set or not
     */
    public boolean cpusHasBeenSet() {
        return this.cpusHasBeenSet;
    }

    /**
     * Overrides the Object.toString() method to return comprehensible object data.
     */
    public String toString() {
        StringBuffer str = new StringBuffer("{");
        str.append(new StringBuffer().append("periodBegin=").append(getPeriodBegin()).append(" ").append("periodEnd=").append(getPeriodEnd()).append(" ").append("cpus=").append(getCpus()).toString());
        str.append('}');
        return str.toString();
    }

    /**
     * Identifies whether a <code>NodeHistoryLightValue</code> can be really considered equal to another.
     * In this test two <code>NodeHistoryLightValue</code> would be considered equal, they are really the same
     * data block in the database. This method should be overrided (if necessary) at the <code>NodeHistoryLightValue</code>
     * class in order to reflect the semantics of unicity for the concrete class.
     * @return wheter the two <code>NodeHistoryLightValue</code> can be considered equal by its primary keys.
     */
    protected boolean hasIdentity() {
        // Identity needs both key fields to have been set, even to null. The cpus flag does not
        // count.
        boolean ret = true;
        ret = ret && this.periodBeginHasBeenSet;
        ret = ret && this.periodEndHasBeenSet;
        return ret;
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
        if (other instanceof NodeHistoryLightValue) {
            NodeHistoryLightValue that = (NodeHistoryLightValue)other;
            if (!that.hasIdentity())
                return false;
            boolean lEquals = true;
            if( this.periodBegin == null )
                lEquals = lEquals && ( that.periodBegin == null );
            else
                lEquals = lEquals && ( this.periodBegin.equals(that.periodBegin) );
            if( this.periodEnd == null )
                lEquals = lEquals && ( that.periodEnd == null );
            else
                lEquals = lEquals && ( this.periodEnd.equals(that.periodEnd) );

            // The key fields must match first; cpus is then compared through isIdentical.
            lEquals = lEquals && isIdentical(that);
            return lEquals;
        }
        return false;
    }

    /**
     * Compares two <code>NodeHistoryLightValue</code>s but doesn't consider the primary key values in this method.
     *
     * @return Whether both objects are identical in envolved fields described in the entity bean
     */
    public boolean isIdentical(Object other) {
        // Compares only cpus and leaves the periods to equals. Two nulls count as equal.
        if (other instanceof NodeHistoryLightValue) {
            NodeHistoryLightValue that = (NodeHistoryLightValue)other;
            boolean lEquals = true;

            if( this.cpus == null )
                lEquals = lEquals && ( that.cpus == null );
            else
                lEquals = lEquals && ( this.cpus.equals(that.cpus) );
            return lEquals;
        }
        return false;
    }

    /**
     * Overrides Object.hashCode() to reflect the concept of beeing equal model for the equals method.
     * @return the hashCode for this value object computed over all its fields.
     */
    public int hashCode() {
        // Each step multiplies by 37 and adds the field's hash, using 0 for null. With all fields
        // null the result is 17*37*37*37 = 861101.
        int result = 17;
        result = 37 * result + (this.periodBegin != null ? this.periodBegin.hashCode() : 0);
        result = 37 * result + (this.periodEnd != null ? this.periodEnd.hashCode() : 0);
        result = 37 * result + (this.cpus != null ? this.cpus.hashCode() : 0);
        return result;
    }
}
