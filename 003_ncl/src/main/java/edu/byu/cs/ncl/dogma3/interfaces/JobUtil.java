package edu.byu.cs.ncl.dogma3.interfaces;

/**
 * Gives the local home of Job, looked up once under JobLocalHome.JNDI_NAME.
 */
public class JobUtil {
   private static JobLocalHome cachedLocalHome = null;

   public static JobLocalHome getLocalHome() throws javax.naming.NamingException {
      if (cachedLocalHome == null) {
         cachedLocalHome = (JobLocalHome) HomeLookup.lookup(JobLocalHome.JNDI_NAME);
      }
      return cachedLocalHome;
   }
}
