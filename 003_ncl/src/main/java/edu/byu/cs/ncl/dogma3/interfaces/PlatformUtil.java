package edu.byu.cs.ncl.dogma3.interfaces;

/**
 * Gives the local home of Platform, looked up once under PlatformLocalHome.JNDI_NAME.
 */
public class PlatformUtil {
   private static PlatformLocalHome cachedLocalHome = null;

   public static PlatformLocalHome getLocalHome() throws javax.naming.NamingException {
      if (cachedLocalHome == null) {
         cachedLocalHome = (PlatformLocalHome) HomeLookup.lookup(PlatformLocalHome.JNDI_NAME);
      }
      return cachedLocalHome;
   }
}
