/*
 * Local home for the job entity. It creates jobs from individual field values, a JobData or a
 * JobLightValue, and finds them by key, by a single column, by user or through a query string.
 * Every finder except findByPrimaryKey returns a Collection.
 */
package edu.byu.cs.ncl.dogma3.interfaces;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

public interface JobLocalHome
   extends EJBLocalHome
{
   /**
    * COMP_NAME is a name under the calling component's own java:comp/env environment, while
    * JNDI_NAME is the global lookup name.
    */
   public static final String COMP_NAME="java:comp/env/ejb/JobLocal";
   public static final String JNDI_NAME="edu.byu.cs.ncl.dogma3/JobLocalHome";


   public edu.byu.cs.ncl.dogma3.interfaces.JobLocal create()
      throws CreateException;

   /**
    * This create takes no id or user id, only a UserLocal for the related user.
    */
   public edu.byu.cs.ncl.dogma3.interfaces.JobLocal create(String description, String outputurl, Integer timeLimit, Integer partTimeLimit, Integer status, Long started, Long finished, edu.byu.cs.ncl.dogma3.interfaces.UserLocal user)
      throws CreateException;

   public edu.byu.cs.ncl.dogma3.interfaces.JobLocal create(edu.byu.cs.ncl.dogma3.interfaces.JobData data)
      throws CreateException;

   public edu.byu.cs.ncl.dogma3.interfaces.JobLocal create(edu.byu.cs.ncl.dogma3.interfaces.JobLightValue jobLightValue)
      throws CreateException;


   public java.util.Collection findByDescriptionOutputurlUserID(String description, String outputurl, Integer userid)
   throws FinderException;

   public java.util.Collection findByUserID(Integer userid)
   throws FinderException;

   public java.util.Collection findAll()
   throws FinderException;

   public java.util.Collection findByDescription(String description)
   throws FinderException;

   public java.util.Collection findByOutputurl(String outputurl)
   throws FinderException;

   public java.util.Collection findByTimeLimit(Integer timeLimit)
   throws FinderException;

   public java.util.Collection findByPartTimeLimit(Integer partTimeLimit)
   throws FinderException;

   public java.util.Collection findByStatus(Integer status)
   throws FinderException;

   public java.util.Collection findByStarted(Long started)
   throws FinderException;

   public java.util.Collection findByFinished(Long finished)
   throws FinderException;


        /**
         * Takes a query string together with its positional arguments as an Object array.
         */
        public java.util.Collection findByDynamicQL(java.lang.String pString, Object[] args ) throws javax.ejb.FinderException;

   /**
    * Returns a single JobLocal, unlike the Collection finders; failure to find is reported through
    * FinderException.
    */
   public edu.byu.cs.ncl.dogma3.interfaces.JobLocal findByPrimaryKey(Integer key)
      throws FinderException;
}
