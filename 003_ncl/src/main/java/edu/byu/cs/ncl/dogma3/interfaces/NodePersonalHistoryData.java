/*
 * Serializable holder for the four persistent attributes of a node personal history record:
 * nodeid, periodBegin, periodEnd and availableFor. It converts these to and from the two
 * value-object types. getPrimaryKey builds a NodePersonalHistoryPK from the first three
 * attributes. The value-object getters reuse one cached instance per type and refresh it from the
 * current fields on each call, while the value-object setters copy back only availableFor. Any
 * exception thrown during either conversion is rethrown wrapped in an EJBException.
 */
package edu.byu.cs.ncl.dogma3.interfaces;

import javax.ejb.EJBException;

public class NodePersonalHistoryData implements java.io.Serializable{  private java.lang.Integer nodeid;
   private java.lang.Long periodBegin;
   private java.lang.Long periodEnd;
   private java.lang.Integer availableFor;
   /**
    * Created on the first request and then reused, so every caller of getNodePersonalHistoryValue
    * receives the same object, overwritten with the current field values on each call.
    */
   private NodePersonalHistoryValue NodePersonalHistoryValue = null; 
 /**
  * Copies all four fields into the cached value, whose key setters also update its own embedded
  * primary key. Because the instance is shared, a caller that keeps it will see it change on the
  * next call.
  */
 public NodePersonalHistoryValue getNodePersonalHistoryValue() {
      if (NodePersonalHistoryValue ==  null) NodePersonalHistoryValue = new NodePersonalHistoryValue();
      try {
        NodePersonalHistoryValue.setNodeid (getNodeid());
        NodePersonalHistoryValue.setPeriodBegin (getPeriodBegin());
        NodePersonalHistoryValue.setPeriodEnd (getPeriodEnd());
        NodePersonalHistoryValue.setAvailableFor (getAvailableFor());
      } catch (Exception e) {
        // Any failure, including one from a setter, surfaces as an unchecked EJBException that
        // carries the original exception as its cause.
        throw new EJBException(e);
      }
      return NodePersonalHistoryValue;
    }

    /**
     * Separate cache for the light form, independent of the full-value cache, so one of each can
     * be handed out at the same time.
     */
    private NodePersonalHistoryLightValue NodePersonalHistoryLightValue = null;
    public NodePersonalHistoryLightValue getNodePersonalHistoryLightValue() {
      if(NodePersonalHistoryLightValue==null) {
        NodePersonalHistoryLightValue = new NodePersonalHistoryLightValue();
      }
      try{
        NodePersonalHistoryLightValue.setNodeid(getNodeid());
        NodePersonalHistoryLightValue.setPeriodBegin(getPeriodBegin());
        NodePersonalHistoryLightValue.setPeriodEnd(getPeriodEnd());
        NodePersonalHistoryLightValue.setAvailableFor(getAvailableFor());
      }catch(Exception e) {
        throw new EJBException(e);
      }
      return NodePersonalHistoryLightValue;
    }

    /**
     * Only availableFor is copied back; nodeid, periodBegin and periodEnd keep their current
     * values, so the key of this holder cannot be changed through a value object. A null
     * valueHolder raises a NullPointerException, which is rethrown as an EJBException.
     */
    public void setNodePersonalHistoryValue (NodePersonalHistoryValue valueHolder) {
      try {
        setAvailableFor (valueHolder.getAvailableFor());
      } catch (Exception e) {
        throw new EJBException(e);
      }
    }

    /**
     * Same rule as the full-value setter: only availableFor is taken from the light value.
     */
    public void setNodePersonalHistoryLightValue(NodePersonalHistoryLightValue valueHolder) {
      try{
        setAvailableFor(valueHolder.getAvailableFor());
      } catch(Exception e) {
        throw new EJBException(e);
      }
    }

    
    public NodePersonalHistoryData () {
    }

    
   public NodePersonalHistoryData(
        java.lang.Integer nodeid, 
        java.lang.Long periodBegin, 
        java.lang.Long periodEnd, 
        java.lang.Integer availableFor
   ) {
        this.setNodeid(nodeid);
        this.setPeriodBegin(periodBegin);
        this.setPeriodEnd(periodEnd);
        this.setAvailableFor(availableFor);
   }
   
