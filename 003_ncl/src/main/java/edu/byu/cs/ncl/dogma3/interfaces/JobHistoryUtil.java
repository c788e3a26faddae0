package edu.byu.cs.ncl.dogma3.interfaces;

/**
 * Gives the local home of JobHistory, looked up once under JobHistoryLocalHome.JNDI_NAME.
 */
public class JobHistoryUtil {
   private static JobHistoryLocalHome cachedLocalHome = null;

   public static JobHistoryLocalHome getLocalHome() throws javax.naming.NamingException {
      if (cachedLocalHome == null) {
         cachedLocalHome = (JobHistoryLocalHome) HomeLookup.lookup(JobHistoryLocalHome.JNDI_NAME);
      }
      return cachedLocalHome;
   }
}
