package edu.byu.cs.ncl.dogma3.control;

import edu.byu.cs.ncl.dogma3.interfaces.HomeLookup;

/**
 * Gives the local home of the UserInterface session bean, looked up once under UserInterfaceLocalHome.JNDI_NAME.
 */
public class UserInterfaceUtil {
   private static UserInterfaceLocalHome cachedLocalHome = null;

   public static UserInterfaceLocalHome getLocalHome() throws javax.naming.NamingException {
      if (cachedLocalHome == null) {
         cachedLocalHome = (UserInterfaceLocalHome) HomeLookup.lookup(UserInterfaceLocalHome.JNDI_NAME);
      }
      return cachedLocalHome;
   }
}
