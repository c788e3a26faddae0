package edu.byu.cs.ncl.dogma3.interfaces;

/**
 * Gives the local home of Group, looked up once under GroupLocalHome.JNDI_NAME.
 */
public class GroupUtil {
   private static GroupLocalHome cachedLocalHome = null;

   public static GroupLocalHome getLocalHome() throws javax.naming.NamingException {
      if (cachedLocalHome == null) {
         cachedLocalHome = (GroupLocalHome) HomeLookup.lookup(GroupLocalHome.JNDI_NAME);
      }
      return cachedLocalHome;
   }
}
