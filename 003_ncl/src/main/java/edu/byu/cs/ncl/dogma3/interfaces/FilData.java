/*
 * Holds a fil row's id, name, url and hash as a serializable bean whose primary key is the id
 * alone. Equality and hashing cover all four fields and accept nulls. It fills FilValue and
 * FilLightValue holders that are created once and refilled on every get. From those holders it
 * takes back only name, url and hash, and leaves the id as it was.
 */
package edu.byu.cs.ncl.dogma3.interfaces;

import java.io.Serializable;

import javax.ejb.EJBException;

/**
 * Data object for the fil entity.
 */
public class FilData
      implements Serializable
{
   private Integer id;

   private String name;

   private String url;

   private String hash;

   public FilData ()
   {
   }

   public FilData (
         java.lang.Integer id,
         java.lang.String name,
         java.lang.String url,
         java.lang.String hash)
   {
      super ();
      setId (id) ;
      setName (name) ;
      setUrl (url) ;
      setHash (hash) ;
   }

   /**
    * Copies through the getters; a null otherData throws NullPointerException.
    */
   public FilData (FilData otherData)
   {
      super ();
      setId (otherData.getId()) ;
      setName (otherData.getName()) ;
      setUrl (otherData.getUrl()) ;
      setHash (otherData.getHash()) ;
   }

   /**
    * Returns the Integer id itself, which is null until setId or a constructor assigns one.
    */
   public Integer getPrimaryKey ()
   {
      return getId();
   }

   /** Getter for Id */
   public Integer getId ()
   {
      return id;
   }

   /** Setter for Id */
   public void setId (Integer id)
   {
      this.id = id;
   }

   /** Getter for Name */
   public String getName ()
   {
      return name;
   }

   /** Setter for Name */
   public void setName (String name)
   {
      this.name = name;
   }

   /** Getter for Url */
   public String getUrl ()
   {
      return url;
   }

   /** Setter for Url */
   public void setUrl (String url)
   {
      this.url = url;
   }

   /** Getter for Hash */
   public String getHash ()
   {
      return hash;
   }

   /** Setter for Hash */
   public void setHash (String hash)
   {
      this.hash = hash;
   }

   public String toString ()
   {
      // Id 4, name a, url null and hash h print as {id=4 name=a url=null hash=h}.
      StringBuffer str = new StringBuffer ("{");
      str.append (
         new StringBuffer()
            .append("id=").append(getId()).append(" ")
            .append("name=").append(getName()).append(" ")
            .append("url=").append(getUrl()).append(" ")
            .append("hash=").append(getHash()).toString());
      str.append ('}');
      return str.toString ();
   }

   public boolean equals (Object pOther)
   {
      if (pOther instanceof FilData)
      {
         FilData lTest = (FilData) pOther;
         boolean lEquals = true;

         // For each field, null matches only null; otherwise the field's equals decides, and one
         // mismatch makes the result false.
         if (id == null)
         {
            lEquals = lEquals && (lTest.id == null);
         }
         else
         {
            lEquals = lEquals && id.equals( lTest.id );
         }

         if (name == null)
         {
            lEquals = lEquals && (lTest.name == null);
         }
         else
         {
            lEquals = lEquals && name.equals( lTest.name );
         }

         if (url == null)
         {
            lEquals = lEquals && (lTest.url == null);
         }
         else
         {
            lEquals = lEquals && url.equals( lTest.url );
         }

         if (hash == null)
         {
            lEquals = lEquals && (lTest.hash == null);
         }
         else
         {
            lEquals = lEquals && hash.equals( lTest.hash );
         }

         return lEquals;
      }
      else
      {
         return false;
      }
   }

   public int hashCode ()
   {
      // Multiply by 37, then add each field's hash, with null as 0: id 1 and all other fields null
      // give 17*37+1=630, then 23310, 862470 and 31911390.
      int result = 17;

      result = 37 * result + ((id != null) ? id.hashCode () : 0);
      result = 37 * result + ((name != null) ? name.hashCode () : 0);
      result = 37 * result + ((url != null) ? url.hashCode () : 0);
      result = 37 * result + ((hash != null) ? hash.hashCode () : 0);

      return result;
   }

   /**
    * The holder is reused and, since it is not transient, is serialized with this object.
    */
   private FilValue FilValue = null;

   public FilValue getFilValue ()
   {
      // Created on first use; later calls return the same instance after writing the current four
      // fields into it, so earlier results change too. Setter exceptions come back wrapped in
      // EJBException.
      if (FilValue == null)
      {
         FilValue = new FilValue ();
      }
      try
      {
         FilValue.setId (this.getId());
         FilValue.setName (this.getName());
         FilValue.setUrl (this.getUrl());
         FilValue.setHash (this.getHash());
      }
      catch (Exception e)
      {
         throw new EJBException (e);
      }
      return FilValue;
   }


   private FilLightValue FilLightValue = null;

   public FilLightValue getFilLightValue ()
   {
      // Same reuse pattern as getFilValue, using its own separate holder.
      if (FilLightValue == null)
      {
         FilLightValue = new FilLightValue ();
      }
      try
      {
         FilLightValue.setId (this.getId());
         FilLightValue.setName (this.getName());
         FilLightValue.setUrl (this.getUrl());
         FilLightValue.setHash (this.getHash());
      }
      catch (Exception e)
      {
         throw new EJBException (e);
      }
      return FilLightValue;
   }


   public void setFilValue (FilValue valueHolder)
   {
      // The id is the key and is not copied. The three fields are set in order, so if a later
      // getter throws, the earlier fields have already changed. A null valueHolder fails at the
      // first getter, and the error is wrapped in EJBException.
      try
      {
         // only non-identity values
         setName (valueHolder.getName());
         setUrl (valueHolder.getUrl());
         setHash (valueHolder.getHash());
      }
      catch (Exception e)
      {
         throw new EJBException (e);
      }
   }

   public void setFilLightValue (FilLightValue valueHolder)
   {
      // Same as setFilValue, but reading from the light holder.
      try
      {
         // only non-identity values
         setName (valueHolder.getName());
         setUrl (valueHolder.getUrl());
         setHash (valueHolder.getHash());
      }
      catch (Exception e)
      {
         throw new EJBException (e);
      }
   }

}
