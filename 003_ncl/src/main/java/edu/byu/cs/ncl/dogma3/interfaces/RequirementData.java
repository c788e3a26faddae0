/*
 * Holds one requirement record's id, description, type and value as plain serializable fields, and
 * converts it to and from RequirementValue and RequirementLightValue. Each to-holder getter lazily
 * creates one cached holder and overwrites its four fields from this object on every call, so
 * every caller gets the same instance. The from-holder setters copy description, type and value
 * but not id. equals and hashCode cover all four fields, with null matching only null.
 */
package edu.byu.cs.ncl.dogma3.interfaces;

import java.io.Serializable;

import javax.ejb.EJBException;

public class RequirementData implements Serializable {

   private java.lang.Integer id;
   private java.lang.String description;
   private java.lang.String type;
   private java.lang.String value;
 
   /**
    * Created on first use and reused, so a holder kept from an earlier call changes when the
    * getter runs again.
    */
   private RequirementValue RequirementValue = null;
   
   public RequirementValue getRequirementValue() {
      if( RequirementValue  == null ) {
         RequirementValue = new RequirementValue();
      }
      try {
        RequirementValue.setId ( this.getId() );
        RequirementValue.setDescription ( this.getDescription() );
        RequirementValue.setType ( this.getType() );
        RequirementValue.setValue ( this.getValue() );
      }
      catch ( Exception e ) {
         // Any exception from the holder's setters is rethrown wrapped in the unchecked
         // EJBException.
         throw new EJBException(e);
      }
      return RequirementValue;
   }
   
   private RequirementLightValue RequirementLightValue = null;
   
   public RequirementLightValue getRequirementLightValue() {
      if( RequirementLightValue  == null ) {
         RequirementLightValue = new RequirementLightValue();
      }
      try {
        RequirementLightValue.setId ( this.getId() );
        RequirementLightValue.setDescription ( this.getDescription() );
        RequirementLightValue.setType ( this.getType() );
        RequirementLightValue.setValue ( this.getValue() );
      }
      catch ( Exception e ) {
         throw new EJBException(e);
      }
      return RequirementLightValue;
   }
   
   /**
    * id is kept, so the record's primary key is unchanged; a null valueHolder causes a
    * NullPointerException inside the try, which is rethrown as an EJBException.
    */
   public void setRequirementValue(RequirementValue valueHolder) {
      try {
        setDescription(valueHolder.getDescription());
        setType(valueHolder.getType());
        setValue(valueHolder.getValue());
      }
      catch ( Exception e ) {
         throw new EJBException(e);
      }
   }
   public void setRequirementLightValue(RequirementLightValue valueHolder) {
      try {
        setDescription(valueHolder.getDescription());
        setType(valueHolder.getType());
        setValue(valueHolder.getValue());
      }
      catch ( Exception e ) {
         throw new EJBException(e);
      }
   }


   public RequirementData(){}

   /**
    * Goes through the setters, so any change to a setter also applies to construction.
    */
   public RequirementData(java.lang.Integer id, java.lang.String description, java.lang.String type, java.lang.String value){
      setId(id);
      setDescription(description);
      setType(type);
      setValue(value);
   }

   public RequirementData(RequirementData otherData){
      setId(otherData.getId());
      setDescription(otherData.getDescription());
      setType(otherData.getType());
      setValue(otherData.getValue());
   }

   //--- Primary key accessors
   public Integer getPrimaryKey() {
     // The primary key is just the id and is null until one is set.
     return getId();

   }

   //--- Field accessors
   public java.lang.Integer getId() {
     return this.id;
   }

   public void setId(java.lang.Integer id) {
     this.id = id;
   }

   public java.lang.String getDescription() {
     return this.description;
   }

   public void setDescription(java.lang.String description) {
     this.description = description;
   }

   public java.lang.String getType() {
     return this.type;
   }

   public void setType(java.lang.String type) {
     this.type = type;
   }

   public java.lang.String getValue() {
     return this.value;
   }

   public void setValue(java.lang.String value) {
     this.value = value;
   }

   //--- Utility methods
   public String toString() {
     // Renders as {id=... description=... type=... value=...}, with null fields printed as "null".
     StringBuffer str = new StringBuffer("{");
     str.append(new StringBuffer().append("id=").append(getId()).append(" ").append("description=").append(getDescription()).append(" ").append("type=").append(getType()).append(" ").append("value=").append(getValue()).toString());
     str.append('}');
     return(str.toString());
   }

   public boolean equals(Object pOther) {
      if (pOther instanceof RequirementData) {
         RequirementData lTest = (RequirementData) pOther;
         boolean lEquals = true;

         // Each field matches when both are null or when equals holds; anything that is not a
         // RequirementData, null included, is never equal.
         if (this.id == null) {
            lEquals = lEquals && (lTest.id == null);
         } else {
             lEquals = lEquals && (this.id.equals(lTest.id));
         }
         if (this.description == null) {
            lEquals = lEquals && (lTest.description == null);
         } else {
             lEquals = lEquals && (this.description.equals(lTest.description));
         }
         if (this.type == null) {
            lEquals = lEquals && (lTest.type == null);
         } else {
             lEquals = lEquals && (this.type.equals(lTest.type));
         }
         if (this.value == null) {
            lEquals = lEquals && (lTest.value == null);
         } else {
             lEquals = lEquals && (this.value.equals(lTest.value));
         }
         return lEquals;
     } else {
         return false;
     }
   }

   public int hashCode() {
      // Example: id 2 with the three strings null gives 37*17+2 = 631, then 37*631 = 23347,
      // 37*23347 = 863839 and 37*863839 = 31962043.
      int result = 17;
      result = 37*result + ((this.id != null) ? this.id.hashCode() : 0);
      result = 37*result + ((this.description != null) ? this.description.hashCode() : 0);
      result = 37*result + ((this.type != null) ? this.type.hashCode() : 0);
      result = 37*result + ((this.value != null) ? this.value.hashCode() : 0);
      return result;
   }

}
