/*
 * Declares the abstract container-managed entity for a permission, holding an id and a description
 * plus a users collection relationship. Every create path except the Data one draws the id from
 * the "permission.id" sequence and returns null so the container forms the Integer key from the
 * fields. The post-create methods are empty because no create path binds users. Holder conversion
 * is declared abstract for a subclass to supply.
 */
package edu.byu.cs.ncl.dogma3.ejb;

import edu.byu.cs.ncl.dogma3.interfaces.PermissionData;
import edu.byu.cs.ncl.dogma3.interfaces.PermissionLightValue;
import edu.byu.cs.ncl.dogma3.interfaces.PermissionValue;
import edu.byu.cs.ncl.dogma3.interfaces.SequenceSessionLocal;
import edu.byu.cs.ncl.dogma3.interfaces.SequenceSessionUtil;

/**   
 * Bean implementation class for Enterprise Bean: Permission
 */
public abstract class PermissionBean extends Object implements javax.ejb.EntityBean  {
         
   /**
    * Integer primary key, matching the Integer return type of the create methods.
    */
   public abstract java.lang.Integer getId();
   public abstract void setId(java.lang.Integer pk);

   
   public abstract java.lang.String getDescription();
   public abstract void setDescription(java.lang.String description);
   /**
    * Get relationship role users
    */
   public abstract java.util.Collection getUsers();
   /**
    * Set relationship role users
    */
   public abstract void setUsers(java.util.Collection users);

   
   
   /**
    * Draws only the id, converting the next sequence number to Integer through its decimal string,
    * and leaves the description unset. A naming failure becomes a CreateException with only the
    * message.
    */
   public java.lang.Integer ejbCreate()
         throws javax.ejb.CreateException
   {
      try
      {
         SequenceSessionLocal sequenceGenerator = SequenceSessionUtil.getLocalHome().create();
         setId(new java.lang.Integer(Integer.toString(
               sequenceGenerator.getNextSequenceNumber("permission.id"))));
      }
      catch (javax.naming.NamingException e)
      {
         throw new javax.ejb.CreateException(e.getMessage());
      }
      return null;
   } 

   
   
   public void ejbPostCreate()
      throws javax.ejb.CreateException {}
   
   /**
    * Makes the same id draw as the no-argument create, then stores the description.
    */
   public java.lang.Integer ejbCreate(java.lang.String description)
         throws javax.ejb.CreateException
   {
      try
      {
         SequenceSessionLocal sequenceGenerator = edu.byu.cs.ncl.dogma3.interfaces.SequenceSessionUtil.getLocalHome().create();
         setId(new java.lang.Integer(Integer.toString(
               sequenceGenerator.getNextSequenceNumber("permission.id"))));
      }
      catch (javax.naming.NamingException e)
      {
         throw new javax.ejb.CreateException(e.getMessage());
      }
      setDescription(description);
      return null;
   } 

   
   
   public void ejbPostCreate(java.lang.String description)
      throws javax.ejb.CreateException {}
   
   /**
    * Draws no sequence number on this path and passes the holder to the subclass's setData.
    */
   public java.lang.Integer ejbCreate(PermissionData dataHolder)
         throws javax.ejb.CreateException
   {
      setData(dataHolder);
      return null;
   } 

   
   
   public void ejbPostCreate(PermissionData dataHolder)
      throws javax.ejb.CreateException {}
   
   public abstract PermissionData getData();

   
   public abstract void setData(PermissionData dataHolder);

   public abstract PermissionLightValue getPermissionLightValue();
   
   public abstract void setPermissionLightValue(PermissionLightValue value);

   public abstract PermissionValue getPermissionValue();
   
   public abstract void setPermissionValue(PermissionValue value);

   /**
    * Copies only the description; the id and users are not included.
    */
   public PermissionValue getValueObject() {
      PermissionValue dataHolder = new PermissionValue();

      dataHolder.setDescription(getDescription());

      return dataHolder;
   }

   /**
    * Draws a fresh id from the sequence rather than taking one from the holder, then copies the
    * description.
    */
   public java.lang.Integer ejbCreate(PermissionLightValue dataHolder)
         throws javax.ejb.CreateException
   {
      try {
	   SequenceSessionLocal sequenceGenerator = SequenceSessionUtil.getLocalHome().create();
              setId(new java.lang.Integer(Integer.toString(
                    sequenceGenerator.getNextSequenceNumber("permission.id"))));
      }
      catch (javax.naming.NamingException e)
      {
         throw new javax.ejb.CreateException(e.getMessage());
      }
      setDescription(dataHolder.getDescription()); 

      return null;
   }

   /**
    * No create path binds users, so nothing happens after creation.
    */
   public void ejbPostCreate(PermissionLightValue dataHolder) throws javax.ejb.CreateException {}
}
