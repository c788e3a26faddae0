/*
 * Holds one platform record's id, operating system and architecture as plain serializable fields,
 * and converts it to and from the PlatformValue and PlatformLightValue holders. Each to-holder
 * getter lazily creates one cached holder and overwrites its three fields from this object on
 * every call, so all callers share that instance. The from-holder setters copy os and architecture
 * back but leave id as it is. equals and hashCode compare all three fields, with null matching
 * only null.
 */
package edu.byu.cs.ncl.dogma3.interfaces;

import java.io.Serializable;

import javax.ejb.EJBException;

public class PlatformData implements Serializable {

   private java.lang.Integer id;
   private java.lang.String os;
   private java.lang.String architecture;
 
   /**
    * Created on the first getPlatformValue call and reused afterwards, so a holder kept from an
    * earlier call is overwritten when the getter runs again.
    */
   private PlatformValue PlatformValue = null;
   
   public PlatformValue getPlatformValue() {
      if( PlatformValue  == null ) {
         PlatformValue = new PlatformValue();
      }
      // Any exception from the holder's setters is rethrown wrapped in an EJBException, which is
      // unchecked.
      try {
        PlatformValue.setId ( this.getId() );
        PlatformValue.setOs ( this.getOs() );
        PlatformValue.setArchitecture ( this.getArchitecture() );
      }
      catch ( Exception e ) {
         throw new EJBException(e);
      }
      return PlatformValue;
   }
   
   private PlatformLightValue PlatformLightValue = null;
   
   public PlatformLightValue getPlatformLightValue() {
      if( PlatformLightValue  == null ) {
         PlatformLightValue = new PlatformLightValue();
      }
      try {
        PlatformLightValue.setId ( this.getId() );
        PlatformLightValue.setOs ( this.getOs() );
        PlatformLightValue.setArchitecture ( this.getArchitecture() );
      }
      catch ( Exception e ) {
         throw new EJBException(e);
      }
      return PlatformLightValue;
   }
   
   /**
    * id is not copied, so the record's primary key stays what it was; os and architecture are
    * overwritten, nulls included.
    */
   public void setPlatformValue(PlatformValue valueHolder) {
      try {
        setOs(valueHolder.getOs());
        setArchitecture(valueHolder.getArchitecture());
      }
      catch ( Exception e ) {
         throw new EJBException(e);
      }
   }
   public void setPlatformLightValue(PlatformLightValue valueHolder) {
      try {
        setOs(valueHolder.getOs());
        setArchitecture(valueHolder.getArchitecture());
      }
      catch ( Exception e ) {
         throw new EJBException(e);
      }
   }


   public PlatformData(){}

   public PlatformData(java.lang.Integer id, java.lang.String os, java.lang.String architecture){
      setId(id);
      setOs(os);
      setArchitecture(architecture);
   }

   public PlatformData(PlatformData otherData){
      setId(otherData.getId());
      setOs(otherData.getOs());
      setArchitecture(otherData.getArchitecture());
   }

   //--- Primary key accessors
   public Integer getPrimaryKey() {
     // The primary key is the id itself, so it is null until an id is set.
     return getId();

   }

   //--- Field accessors
   public java.lang.Integer getId() {
     return this.id;
   }

   public void setId(java.lang.Integer id) {
     this.id = id;
   }

   public java.lang.String getOs() {
     return this.os;
   }

   public void setOs(java.lang.String os) {
     this.os = os;
   }

   public java.lang.String getArchitecture() {
     return this.architecture;
   }

   public void setArchitecture(java.lang.String architecture) {
     this.architecture = architecture;
   }

   //--- Utility methods
   public String toString() {
     StringBuffer str = new StringBuffer("{");
     str.append(new StringBuffer().append("id=").append(getId()).append(" ").append("os=").append(getOs()).append(" ").append("architecture=").append(getArchitecture()).toString());
     str.append('}');
     return(str.toString());
   }

   public boolean equals(Object pOther) {
      if (pOther instanceof PlatformData) {
         PlatformData lTest = (PlatformData) pOther;
         boolean lEquals = true;

         // A null field matches only a null field; otherwise String or Integer equals decides.
         if (this.id == null) {
            lEquals = lEquals && (lTest.id == null);
         } else {
             lEquals = lEquals && (this.id.equals(lTest.id));
         }
         if (this.os == null) {
            lEquals = lEquals && (lTest.os == null);
         } else {
             lEquals = lEquals && (this.os.equals(lTest.os));
         }
         if (this.architecture == null) {
            lEquals = lEquals && (lTest.architecture == null);
         } else {
             lEquals = lEquals && (this.architecture.equals(lTest.architecture));
         }
         return lEquals;
     } else {
         return false;
     }
   }

   public int hashCode() {
      // Folds the three hash codes in a fixed order with multiplier 37 and null counted as 0; for
      // example id 5 with null os and architecture gives 37*17+5 = 634, then 37*634 = 23458, then
      // 37*23458 = 867946.
      int result = 17;
      result = 37*result + ((this.id != null) ? this.id.hashCode() : 0);
      result = 37*result + ((this.os != null) ? this.os.hashCode() : 0);
      result = 37*result + ((this.architecture != null) ? this.architecture.hashCode() : 0);
      return result;
   }

}
