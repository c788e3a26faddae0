/*
 * Carries a platform's id, os and architecture plus a flag per field recording whether it was ever
 * set, and keeps pk in step with id. Identity rests on the id flag: equals returns false for any
 * object whose id was never set, unless both references are the same object, and otherwise
 * compares id and, through isIdentical, os and architecture. hashCode ignores the flags.
 */
package edu.byu.cs.ncl.dogma3.interfaces;

import java.io.Serializable;

public class PlatformLightValue implements Serializable {

   private Integer id;
   private boolean idHasBeenSet = false;
   private String os;
   private boolean osHasBeenSet = false;
   private String architecture;
   private boolean architectureHasBeenSet = false;
   

   /**
    * Mirror of id; setId and setPrimaryKey both write it, so these setters keep the two equal.
    */
   private Integer pk;

   public PlatformLightValue() {}

   public PlatformLightValue(Integer id, String os, String architecture) {
      this.id = id;
      this.idHasBeenSet = true;
      this.os = os;
      this.osHasBeenSet = true;
      this.architecture = architecture;
      this.architectureHasBeenSet = true;
      // Both constructors mark all three fields as set even when given nulls, so an instance built
      // this way always has identity.
      this.pk = this.getId();
   }

   public PlatformLightValue(PlatformLightValue otherValue) {
      this.id = otherValue.id;
      this.idHasBeenSet = true;
      this.os = otherValue.os;
      this.osHasBeenSet = true;
      this.architecture = otherValue.architecture;
      this.architectureHasBeenSet = true;
      this.pk = this.getId();
   }

   public Integer getPrimaryKey() {
      return pk;
   }
   /**
    * Sets pk, then setId writes id and sets pk again to the same value.
    */
   public void setPrimaryKey(Integer pk) {
      this.pk = pk;
      this.setId(pk);
   }

   

   public Integer getId() {
      return this.id;
   }
   public void setId(Integer id) {
      this.id = id;
      this.idHasBeenSet = true;
      this.pk = id;
   }
   public boolean idHasBeenSet() {
      return idHasBeenSet;
   }
   public String getOs() {
      return this.os;
   }
   public void setOs(String os) {
      this.os = os;
      this.osHasBeenSet = true;
   }
   public boolean osHasBeenSet() {
      return osHasBeenSet;
   }
   public String getArchitecture() {
      return this.architecture;
   }
   public void setArchitecture(String architecture) {
      this.architecture = architecture;
      this.architectureHasBeenSet = true;
   }
   public boolean architectureHasBeenSet() {
      return architectureHasBeenSet;
   }

   public String toString() {
      StringBuffer str = new StringBuffer("{");
      str.append(new StringBuffer().append("id=").append( getId() ).append(" ").append("os=").append( getOs() ).append(" ").append("architecture=").append( getArchitecture() ).toString());
      str.append('}');
      return(str.toString());
   }

   protected boolean hasIdentity() {
      return idHasBeenSet;
   }

   public boolean equals(Object other) {
      if( this == other ) {
        return true;
      }
      // A default-constructed instance with no setId call is unequal to everything but itself,
      // even to another instance holding the same nulls.
      if( !hasIdentity() ) {
         return false;
      }
      if(other instanceof PlatformLightValue) {
         PlatformLightValue that = (PlatformLightValue) other;
         if( !that.hasIdentity() ) {
            return false;
         }
         boolean lEquals = true;

         if( this.id == null ) {
            lEquals = lEquals && ( that.id == null );
         } else {
            lEquals = lEquals && ( this.id.equals( that.id ) );
         }
         // isIdentical compares only os and architecture, so equals needs both the id check above
         // and this one.
         lEquals = lEquals && this.isIdentical( that );
         return lEquals;
      }
      return false;
   }

	public boolean isIdentical(Object other)
	{
		if(other instanceof PlatformLightValue)
		{
		PlatformLightValue that = (PlatformLightValue) other;
		boolean lEquals = true;

		if (this.os == null) {
		   lEquals = lEquals && (that.os == null);
		} else {
		    lEquals = lEquals && (this.os.equals(that.os));
		}
		if (this.architecture == null) {
		   lEquals = lEquals && (that.architecture == null);
		} else {
		    lEquals = lEquals && (this.architecture.equals(that.architecture));
		}
		return lEquals;
		}
		return false;
	}


   /**
    * Uses the same three fields as equals, so equal instances get equal hash codes; with all
    * fields null the result is 17*37*37*37 = 861101.
    */
   public int hashCode() {
      int result = 17;
      result = 37*result + ((this.id != null) ? this.id.hashCode() : 0);
      result = 37*result + ((this.os != null) ? this.os.hashCode() : 0);
      result = 37*result + ((this.architecture != null) ? this.architecture.hashCode() : 0);
      return result;
   }
}
