package edu.byu.cs.ncl.dogma3.interfaces;

/**
 * Gives the local home of User, looked up once under UserLocalHome.JNDI_NAME.
 */
public class UserUtil {
   private static UserLocalHome cachedLocalHome = null;

   public static UserLocalHome getLocalHome() throws javax.naming.NamingException {
      if (cachedLocalHome == null) {
         cachedLocalHome = (UserLocalHome) HomeLookup.lookup(UserLocalHome.JNDI_NAME);
      }
      return cachedLocalHome;
   }
}
