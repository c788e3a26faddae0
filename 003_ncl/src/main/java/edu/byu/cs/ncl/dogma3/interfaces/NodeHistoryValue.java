package edu.byu.cs.ncl.dogma3.interfaces;

/**
 * <p/>
 * This class is a Value Object that contains all the <code>NodeHistoryValue</code> data.
 */
public class NodeHistoryValue extends NodeHistoryLightValue implements java.io.Serializable {
    /**
     * These fields, the flags and the key are private to this class and separate from those
     * declared in NodeHistoryLightValue. Every accessor here reads and writes only this class's
     * copies.
     */
    private java.lang.Long periodBegin;
    private boolean periodBeginHasBeenSet = false;
    private java.lang.Long periodEnd;
    private boolean periodEndHasBeenSet = false;
    private Integer cpus;
    private boolean cpusHasBeenSet = false;
    private NodeHistoryPK pk;

    /**
     * Empty constructor for the <code>NodeHistoryValue</code> class
     */
    public NodeHistoryValue() {
        // The implicit super() call also runs, so the inherited part holds its own empty key
        // alongside this one.
        pk = new NodeHistoryPK();
    }

    /**
     * Full constructor for the <code>NodeHistoryValue</code> class
     */
    public NodeHistoryValue(java.lang.Long periodBegin, java.lang.Long periodEnd, Integer cpus) {
        this.periodBegin = periodBegin;
        this.periodBeginHasBeenSet = true;
        this.periodEnd = periodEnd;
        this.periodEndHasBeenSet = true;
        this.cpus = cpus;
        this.cpusHasBeenSet = true;
        // The key is built from this class's getters after the fields are assigned. It is a new
        // object, kept in step by the setters.
        pk = new NodeHistoryPK(getPeriodBegin(), getPeriodEnd());
    }

    /**
     * Constructor which copies the data from another <code>NodeHistoryValue</code>
     */
    public NodeHistoryValue(NodeHistoryValue otherValue) {
        // Copies only from another NodeHistoryValue. Every field is marked as set whatever the
        // source's flags were.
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
        // Keeps the given key object itself and writes its periods back into it. A null key throws
        // NullPointerException.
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
        // Forwards to the key, which also clears its cached hash and string.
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
        // cpus is not part of the key, so the key is untouched.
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
     * Identifies whether a <code>NodeHistoryValue</code> can be really considered equal to another.
     * In this test two <code>NodeHistoryValue</code> would be considered equal, they are really the same
     * data block in the database. This method should be overrided (if necessary) at the <code>NodeHistoryValue</code>
     * class in order to reflect the semantics of unicity for the concrete class.
     * @return wheter the two <code>NodeHistoryValue</code> can be considered equal by its primary keys.
     */
    protected boolean hasIdentity() {
        boolean ret = true;
        // Identity needs both key flags to be set, even to null values. The cpus flag does not
        // count.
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
        // Without identity, equality holds only for the same instance.
        if (!hasIdentity())
            return false;
        // Only another NodeHistoryValue can be equal. A plain NodeHistoryLightValue is always
        // unequal here.
        if (other instanceof NodeHistoryValue) {
            NodeHistoryValue that = (NodeHistoryValue)other;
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

            // cpus is compared through isIdentical only after both periods match.
            lEquals = lEquals && isIdentical(that);
            return lEquals;
        }
        return false;
    }

    /**
     * Compares two <code>NodeHistoryValue</code>s but doesn't consider the primary key values in this method.
     *
     * @return Whether both objects are identical in envolved fields described in the entity bean
     */
    public boolean isIdentical(Object other) {
        // Compares cpus alone, treating two nulls as equal. The periods are left to equals.
        if (other instanceof NodeHistoryValue) {
            NodeHistoryValue that = (NodeHistoryValue)other;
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
        // Each step is 37 times the running result plus the field's hash, or 0 for null. With
        // every field null this gives 861101.
        int result = 17;
        result = 37 * result + (this.periodBegin != null ? this.periodBegin.hashCode() : 0);
        result = 37 * result + (this.periodEnd != null ? this.periodEnd.hashCode() : 0);
        result = 37 * result + (this.cpus != null ? this.cpus.hashCode() : 0);
        return result;
    }
}
