/*
 * Carries a command's job id, platform id and command text, and records for each field whether a
 * constructor or setter has assigned it. A CommandPK is kept in step with the two ids: the id
 * setters write through to it, while the command setter leaves it alone. hasIdentity requires both
 * id flags, and equals rejects any object without them. After that, equals compares the ids and
 * hands the command text to isIdentical.
 */
package edu.byu.cs.ncl.dogma3.interfaces;

import java.io.Serializable;

/**
 * This is the Light Value Class.
 */
public class CommandLightValue
      implements Serializable
{

   private java.lang.Integer jobid;
   /**
    * Flags start false, and no method here sets one back to false.
    */
   private boolean jobidHasBeenSet = false;

   private Integer platformid;
   private boolean platformidHasBeenSet = false;

   private String command;
   private boolean commandHasBeenSet = false;


   /**
    * Every constructor assigns this key.
    */
   private CommandPK pk;

   public CommandPK getPrimaryKey ()
   {
      return pk;
   }

   public void setPrimaryKey (CommandPK pk)
   {
      // The id setters write back into the key just stored, so the caller's key instance is kept
      // and both id flags become true; a null pk throws NullPointerException at pk.jobid.
      this.pk = pk;
      setJobid (pk.jobid);
      setPlatformid (pk.platformid);
   }

   public CommandLightValue ()
   {
      // Ids stay null and unset, so hasIdentity is false until both setJobid and setPlatformid
      // have run.
      this.pk = new CommandPK ();
   }

   public CommandLightValue (
         java.lang.Integer jobid,
         java.lang.Integer platformid,
         java.lang.String command)
   {
      // Assigns the fields directly and marks all three as set, so the object has identity even
      // when the ids are null.
      this.jobid = jobid;
      this.jobidHasBeenSet = true;
      this.platformid = platformid;
      this.platformidHasBeenSet = true;
      this.command = command;
      this.commandHasBeenSet = true;
      this.pk = new CommandPK (getJobid(), getPlatformid());
   }

   public CommandLightValue (CommandLightValue otherValue)
   {
      // Reads otherValue's fields directly; the key is a new CommandPK and is not shared with
      // otherValue.
      this.jobid = otherValue.jobid;
      this.jobidHasBeenSet = true;
      this.platformid = otherValue.platformid;
      this.platformidHasBeenSet = true;
      this.command = otherValue.command;
      this.commandHasBeenSet = true;
      this.pk = new CommandPK (getJobid(), getPlatformid());
   }

   /** Getter for Jobid */
   public java.lang.Integer getJobid ()
   {
      return jobid;
   }

   /** Setter for Jobid */
   public void setJobid (java.lang.Integer jobid)
   {
      this.jobid = jobid;
      jobidHasBeenSet = true;
      // Keeps the key's jobid in step, which also clears the key's cached hash and string.
      pk.setJobid (jobid);
   }

   /** Access method for jobid.hasBeenSet */
   public boolean jobidHasBeenSet ()
   {
      return jobidHasBeenSet;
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
      platformidHasBeenSet = true;
      pk.setPlatformid (platformid);
   }

   /** Access method for platformid.hasBeenSet */
   public boolean platformidHasBeenSet ()
   {
      return platformidHasBeenSet;
   }

   /** Getter for Command */
   public java.lang.String getCommand ()
   {
      return command;
   }

   /** Setter for Command */
   public void setCommand (java.lang.String command)
   {
      this.command = command;
      // Command is not part of the key, so pk is untouched.
      commandHasBeenSet = true;
   }

   /** Access method for command.hasBeenSet */
   public boolean commandHasBeenSet ()
   {
      return commandHasBeenSet;
   }

   public String toString ()
   {
      StringBuffer str = new StringBuffer ("{");
      str.append (
         new StringBuffer()
            .append("jobid=").append(getJobid()).append(" ")
            .append("platformid=").append(getPlatformid()).append(" ")
            .append("command=").append(getCommand()).toString());
      str.append ('}');
      return str.toString ();
   }

   protected boolean hasIdentity ()
   {
      // Command is not checked here: identity means only that both ids have been assigned, and
      // null values count.
      boolean ret = true;
      ret = ret && jobidHasBeenSet;
      ret = ret && platformidHasBeenSet;
      return ret;
   }

   public boolean equals (Object other)
   {
      if (this == other)
      {
         return true;
      }
      // An object that never received both ids equals only itself, even when every field matches
      // another object's.
      if (!hasIdentity())
      {
         return false;
      }
      if (other instanceof CommandLightValue)
      {
         CommandLightValue that = (CommandLightValue) other;
         if (!that.hasIdentity())
         {
            return false;
         }
         boolean lEquals = true;
         // A null id matches only a null id.
         if (this.jobid == null)
         {
            lEquals = lEquals && (that.jobid == null);
         }
         else
         {
            lEquals = lEquals && this.jobid.equals( that.jobid );
         }
         if (this.platformid == null)
         {
            lEquals = lEquals && (that.platformid == null);
         }
         else
         {
            lEquals = lEquals && this.platformid.equals( that.platformid );
         }

         // only look at non-identity values
         lEquals = lEquals && this.isIdentical (that);

         return lEquals;
      }
      return false;
   }

   /**
    * Compares only the command text and ignores ids and set flags; for example, two values with
    * command ls and different jobids are identical.
    */
   public boolean isIdentical (Object other)
   {
      if (other instanceof CommandLightValue)
      {
         CommandLightValue that = (CommandLightValue) other;
         boolean lEquals = true;

         if (this.command == null)
         {
            lEquals = lEquals && (that.command == null);
         }
         else
         {
            lEquals = lEquals && this.command.equals( that.command );
         }

         return lEquals;
      }
      return false;
   }

   public int hashCode ()
   {
      int result = 17;

      // Same 17/37 scheme as CommandData over jobid, platformid and command; the set flags play no
      // part.
      result = 37 * result + ((jobid != null) ? jobid.hashCode () : 0);
      result = 37 * result + ((platformid != null) ? platformid.hashCode () : 0);
      result = 37 * result + ((command != null) ? command.hashCode () : 0);


      return result;
   }

}
