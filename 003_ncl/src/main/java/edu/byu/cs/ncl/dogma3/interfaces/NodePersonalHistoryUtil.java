package edu.byu.cs.ncl.dogma3.interfaces;

/**
 * Gives the local home of NodePersonalHistory, looked up once under NodePersonalHistoryLocalHome.JNDI_NAME.
 */
public class NodePersonalHistoryUtil {
   private static NodePersonalHistoryLocalHome cachedLocalHome = null;

   public static NodePersonalHistoryLocalHome getLocalHome() throws javax.naming.NamingException {
      if (cachedLocalHome == null) {
         cachedLocalHome = (NodePersonalHistoryLocalHome) HomeLookup.lookup(NodePersonalHistoryLocalHome.JNDI_NAME);
      }
      return cachedLocalHome;
   }
}
