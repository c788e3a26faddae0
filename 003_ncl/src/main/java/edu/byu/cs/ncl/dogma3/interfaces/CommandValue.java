/*
 * Extends CommandLightValue with links to a PlatformLightValue and a JobLightValue. It declares
 * its own private id, command and flag fields and its own key, and overrides every accessor. The
 * superclass fields set up by the default constructor are therefore never read through this
 * class's methods. Equality still requires both ids to be assigned, and isIdentical also compares
 * platform and job. hashCode covers all five values.
 */
package edu.byu.cs.ncl.dogma3.interfaces;

import java.io.Serializable;

/**
 * This is the Value Class
 */
public class CommandValue
      extends CommandLightValue
      implements Serializable
{

   private java.lang.Integer jobid;
   private boolean jobidHasBeenSet = false;

   private Integer platformid;
   private boolean platformidHasBeenSet = false;

   private String command;
   private boolean commandHasBeenSet = false;

   /**
    * Stored as given; setting it raises PlatformHasBeenSet but affects neither the key nor
    * hasIdentity.
    */
   private PlatformLightValue Platform;
   private boolean PlatformHasBeenSet = false;

   private JobLightValue Job;
   private boolean JobHasBeenSet = false;


   /**
    * Separate from the superclass key; every constructor here assigns it.
    */
   private CommandPK pk;

   public CommandPK getPrimaryKey ()
   {
      return pk;
   }

   public void setPrimaryKey (CommandPK pk)
   {
      this.pk = pk;
      // Same write-through as in the superclass: the passed key becomes pk and receives its own
      // ids back, which sets both id flags.
      setJobid (pk.jobid);
      setPlatformid (pk.platformid);
   }

   public CommandValue ()
   {
      // The implicit super() call first builds the superclass's own key, which this class's
      // methods never use.
      this.pk = new CommandPK ();
   }

   public CommandValue (
         java.lang.Integer jobid,
         java.lang.Integer platformid,
         java.lang.String command)
   {
      // With this constructor, Platform and Job stay null and unset.
      this.jobid = jobid;
      this.jobidHasBeenSet = true;
      this.platformid = platformid;
      this.platformidHasBeenSet = true;
      this.command = command;
      this.commandHasBeenSet = true;
      this.pk = new CommandPK (getJobid(), getPlatformid());
   }

   public CommandValue (CommandValue otherValue)
   {
      // Copies the platform and job references rather than the objects themselves, and marks both
      // as set even when they are null.
      this.jobid = otherValue.jobid;
      this.jobidHasBeenSet = true;
      this.platformid = otherValue.platformid;
      this.platformidHasBeenSet = true;
      this.command = otherValue.command;
      this.commandHasBeenSet = true;
      this.Platform = otherValue.Platform;
      PlatformHasBeenSet = true;
      this.Job = otherValue.Job;
      JobHasBeenSet = true;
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
      // Keeps the key in step and clears its cached hash and string.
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
      commandHasBeenSet = true;
   }

   /** Access method for command.hasBeenSet */
   public boolean commandHasBeenSet ()
   {
      return commandHasBeenSet;
   }

   /** Relationship Getter for Platform */
   public PlatformLightValue getPlatform ()
   {
      return this.Platform;
   }

   /** Relationship Setter for Platform */
   public void setPlatform (PlatformLightValue Platform)
   {
      // Only the flag changes; the key and identity are unaffected.
      this.Platform = Platform;
      PlatformHasBeenSet = true;
   }

   /** Relationship Getter for Job */
   public JobLightValue getJob ()
   {
      return this.Job;
   }

   /** Relationship Setter for Job */
   public void setJob (JobLightValue Job)
   {
      this.Job = Job;
      JobHasBeenSet = true;
   }

   public String toString ()
   {
      // Only the scalar fields print; platform and job are left out.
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
      boolean ret = true;
      // The Platform and Job flags play no part in identity.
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
      if (!hasIdentity())
      {
         return false;
      }
      // Only another CommandValue can compare equal here; a plain CommandLightValue gives false.
      if (other instanceof CommandValue)
      {
         CommandValue that = (CommandValue) other;
         if (!that.hasIdentity())
         {
            return false;
         }
         boolean lEquals = true;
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

   public boolean isIdentical (Object other)
   {
      if (other instanceof CommandValue)
      {
         CommandValue that = (CommandValue) other;
         boolean lEquals = true;

         if (this.command == null)
         {
            lEquals = lEquals && (that.command == null);
         }
         else
         {
            lEquals = lEquals && this.command.equals( that.command );
         }

         // Platform and Job are compared with their own equals, and a null link matches only null.
         if (this.Platform == null)
         {
            lEquals = lEquals && (that.Platform == null);
         }
         else
         {
            lEquals = lEquals && this.Platform.equals( that.Platform );
         }

         if (this.Job == null)
         {
            lEquals = lEquals && (that.Job == null);
         }
         else
         {
            lEquals = lEquals && this.Job.equals( that.Job );
         }

         return lEquals;
      }
      return false;
   }

   public int hashCode ()
   {
      int result = 17;

      // Example: jobid 1, platformid 2 and nulls elsewhere give 630, 23312 and 862544 after the
      // first three steps, then 862544*37=31914128 and 31914128*37=1180822736 for the two null
      // links.
      result = 37 * result + ((jobid != null) ? jobid.hashCode () : 0);
      result = 37 * result + ((platformid != null) ? platformid.hashCode () : 0);
      result = 37 * result + ((command != null) ? command.hashCode () : 0);

      result = 37 * result + ((Platform != null) ? Platform.hashCode () : 0);
      result = 37 * result + ((Job != null) ? Job.hashCode () : 0);

      return result;
   }

}
