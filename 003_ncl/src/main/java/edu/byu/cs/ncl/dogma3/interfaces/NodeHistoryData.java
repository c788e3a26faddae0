/*
 * Serializable holder for one node-history record: the start and end of a period and a CPU count,
 * keyed by the pair of period bounds. On request it fills cached NodeHistoryValue and
 * NodeHistoryLightValue objects. It reads back only the CPU count from them, leaving the key
 * fields alone. equals and hashCode cover all three fields.
 */
package edu.byu.cs.ncl.dogma3.interfaces;

import java.io.Serializable;

import javax.ejb.EJBException;

public class NodeHistoryData
   implements Serializable
{
   private Long periodBegin;
   private Long periodEnd;
   private Integer cpus;


   /**
    * Created on the first call to getNodeHistoryValue and reused, so each call refreshes and
    * returns the same object.
    */
   private NodeHistoryValue NodeHistoryValue = null;

   /**
    * Writes both period bounds and cpus into the cached object; any exception is wrapped in
    * EJBException.
    */
   public NodeHistoryValue getNodeHistoryValue() {
      if(NodeHistoryValue == null) {
         NodeHistoryValue = new NodeHistoryValue();
      }

      try
      {
        NodeHistoryValue.setPeriodBegin(getPeriodBegin());
        NodeHistoryValue.setPeriodEnd(getPeriodEnd());
        NodeHistoryValue.setCpus(getCpus());
      }
      catch (Exception e)
      {
         throw new EJBException(e);
      }
      return NodeHistoryValue;
   }


   private NodeHistoryLightValue NodeHistoryLightValue = null;

   public NodeHistoryLightValue getNodeHistoryLightValue() {
      if(NodeHistoryLightValue == null) {
         NodeHistoryLightValue = new NodeHistoryLightValue();
      }

      try
      {
        NodeHistoryLightValue.setPeriodBegin(getPeriodBegin());
        NodeHistoryLightValue.setPeriodEnd(getPeriodEnd());
        NodeHistoryLightValue.setCpus(getCpus());
      }
      catch (Exception e)
      {
         throw new EJBException(e);
      }
      return NodeHistoryLightValue;
   }


   /**
    * Only cpus is taken from the holder. The period bounds form the primary key and stay
    * untouched, so a holder with different bounds cannot move this record. A null holder surfaces
    * as an EJBException.
    */
   public void setNodeHistoryValue(NodeHistoryValue valueHolder) {
      try
      {
        setCpus(valueHolder.getCpus());
      }
      catch (Exception e)
      {
         throw new EJBException(e);
      }
   }

   public void setNodeHistoryLightValue(NodeHistoryLightValue valueHolder) {
      try
      {
        setCpus(valueHolder.getCpus());
      }
      catch (Exception e)
      {
         throw new EJBException(e);
      }
   }

   public NodeHistoryData() {
   }

   public NodeHistoryData(
      Long periodBegin,
      Long periodEnd,
      Integer cpus
   ){
      setPeriodBegin(periodBegin);
      setPeriodEnd(periodEnd);
      setCpus(cpus);
   }

   /**
    * Copies the three fields; the cached value objects are not shared with the source.
    */
   public NodeHistoryData(NodeHistoryData otherData) {
      setPeriodBegin(otherData.getPeriodBegin());
      setPeriodEnd(otherData.getPeriodEnd());
      setCpus(otherData.getCpus());
   }

/**
 * Builds a new NodeHistoryPK from the two bounds on every call, so the key reflects the current
 * field values, nulls included.
 */
public NodeHistoryPK getPrimaryKey() {
      NodeHistoryPK pk = new NodeHistoryPK(
         getPeriodBegin(),
         getPeriodEnd()
      );
      return pk;
   }

   public Long getPeriodBegin() {
   return periodBegin;
   }

   public void setPeriodBegin(Long periodBegin) {
      this.periodBegin = periodBegin;
   }


   public Long getPeriodEnd() {
   return periodEnd;
   }

   public void setPeriodEnd(Long periodEnd) {
      this.periodEnd = periodEnd;
   }


   public Integer getCpus() {
   return cpus;
   }

   public void setCpus(Integer cpus) {
      this.cpus = cpus;
   }



   public String toString() {
      StringBuffer str = new StringBuffer("{");
      str.append(
      new StringBuffer()
      .append("periodBegin=").append(getPeriodBegin())
      .append(" ")
      .append("periodEnd=").append(getPeriodEnd())
      .append(" ")
      .append("cpus=").append(getCpus())
      .toString()
      );
      str.append('}');
      return str.toString();
   }

   /**
    * Null-safe comparison of all three fields. cpus counts too, so two records with the same key
    * but different CPU counts are unequal.
    */
   public boolean equals(Object pOther)
   {
      if (pOther instanceof NodeHistoryData)
      {
         NodeHistoryData lTest = (NodeHistoryData) pOther;
         boolean lEquals = true;
         
         if( this.periodBegin == null )
         {
            lEquals = lEquals && lTest.periodBegin == null;
         }
         else
         {
            lEquals = lEquals && this.periodBegin.equals( lTest.periodBegin );
         }
         if( this.periodEnd == null )
         {
            lEquals = lEquals && lTest.periodEnd == null;
         }
         else
         {
            lEquals = lEquals && this.periodEnd.equals( lTest.periodEnd );
         }
         if( this.cpus == null )
         {
            lEquals = lEquals && lTest.cpus == null;
         }
         else
         {
            lEquals = lEquals && this.cpus.equals( lTest.cpus );
         }

         return lEquals;
      }
      else
      {
         return false;
      }


   }

   /**
    * With both bounds null and cpus 4: 17, then 37*17 = 629, then 37*629 = 23273, then 37*23273+4
    * = 861105.
    */
   public int hashCode()
   {
      int result = 17;
      result = 37*result + ((this.periodBegin != null) ? this.periodBegin.hashCode() : 0);
      result = 37*result + ((this.periodEnd != null) ? this.periodEnd.hashCode() : 0);
      result = 37*result + ((this.cpus != null) ? this.cpus.hashCode() : 0);

      return result;
   }
}
