/*
 * Composite key made of a job id and a platform id, used by the Command value and data classes.
 * Its hash and string forms are computed lazily and cached, and each setter clears both caches so
 * the next call rebuilds them. In equality, two nulls match and a null against a non-null does
 * not.
 */
package edu.byu.cs.ncl.dogma3.interfaces;

import java.io.Serializable;

/**
 * This is the CommandPK Class.  This is also the primary key class for
 * the Command EJB.
 */
public class CommandPK
      implements Serializable
{

   /**
    * Zero also means the hash has not been computed. A key whose hash sums to zero, such as jobid
    * 3 and platformid -3, is therefore recomputed on every call.
    */
   private int _hashCode = 0;
   private StringBuffer _toStringValue = null;

   public java.lang.Integer jobid;

   public java.lang.Integer platformid;

   public CommandPK ()
   {
   }

   public CommandPK (
       java.lang.Integer jobid,
       java.lang.Integer platformid)
   {
      this.jobid = jobid;
      this.platformid = platformid;
   }

   /** Getter for Jobid */
   public java.lang.Integer getJobid ()
   {
      return jobid;
   }

   /** Getter for Platformid */
   public Integer getPlatformid ()
   {
      return platformid;
   }

   /** Setter for Jobid */
   public void setJobid (java.lang.Integer jobid)
   {
      this.jobid = jobid;
      _hashCode = 0;
      _toStringValue = null;
   }

   /** Setter for Platformid */
   public void setPlatformid (Integer platformid)
   {
      this.platformid = platformid;
      _hashCode = 0;
      _toStringValue = null;
   }

   public int hashCode ()
   {
      if (_hashCode == 0)
      {
         if (jobid != null)
         {
            // An Integer's hash is its value, so the hash is jobid plus platformid: 1 and 2 give
            // 3, and so do 2 and 1.
            _hashCode += jobid.hashCode ();
         }
         if (platformid != null)
         {
            _hashCode += platformid.hashCode ();
         }
      }
      return _hashCode;
   }

   public boolean equals (Object obj)
   {
      if (!(obj instanceof CommandPK))
      {
         return false;
      }

      CommandPK pk = (CommandPK) obj;

      boolean eq = true;
      if (obj == null)
      {
         eq = false;
      }
      else
      {
         // Two null jobids set eq to true; the platformid check below can still turn it false.
         if (jobid == null && ((CommandPK)obj).getJobid() == null)
         {
            eq = true;
         }
         else if (jobid != null && ((CommandPK)obj).getJobid() != null)
         {
            eq = eq && jobid.equals(pk.jobid);
         }
         else
         {
            eq = false;
         }
         if (platformid == null && ((CommandPK)obj).getPlatformid() == null)
         {
            // both null: the result of the jobid comparison stands
         }
         else if (platformid != null && ((CommandPK)obj).getPlatformid() != null)
         {
            eq = eq && platformid.equals(pk.platformid);
         }
         else
         {
            eq = false;
         }
      }
      return eq;
   }

   public String toString ()
   {
      if (_toStringValue == null)
      {
         // Jobid 5 and platformid 7 give [.5.7.]; null ids print as null.
         _toStringValue = new StringBuffer ("[.");
         _toStringValue.append (this.jobid).append ('.');
         _toStringValue.append (this.platformid).append ('.');
         _toStringValue.append (']');
      }
      return _toStringValue.toString ();
   }

}
