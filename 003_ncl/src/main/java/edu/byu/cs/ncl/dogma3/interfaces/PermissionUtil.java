package edu.byu.cs.ncl.dogma3.interfaces;

/**
 * Gives the local home of Permission, looked up once under PermissionLocalHome.JNDI_NAME.
 */
public class PermissionUtil {
   private static PermissionLocalHome cachedLocalHome = null;

   public static PermissionLocalHome getLocalHome() throws javax.naming.NamingException {
      if (cachedLocalHome == null) {
         cachedLocalHome = (PermissionLocalHome) HomeLookup.lookup(PermissionLocalHome.JNDI_NAME);
      }
      return cachedLocalHome;
   }
}
