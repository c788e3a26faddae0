package edu.byu.cs.ncl.dogma3.interfaces;

import javax.ejb.EJBLocalObject;

/**
 * This is the command Interface
 */
public interface CommandLocal
      extends EJBLocalObject
{

   /** Getter for Jobid */
   java.lang.Integer getJobid ();
   
   /** Getter for Platformid */
   Integer getPlatformid ();
   
   /** Getter for Command */
   java.lang.String getCommand ();
   
   /** Setter for Command */
   void setCommand (java.lang.String command);
   
   /** Relationship Getter for Platform */
   PlatformLocal getPlatform ();
   
   /** Relationship Setter for Platform */
   void setPlatform (PlatformLocal platform);
   
   /** Relationship Getter for Job */
   JobLocal getJob ();
   
   /** Relationship Setter for Job */
   void setJob (JobLocal job);
   
   /** Data Access Getter */
   CommandData getData ();
   
   /** Data Access Setter */
   void setData (CommandData data);
   
   /** ValueObject Access Getter for CommandLightValue */
   CommandLightValue getCommandLightValue ();
   
   /** ValueObject Access Setter for CommandLightValue */
   void setCommandLightValue (CommandLightValue commandLightValue);
   
   /** ValueObject Access Getter for CommandValue */
   CommandValue getCommandValue ();
   
   /** ValueObject Access Setter for CommandValue */
   void setCommandValue (CommandValue commandValue);
   
   /**
    * No setter exists here for jobid or platformid, since they make up the CommandPK key. The
    * returned CommandValue also carries the Platform and Job light values.
    */
   CommandValue getValueObject ();
   
}
