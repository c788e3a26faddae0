package edu.byu.cs.ncl.dogma3.interfaces;

/**
 * Gives the local home of NodeHistory, looked up once under NodeHistoryLocalHome.JNDI_NAME.
 */
public class NodeHistoryUtil {
   private static NodeHistoryLocalHome cachedLocalHome = null;

   public static NodeHistoryLocalHome getLocalHome() throws javax.naming.NamingException {
      if (cachedLocalHome == null) {
         cachedLocalHome = (NodeHistoryLocalHome) HomeLookup.lookup(NodeHistoryLocalHome.JNDI_NAME);
      }
      return cachedLocalHome;
   }
}
