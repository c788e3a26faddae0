/*
 * Holds a command row's job id, platform id and command text as a plain serializable bean. The two
 * ids together make its CommandPK, which getPrimaryKey builds fresh on each call. Equality and
 * hashing cover all three fields and accept nulls. It converts to CommandValue and
 * CommandLightValue through cached holders that are refilled on every get. It takes back only the
 * command text from them and leaves the key fields as they were.
 */
package edu.byu.cs.ncl.dogma3.interfaces;

import java.io.Serializable;

import javax.ejb.EJBException;

/**
 * Data object for the command entity.
 */
public class CommandData
      implements Serializable
{
   private Integer jobid;

   private Integer platformid;

   private String command;

   public CommandData ()
   {
   }

   public CommandData (
         java.lang.Integer jobid,
         java.lang.Integer platformid,
         java.lang.String command)
   {
      super ();
      setJobid (jobid) ;
      setPlatformid (platformid) ;
      setCommand (command) ;
   }

   /**
    * Copies field by field through the getters; a null otherData throws NullPointerException.
    */
   public CommandData (CommandData otherData)
   {
      super ();
      setJobid (otherData.getJobid()) ;
      setPlatformid (otherData.getPlatformid()) ;
      setCommand (otherData.getCommand()) ;
   }

   /**
    * A new key object is built on each call, so changing the returned key does not change this
    * data object.
    */
   public CommandPK getPrimaryKey ()
   {
      CommandPK pk = new CommandPK (getJobid() , getPlatformid());
      return pk;
   }

   /** Getter for Jobid */
   public Integer getJobid ()
   {
      return jobid;
   }

   /** Setter for Jobid */
   public void setJobid (Integer jobid)
   {
      this.jobid = jobid;
   }

   /** Getter for Platformid */
   public Integer getPlatformid ()
   {
      return platformid;
   }

   /** Setter for Platformid */
   public void setPlatformid (Integer platformid)
   {
      this.platformid = platformid;
   }

   /** Getter for Command */
   public String getCommand ()
   {
      return command;
   }

   /** Setter for Command */
   public void setCommand (String command)
   {
      this.command = command;
   }

   public String toString ()
   {
      // With jobid 1, platformid 2 and command ls the result is {jobid=1 platformid=2 command=ls};
      // null fields print as null.
      StringBuffer str = new StringBuffer ("{");
      str.append (
         new StringBuffer()
            .append("jobid=").append(getJobid()).append(" ")
            .append("platformid=").append(getPlatformid()).append(" ")
            .append("command=").append(getCommand()).toString());
      str.append ('}');
      return str.toString ();
   }

   public boolean equals (Object pOther)
   {
      if (pOther instanceof CommandData)
      {
         CommandData lTest = (CommandData) pOther;
         boolean lEquals = true;

         // A null field matches only a null field on the other side; otherwise Integer or String
         // equals decides, and one mismatch makes the result false.
         if (jobid == null)
         {
            lEquals = lEquals && (lTest.jobid == null);
         }
         else
         {
            lEquals = lEquals && jobid.equals( lTest.jobid );
         }

         if (platformid == null)
         {
            lEquals = lEquals && (lTest.platformid == null);
         }
         else
         {
            lEquals = lEquals && platformid.equals( lTest.platformid );
         }

         if (command == null)
         {
            lEquals = lEquals && (lTest.command == null);
         }
         else
         {
            lEquals = lEquals && command.equals( lTest.command );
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
      // Each step multiplies by 37 and adds the field's hash, with null counting as 0: jobid 1,
      // platformid 2 and a null command give 17*37+1=630, then 630*37+2=23312, then
      // 23312*37=862544.
      int result = 17;

      result = 37 * result + ((jobid != null) ? jobid.hashCode () : 0);
      result = 37 * result + ((platformid != null) ? platformid.hashCode () : 0);
      result = 37 * result + ((command != null) ? command.hashCode () : 0);

      return result;
   }

   /**
    * The holder is reused across calls and, since it is not transient, is serialized with this
    * object.
    */
   private CommandValue CommandValue = null;

   public CommandValue getCommandValue ()
   {
      // The same instance is returned each time, overwritten with the current fields, so a caller
      // holding an earlier result sees it change; any exception from its setters is rethrown as
      // EJBException.
      if (CommandValue == null)
      {
         CommandValue = new CommandValue ();
      }
      try
      {
         CommandValue.setJobid (this.getJobid());
         CommandValue.setPlatformid (this.getPlatformid());
         CommandValue.setCommand (this.getCommand());
      }
      catch (Exception e)
      {
         throw new EJBException (e);
      }
      return CommandValue;
   }


   private CommandLightValue CommandLightValue = null;

   public CommandLightValue getCommandLightValue ()
   {
      if (CommandLightValue == null)
      {
         CommandLightValue = new CommandLightValue ();
      }
      try
      {
         CommandLightValue.setJobid (this.getJobid());
         CommandLightValue.setPlatformid (this.getPlatformid());
         CommandLightValue.setCommand (this.getCommand());
      }
      catch (Exception e)
      {
         throw new EJBException (e);
      }
      return CommandLightValue;
   }


   public void setCommandValue (CommandValue valueHolder)
   {
      // Jobid and platformid form the key and are left alone; a null valueHolder raises
      // NullPointerException, which the catch wraps in EJBException.
      try
      {
         // only non-identity values
         setCommand (valueHolder.getCommand());
      }
      catch (Exception e)
      {
         throw new EJBException (e);
      }
   }

   public void setCommandLightValue (CommandLightValue valueHolder)
   {
      // Same as setCommandValue, but reading from the light holder.
      try
      {
         // only non-identity values
         setCommand (valueHolder.getCommand());
      }
      catch (Exception e)
      {
         throw new EJBException (e);
      }
   }

}