 /**
  * Integer and Long are immutable, so sharing otherData's references is enough to make the two
  * holders independent.
  */
 public NodePersonalHistoryData(NodePersonalHistoryData otherData) {
        
        this.setNodeid(otherData.getNodeid());
        this.setPeriodBegin(otherData.getPeriodBegin());
        this.setPeriodEnd(otherData.getPeriodEnd());
        this.setAvailableFor(otherData.getAvailableFor());
        
   }

   
   /**
    * Returns primary key object which uniquely identify this entity.
    */
   public NodePersonalHistoryPK getPrimaryKey() {
     // A fresh key object is built on every call, so changing it does not affect this holder, and
     // later field changes do not reach a key that was already returned.
     NodePersonalHistoryPK pk = new NodePersonalHistoryPK(getNodeid(),
        getPeriodBegin(),
        getPeriodEnd()); 
     return pk;
   }

     public java.lang.Integer getNodeid()
   {
      return this.nodeid;
   }

   public void setNodeid( java.lang.Integer nodeid )
   {
      this.nodeid = nodeid;
   }

 public java.lang.Long getPeriodBegin()
   {
      return this.periodBegin;
   }

   public void setPeriodBegin( java.lang.Long periodBegin )
   {
      this.periodBegin = periodBegin;
   }

 public java.lang.Long getPeriodEnd()
   {
      return this.periodEnd;
   }

   public void setPeriodEnd( java.lang.Long periodEnd )
   {
      this.periodEnd = periodEnd;
   }

 public java.lang.Integer getAvailableFor()
   {
      return this.availableFor;
   }

   public void setAvailableFor( java.lang.Integer availableFor )
   {
      this.availableFor = availableFor;
   }



   public String toString()
   {
      StringBuffer str = new StringBuffer("{");
      // Example: nodeid 3, periodBegin 100, periodEnd 200 and a null availableFor give {nodeid=3
      // periodBegin=100 periodEnd=200 availableFor=null}.
      str.append(new StringBuffer().append("nodeid=").append(getNodeid()).append(" ").append("periodBegin=").append(getPeriodBegin()).append(" ").append("periodEnd=").append(getPeriodEnd()).append(" ").append("availableFor=").append(getAvailableFor()).toString());
      str.append('}');
      return str.toString();
   }

   /**
    * Compares all local fields; two <code>null</code> values count as equal.
    */
   public boolean equals(Object pOther) {
      // Null and any object that is not a NodePersonalHistoryData are unequal. Otherwise each
      // field must be null on both sides or equal by its own equals, and a single mismatch makes
      // the result false.
      if (pOther instanceof NodePersonalHistoryData) {  NodePersonalHistoryData lTest = (NodePersonalHistoryData) pOther;
            boolean lEquals = true;
             
   	   if (nodeid == null)
   	   {
          lEquals = lEquals && (lTest.nodeid == null);
        }
        else
        {
   	     lEquals = lEquals && nodeid.equals(lTest.nodeid);
   	   }
         
   	   if (periodBegin == null)
   	   {
          lEquals = lEquals && (lTest.periodBegin == null);
        }
        else
        {
   	     lEquals = lEquals && periodBegin.equals(lTest.periodBegin);
   	   }
         
   	   if (periodEnd == null)
   	   {
          lEquals = lEquals && (lTest.periodEnd == null);
        }
        else
        {
   	     lEquals = lEquals && periodEnd.equals(lTest.periodEnd);
   	   }
         
   	   if (availableFor == null)
   	   {
          lEquals = lEquals && (lTest.availableFor == null);
        }
        else
        {
   	     lEquals = lEquals && availableFor.equals(lTest.availableFor);
   	   }
         
   	   return lEquals;
   	 }
   	 else{
   	    return false;
   	 }
   }

   public int hashCode() {
     // Standard 17/37 fold over the same four fields that equals compares, with null counted as 0.
     // With every field null the result is 17 times 37 to the fourth, 31860737.
     int result = 17;
         result = 37 * result + (nodeid != null ? nodeid.hashCode() : 0);
       result = 37 * result + (periodBegin != null ? periodBegin.hashCode() : 0);
       result = 37 * result + (periodEnd != null ? periodEnd.hashCode() : 0);
       result = 37 * result + (availableFor != null ? availableFor.hashCode() : 0);
     return result ;
   }



   
 }
