/*
 * Serializable holder for one node's columns: id, address, processor count, clock speed, platform
 * id, free space and last check-in time. It converts to and from NodeValue and NodeLightValue.
 * Each getter fills a value object kept in a field and hands back that same object. Each setter
 * copies every column except id into this holder. equals and hashCode cover the seven columns
 * only, and the primary key is just the id.
 */
package edu.byu.cs.ncl.dogma3.interfaces;

import java.io.Serializable;
import java.sql.Timestamp;

import javax.ejb.EJBException;

public class NodeData
   implements Serializable
{
   private Integer id;
   private String address;
   private Integer processors;
   private Integer mhz;
   private Integer platformid;
   private Integer freeSpace;
   private Timestamp lastCheckin;


   /**
    * Cached target of getNodeValue, created on first call and reused afterwards; the field shares
    * its type's name.
    */
   private NodeValue NodeValue = null;

   /**
    * Copies all seven columns, id included, into the cached object and returns it. Every call
    * therefore returns the same instance and overwrites changes a caller made to one obtained
    * earlier. Any exception from a setter is rethrown wrapped in the unchecked EJBException.
    */
   public NodeValue getNodeValue() {
      if(NodeValue == null) {
         NodeValue = new NodeValue();
      }

      try
      {
        NodeValue.setId(getId());
        NodeValue.setAddress(getAddress());
        NodeValue.setProcessors(getProcessors());
        NodeValue.setMhz(getMhz());
        NodeValue.setPlatformid(getPlatformid());
        NodeValue.setFreeSpace(getFreeSpace());
        NodeValue.setLastCheckin(getLastCheckin());
      }
      catch (Exception e)
      {
         throw new EJBException(e);
      }
      return NodeValue;
   }


   /**
    * Cached target of getNodeLightValue, built lazily and kept separate from the NodeValue cache.
    */
   private NodeLightValue NodeLightValue = null;

   /**
    * Same refresh-and-return-cached pattern as getNodeValue, over the same seven columns.
    */
   public NodeLightValue getNodeLightValue() {
      if(NodeLightValue == null) {
         NodeLightValue = new NodeLightValue();
      }

      try
      {
        NodeLightValue.setId(getId());
        NodeLightValue.setAddress(getAddress());
        NodeLightValue.setProcessors(getProcessors());
        NodeLightValue.setMhz(getMhz());
        NodeLightValue.setPlatformid(getPlatformid());
        NodeLightValue.setFreeSpace(getFreeSpace());
        NodeLightValue.setLastCheckin(getLastCheckin());
      }
      catch (Exception e)
      {
         throw new EJBException(e);
      }
      return NodeLightValue;
   }


   /**
    * Copies six columns from the holder but not its id, so this holder keeps its key. A null
    * holder raises NullPointerException inside the try, which reaches the caller as an
    * EJBException.
    */
   public void setNodeValue(NodeValue valueHolder) {
      try
      {
        setAddress(valueHolder.getAddress());
        setProcessors(valueHolder.getProcessors());
        setMhz(valueHolder.getMhz());
        setPlatformid(valueHolder.getPlatformid());
        setFreeSpace(valueHolder.getFreeSpace());
        setLastCheckin(valueHolder.getLastCheckin());
      }
      catch (Exception e)
      {
         throw new EJBException(e);
      }
   }

   /**
    * Light counterpart of setNodeValue with the same rule: the id stays as it was.
    */
   public void setNodeLightValue(NodeLightValue valueHolder) {
      try
      {
        setAddress(valueHolder.getAddress());
        setProcessors(valueHolder.getProcessors());
        setMhz(valueHolder.getMhz());
        setPlatformid(valueHolder.getPlatformid());
        setFreeSpace(valueHolder.getFreeSpace());
        setLastCheckin(valueHolder.getLastCheckin());
      }
      catch (Exception e)
      {
         throw new EJBException(e);
      }
   }

   public NodeData() {
   }

   public NodeData(
      Integer id,
      String address,
      Integer processors,
      Integer mhz,
      Integer platformid,
      Integer freeSpace,
      Timestamp lastCheckin
   ){
      setId(id);
      setAddress(address);
      setProcessors(processors);
      setMhz(mhz);
      setPlatformid(platformid);
      setFreeSpace(freeSpace);
      setLastCheckin(lastCheckin);
   }

   /**
    * Copies the other holder's seven columns through the setters. The cached value objects are not
    * copied, so the new holder builds its own on first request.
    */
   public NodeData(NodeData otherData) {
      setId(otherData.getId());
      setAddress(otherData.getAddress());
      setProcessors(otherData.getProcessors());
      setMhz(otherData.getMhz());
      setPlatformid(otherData.getPlatformid());
      setFreeSpace(otherData.getFreeSpace());
      setLastCheckin(otherData.getLastCheckin());
   }

/**
 * The key is the id itself, null when no id has been set.
 */
public Integer getPrimaryKey() {
      return getId();
   }

   public Integer getId() {
   return id;
   }

   public void setId(Integer id) {
      this.id = id;
   }


   public String getAddress() {
   return address;
   }

   public void setAddress(String address) {
      this.address = address;
   }


   public Integer getProcessors() {
   return processors;
   }

   public void setProcessors(Integer processors) {
      this.processors = processors;
   }


   public Integer getMhz() {
   return mhz;
   }

   public void setMhz(Integer mhz) {
      this.mhz = mhz;
   }


   public Integer getPlatformid() {
   return platformid;
   }

   public void setPlatformid(Integer platformid) {
      this.platformid = platformid;
   }


   public Integer getFreeSpace() {
   return freeSpace;
   }

   public void setFreeSpace(Integer freeSpace) {
      this.freeSpace = freeSpace;
   }


   public Timestamp getLastCheckin() {
   return lastCheckin;
   }

   public void setLastCheckin(Timestamp lastCheckin) {
      this.lastCheckin = lastCheckin;
   }



   /**
    * Prints the seven columns in declaration order, e.g. {id=3 address=null ... lastCheckin=null};
    * the cached value objects are left out.
    */
   public String toString() {
      StringBuffer str = new StringBuffer("{");
      str.append(
      new StringBuffer()
      .append("id=").append(getId())
      .append(" ")
      .append("address=").append(getAddress())
      .append(" ")
      .append("processors=").append(getProcessors())
      .append(" ")
      .append("mhz=").append(getMhz())
      .append(" ")
      .append("platformid=").append(getPlatformid())
      .append(" ")
      .append("freeSpace=").append(getFreeSpace())
      .append(" ")
      .append("lastCheckin=").append(getLastCheckin())
      .toString()
      );
      str.append('}');
      return str.toString();
   }

   /**
    * Compares the seven columns null-safely, a null matching only a null. The cached value objects
    * do not count, and a non-NodeData or null argument gives false.
    */
   public boolean equals(Object pOther)
   {
      if (pOther instanceof NodeData)
      {
         NodeData lTest = (NodeData) pOther;
         boolean lEquals = true;
         
         if( this.id == null )
         {
            lEquals = lEquals && lTest.id == null;
         }
         else
         {
            lEquals = lEquals && this.id.equals( lTest.id );
         }
         if( this.address == null )
         {
            lEquals = lEquals && lTest.address == null;
         }
         else
         {
            lEquals = lEquals && this.address.equals( lTest.address );
         }
         if( this.processors == null )
         {
            lEquals = lEquals && lTest.processors == null;
         }
         else
         {
            lEquals = lEquals && this.processors.equals( lTest.processors );
         }
         if( this.mhz == null )
         {
            lEquals = lEquals && lTest.mhz == null;
         }
         else
         {
            lEquals = lEquals && this.mhz.equals( lTest.mhz );
         }
         if( this.platformid == null )
         {
            lEquals = lEquals && lTest.platformid == null;
         }
         else
         {
            lEquals = lEquals && this.platformid.equals( lTest.platformid );
         }
         if( this.freeSpace == null )
         {
            lEquals = lEquals && lTest.freeSpace == null;
         }
         else
         {
            lEquals = lEquals && this.freeSpace.equals( lTest.freeSpace );
         }
         if( this.lastCheckin == null )
         {
            lEquals = lEquals && lTest.lastCheckin == null;
         }
         else
         {
            lEquals = lEquals && this.lastCheckin.equals( lTest.lastCheckin );
         }

         return lEquals;
      }
      else
      {
         return false;
      }


   }

   /**
    * Folds the seven columns into 17 by multiply-by-37-then-add, a null column adding 0. With id 3
    * the first step gives 37*17+3 = 632. It reads the same fields as equals, so equal holders hash
    * alike.
    */
   public int hashCode()
   {
      int result = 17;
      result = 37*result + ((this.id != null) ? this.id.hashCode() : 0);
      result = 37*result + ((this.address != null) ? this.address.hashCode() : 0);
      result = 37*result + ((this.processors != null) ? this.processors.hashCode() : 0);
      result = 37*result + ((this.mhz != null) ? this.mhz.hashCode() : 0);
      result = 37*result + ((this.platformid != null) ? this.platformid.hashCode() : 0);
      result = 37*result + ((this.freeSpace != null) ? this.freeSpace.hashCode() : 0);
      result = 37*result + ((this.lastCheckin != null) ? this.lastCheckin.hashCode() : 0);

      return result;
   }
}
