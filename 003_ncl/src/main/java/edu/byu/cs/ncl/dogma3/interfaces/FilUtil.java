package edu.byu.cs.ncl.dogma3.interfaces;

/**
 * Gives the local home of Fil, looked up once under FilLocalHome.JNDI_NAME.
 */
public class FilUtil {
   private static FilLocalHome cachedLocalHome = null;

   public static FilLocalHome getLocalHome() throws javax.naming.NamingException {
      if (cachedLocalHome == null) {
         cachedLocalHome = (FilLocalHome) HomeLookup.lookup(FilLocalHome.JNDI_NAME);
      }
      return cachedLocalHome;
   }
}
