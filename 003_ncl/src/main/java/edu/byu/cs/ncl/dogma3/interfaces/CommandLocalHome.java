package edu.byu.cs.ncl.dogma3.interfaces;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

/**
 * This is the command Localhome Interface
 */
public interface CommandLocalHome
      extends EJBLocalHome
{

   /**
    * COMP_NAME is the name in the component's own java:comp/env context. JNDI_NAME is the global
    * lookup name.
    */
   String COMP_NAME="java:comp/env/ejb/CommandLocal";
   String JNDI_NAME="edu.byu.cs.ncl.dogma3/CommandLocalHome";

   /** Create Method Returning the Local Interface */
   public CommandLocal create (PlatformLocal platform, JobLocal job)
         throws CreateException;
   
   /** Create Method Returning the Local Interface */
   public CommandLocal create (String command, PlatformLocal platform, JobLocal job)
         throws CreateException;
   
   /** Create Method Returning the Local Interface */
   public CommandLocal create (CommandData data)
         throws CreateException;
      
   /** Create Method Returning the Local Interface */
   public CommandLocal create (CommandLightValue value)
         throws CreateException;
   
   /**
    * The key is jobid plus platformid, so one job can match several commands, one per platform.
    */
   public Collection findByJobID (java.lang.Integer jobid)
      throws FinderException;
   
   public Collection findAll ()
      throws FinderException;
   
   public Collection findByCommand (java.lang.String command)
      throws FinderException;
   
   /** Find by dynamic query */
   public Collection findByDynamicQL (String query, Object[] params)
      throws FinderException;
      
   /**
    * The key needs both jobid and platformid.
    */
   public CommandLocal findByPrimaryKey (CommandPK pk)
         throws FinderException;
   
}
