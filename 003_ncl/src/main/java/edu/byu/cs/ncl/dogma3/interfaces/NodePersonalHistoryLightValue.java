/*
 * Serializable transfer object carrying the same four attributes. Each setter records that its
 * field has been set, and the three key setters mirror their values into a NodePersonalHistoryPK
 * held by the object. The set flags feed hasIdentity, which equals requires on both sides before
 * it compares the key fields and then delegates availableFor to isIdentical. Every constructor
 * leaves pk non-null, which the key setters depend on because they write through to it. Both the
 * value-taking constructor and the copy constructor mark every field as set, even when the values
 * they receive are null.
 */
package edu.byu.cs.ncl.dogma3.interfaces;

/**
 * Light Value Object class for NodePersonalHistory.
 **/
public class NodePersonalHistoryLightValue implements java.io.Serializable {
    

    private java.lang.Integer nodeid;
    /**
     * Each flag starts false and becomes true on the first call to the matching setter or in any
     * non-default constructor. Nothing clears it, and assigning null still counts as set.
     */
    private boolean nodeidHasBeenSet = false;
    private java.lang.Long periodBegin;
    private boolean periodBeginHasBeenSet = false;
    private java.lang.Long periodEnd;
    private boolean periodEndHasBeenSet = false;
    private java.lang.Integer availableFor;
    private boolean availableForHasBeenSet = false;
    /**
     * Kept in step with the three key fields by their setters. getPrimaryKey hands out this same
     * object, and changes a caller makes to it are not copied back into nodeid, periodBegin or
     * periodEnd.
     */
    private NodePersonalHistoryPK pk;

    public NodePersonalHistoryLightValue() {
         // The empty key must exist before any setter runs, because each key setter calls a method
         // on pk.
         pk = new NodePersonalHistoryPK();
    }

    /**
     * Creates object with all set fields.
     */
    public NodePersonalHistoryLightValue(
            java.lang.Integer nodeid, 
            java.lang.Long periodBegin, 
            java.lang.Long periodEnd, 
            java.lang.Integer availableFor) {
        
        this.nodeid = nodeid;
        nodeidHasBeenSet = true;
        
        this.periodBegin = periodBegin;
        periodBeginHasBeenSet = true;
        
        this.periodEnd = periodEnd;
        periodEndHasBeenSet = true;
        
        this.availableFor = availableFor;
        availableForHasBeenSet = true;
        
        // Built from the fields just assigned, so the key matches the constructor arguments, nulls
        // included.
        pk = new NodePersonalHistoryPK(
                        getNodeid(), 
                        getPeriodBegin(), 
                        getPeriodEnd());
    }
    
    /**
     * A new key is created rather than sharing otherValue's key, so later setter calls on either
     * object do not alter the other's key.
     */
    public NodePersonalHistoryLightValue(NodePersonalHistoryLightValue otherValue) {
        this.nodeid = otherValue.nodeid;
        nodeidHasBeenSet = true;
        this.periodBegin = otherValue.periodBegin;
        periodBeginHasBeenSet = true;
        this.periodEnd = otherValue.periodEnd;
        periodEndHasBeenSet = true;
        this.availableFor = otherValue.availableFor;
        availableForHasBeenSet = true;
        pk = new NodePersonalHistoryPK(getNodeid(), getPeriodBegin(), getPeriodEnd());
    }
    
    /**
     * Get Primary Key object.
     */
    public NodePersonalHistoryPK getPrimaryKey () {
        return pk;
    }
    
    /**
     * Set Primary Key object.
     */
    public void setPrimaryKey(NodePersonalHistoryPK pk) {
        // Adopts the caller's key object itself, then pushes its three fields back through the
        // setters. This marks them as set and clears that key's cached hash and string. A null pk
        // fails with a NullPointerException after the field has already been replaced.
        this.pk = pk;
        this.setNodeid(pk.nodeid);
        this.setPeriodBegin(pk.periodBegin);
        this.setPeriodEnd(pk.periodEnd);
    }

    public java.lang.Integer getNodeid() {
        return nodeid;
    }
    
    public void setNodeid(java.lang.Integer value) {
        this.nodeid = value;
        nodeidHasBeenSet = true;
        pk.setNodeid(value);
    }

    public boolean nodeidHasBeenSet() {
        return nodeidHasBeenSet;
    }

    public java.lang.Long getPeriodBegin() {
        return periodBegin;
    }
    
    public void setPeriodBegin(java.lang.Long value) {
        this.periodBegin = value;
        periodBeginHasBeenSet = true;
        pk.setPeriodBegin(value);
    }

