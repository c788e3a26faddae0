package edu.byu.cs.ncl.dogma3.control;

import edu.byu.cs.ncl.dogma3.interfaces.HomeLookup;

/**
 * Gives the local home of the Admin session bean, looked up once under AdminLocalHome.JNDI_NAME.
 */
public class AdminUtil {
   private static AdminLocalHome cachedLocalHome = null;

   public static AdminLocalHome getLocalHome() throws javax.naming.NamingException {
      if (cachedLocalHome == null) {
         cachedLocalHome = (AdminLocalHome) HomeLookup.lookup(AdminLocalHome.JNDI_NAME);
      }
      return cachedLocalHome;
   }
}
