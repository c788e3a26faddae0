/*
 * Full transfer object that adds a related NodeLightValue to the four attributes of
 * NodePersonalHistoryLightValue. It redeclares every field privately and overrides every accessor,
 * so its getters, setters, key handling, equality and hashing read only these copies. The
 * inherited fields stay as the superclass's no-argument constructor left them. As in the light
 * form, set flags track which fields were assigned, and the key setters write through to a
 * NodePersonalHistoryPK owned by this object. equals requires all three key fields to be set on
 * both sides, compares those fields, and then checks availableFor and the node through
 * isIdentical.
 */
package edu.byu.cs.ncl.dogma3.interfaces;

/**
 * Value Object class for NodePersonalHistory.
 **/
public class NodePersonalHistoryValue extends NodePersonalHistoryLightValue implements java.io.Serializable{
    

    /**
     * These hide the superclass's private fields of the same names, which nothing in this class
     * reads or writes.
     */
    private java.lang.Integer nodeid;
    private boolean nodeidHasBeenSet = false;
    private java.lang.Long periodBegin;
    private boolean periodBeginHasBeenSet = false;
    private java.lang.Long periodEnd;
    private boolean periodEndHasBeenSet = false;
    private java.lang.Integer availableFor;
    private boolean availableForHasBeenSet = false;
    /**
     * Related node snapshot. It takes part in isIdentical and hashCode, but not in the key,
     * hasIdentity or toString.
     */
    private NodeLightValue Node;
    private boolean NodeHasBeenSet = false;
    /**
     * This class's own key, separate from the one the superclass constructor creates; every
     * constructor here sets it before any key setter can run.
     */
    private NodePersonalHistoryPK pk;

    public NodePersonalHistoryValue() {
      pk=new NodePersonalHistoryPK();
    }

    /**
     * Creates object with all set fields.
     */
    public NodePersonalHistoryValue(
      java.lang.Integer nodeid, 
      java.lang.Long periodBegin, 
      java.lang.Long periodEnd, 
      java.lang.Integer availableFor      ) {
        
        this.nodeid = nodeid;
        nodeidHasBeenSet = true;
        
        this.periodBegin = periodBegin;
        periodBeginHasBeenSet = true;
        
        this.periodEnd = periodEnd;
        periodEndHasBeenSet = true;
        
        this.availableFor = availableFor;
        availableForHasBeenSet = true;
        
      // The overridden getters return this class's fields, so the key matches the constructor
      // arguments. Node stays null and NodeHasBeenSet stays false.
      pk=new NodePersonalHistoryPK(getNodeid(),getPeriodBegin(),getPeriodEnd());
    }
    
    public NodePersonalHistoryValue(NodePersonalHistoryValue otherValue) {
        this.nodeid = otherValue.nodeid;
        nodeidHasBeenSet = true;
        this.periodBegin = otherValue.periodBegin;
        periodBeginHasBeenSet = true;
        this.periodEnd = otherValue.periodEnd;
        periodEndHasBeenSet = true;
        this.availableFor = otherValue.availableFor;
        availableForHasBeenSet = true;
        // The node reference is shared with otherValue, not copied, and it is marked as set even
        // when it is null.
        this.Node = otherValue.Node;
        NodeHasBeenSet = true;

       // A new key is built so the two objects never share one.
       pk=new NodePersonalHistoryPK(getNodeid(),getPeriodBegin(),getPeriodEnd());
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
            // Stores the caller's key object itself, then pushes its fields through the setters,
            // which marks them as set and clears that key's caches. A null pk throws a
            // NullPointerException after the field has already been replaced.
            this.pk=pk;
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
    
    public void setAvailableFor(java.lang.Integer value) {
        // Not a key field, so pk is left alone.
        this.availableFor = value;
        availableForHasBeenSet = true;
    }

    public boolean availableForHasBeenSet() {
        return availableForHasBeenSet;
    }

    public NodeLightValue getNode() {
        return Node;
    }

    /**
     * Stores the reference as given; null is accepted and still marks the node as set.
     */
    public void setNode(NodeLightValue value) {
        this.Node = value;
        NodeHasBeenSet = true;
    }



    public String toString()
    {
       StringBuffer str = new StringBuffer("{");
   // The node is left out of the text, so two values that differ only in their node print the
   // same.
   str.append(new StringBuffer().append("nodeid=").append(getNodeid()).append(" ").append("periodBegin=").append(getPeriodBegin()).append(" ").append("periodEnd=").append(getPeriodEnd()).append(" ").append("availableFor=").append(getAvailableFor()).toString());        str.append('}');
       return str.toString();
    }

    /**
     * Returns true if all primary key fields of this instance have been set.
     */

    protected boolean hasIdentity() 
    {
      boolean ret = true;
      
        ret = ret && nodeidHasBeenSet;
      ret = ret && periodBeginHasBeenSet;
      ret = ret && periodEndHasBeenSet;
      return ret;
    }

    public boolean equals(Object other) 
    {
    
    if (this==other)
    {
        return true;
    }
        
        // After the reference check, an object missing any of the three key flags equals nothing
        // else, not even another default-constructed instance.
        if (!hasIdentity())
          {
            return false;
          }
       
       
        // Only NodePersonalHistoryValue instances can match here, so this method never finds a
        // plain light value equal.
        if ( other instanceof NodePersonalHistoryValue )
        {
            NodePersonalHistoryValue that = (NodePersonalHistoryValue) other;
            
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

      
            // isIdentical adds availableFor and the node to the three key fields, so equality
            // covers all five attributes.
            lEquals = lEquals && isIdentical(that);
       
            return lEquals;
        }
        else
        {
            return false;
        }
    }

     /**
      * Compares the non-key data without checking the set flags. The node is compared with
      * NodeLightValue's own equals, and null matches only null.
      */
     public boolean isIdentical(Object other) 
    {
        if ( other instanceof NodePersonalHistoryValue )
        {
            NodePersonalHistoryValue that = (NodePersonalHistoryValue) other;
            

            boolean lEquals = true;

                        if( this.availableFor == null )
            {
                lEquals = lEquals && ( that.availableFor == null );
            }
            else
            {
                lEquals = lEquals && this.availableFor.equals( that.availableFor );
            }

                        if( this.Node == null )
            {
                lEquals = lEquals && ( that.Node == null );
            }
            else
            {
                lEquals = lEquals && this.Node.equals( that.Node );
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
        int result = 17;

            result = 37 * result + (nodeid != null ? nodeid.hashCode() : 0);
        result = 37 * result + (periodBegin != null ? periodBegin.hashCode() : 0);
        result = 37 * result + (periodEnd != null ? periodEnd.hashCode() : 0);
        result = 37 * result + (availableFor != null ? availableFor.hashCode() : 0);
        // The node joins the 17/37 fold, matching its part in isIdentical. With every field null
        // the result is 17 times 37 to the fifth, 1178847269, which still fits in an int.
        result = 37 * result + (Node != null ? Node.hashCode() : 0);

        return result ;
    }


        
}