    public boolean periodBeginHasBeenSet() {
        return periodBeginHasBeenSet;
    }

    public java.lang.Long getPeriodEnd() {
        return periodEnd;
    }
    
    public void setPeriodEnd(java.lang.Long value) {
        this.periodEnd = value;
        periodEndHasBeenSet = true;
        pk.setPeriodEnd(value);
    }

    public boolean periodEndHasBeenSet() {
        return periodEndHasBeenSet;
    }

    public java.lang.Integer getAvailableFor() {
        return availableFor;
    }
    
    /**
     * availableFor is not part of the key, so unlike the key setters this one leaves pk untouched.
     */
    public void setAvailableFor(java.lang.Integer value) {
        this.availableFor = value;
        availableForHasBeenSet = true;
    }

    public boolean availableForHasBeenSet() {
        return availableForHasBeenSet;
    }


    public String toString()
    {
        StringBuffer str = new StringBuffer("{");
        str.append(new StringBuffer().append("nodeid=").append(getNodeid()).append(" ").append("periodBegin=").append(getPeriodBegin()).append(" ").append("periodEnd=").append(getPeriodEnd()).append(" ").append("availableFor=").append(getAvailableFor()).toString());
        str.append('}');
        return str.toString();
    }

    /**
     * Returns true if all primary key fields of this instance have been set.
     */

    protected boolean hasIdentity() 
    {
        // Only the three key flags count, and availableFor may still be unset. Example: after the
        // default constructor, setNodeid and setPeriodBegin, the result is false because
        // periodEndHasBeenSet is still false.
        boolean ret = true;
        ret = ret && nodeidHasBeenSet;
        ret = ret && periodBeginHasBeenSet;
        ret = ret && periodEndHasBeenSet;
        return ret;
    }

    
    public boolean equals(Object other) 
    {
                // The reference check comes first, so even an object without identity equals
                // itself.
                if (this==other)
                {
                        return true;
                }
        
        // An object whose key fields were not all set equals nothing but itself, so two
        // default-constructed instances compare unequal even though every field is null on both.
        if (!hasIdentity())
          {
            return false;
          }
 
        
        if ( other instanceof NodePersonalHistoryLightValue )
        {
            NodePersonalHistoryLightValue that = (NodePersonalHistoryLightValue) other;
            
                    // Both sides need a full key; an object built by the value-taking or copy
                    // constructor always passes this check.
                    if (!that.hasIdentity()) 
                    {
                          return false;
                    }
            
            boolean lEquals = true;

            if( this.nodeid == null )
            {
                lEquals = lEquals && ( that.nodeid == null );
            }
            else
            {
                lEquals = lEquals && this.nodeid.equals( that.nodeid );
            }

            if( this.periodBegin == null )
            {
                lEquals = lEquals && ( that.periodBegin == null );
            }
            else
            {
                lEquals = lEquals && this.periodBegin.equals( that.periodBegin );
            }

            if( this.periodEnd == null )
            {
                lEquals = lEquals && ( that.periodEnd == null );
            }
            else
            {
                lEquals = lEquals && this.periodEnd.equals( that.periodEnd );
            }


            // availableFor is compared last through isIdentical, so a true result means all four
            // fields matched.
            lEquals = lEquals && isIdentical(that);

            return lEquals;
        }
        else
        {
            return false;
        }
    }
    
    /**
     * Compares only the non-key field availableFor, with null matching null. Unlike equals it
     * ignores the set flags, so two default-constructed instances are identical.
     */
    public boolean isIdentical(Object other) 
    {
        if ( other instanceof NodePersonalHistoryLightValue )
        {
            NodePersonalHistoryLightValue that = (NodePersonalHistoryLightValue) other;
            
            boolean lEquals = true;

            if( this.availableFor == null )
            {
                lEquals = lEquals && ( that.availableFor == null );
            }
            else
            {
                lEquals = lEquals && this.availableFor.equals( that.availableFor );
            }


            return lEquals;
        }
        else
        {
            return false;
        }
    }
    
    public int hashCode() 
    {
        // Folds all four fields that equals compares and ignores the set flags, so equal objects
        // hash alike.
        int result = 17;

            result = 37 * result + (nodeid != null ? nodeid.hashCode() : 0);
        result = 37 * result + (periodBegin != null ? periodBegin.hashCode() : 0);
        result = 37 * result + (periodEnd != null ? periodEnd.hashCode() : 0);
        result = 37 * result + (availableFor != null ? availableFor.hashCode() : 0);

        return result ;
    }
}
