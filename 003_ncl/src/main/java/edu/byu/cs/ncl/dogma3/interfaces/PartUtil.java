package edu.byu.cs.ncl.dogma3.interfaces;

/**
 * Gives the local home of Part, looked up once under PartLocalHome.JNDI_NAME.
 */
public class PartUtil {
   private static PartLocalHome cachedLocalHome = null;

   public static PartLocalHome getLocalHome() throws javax.naming.NamingException {
      if (cachedLocalHome == null) {
         cachedLocalHome = (PartLocalHome) HomeLookup.lookup(PartLocalHome.JNDI_NAME);
      }
      return cachedLocalHome;
   }
}
