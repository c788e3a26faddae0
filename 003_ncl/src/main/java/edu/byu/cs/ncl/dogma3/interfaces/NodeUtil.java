package edu.byu.cs.ncl.dogma3.interfaces;

/**
 * Gives the local home of Node, looked up once under NodeLocalHome.JNDI_NAME.
 */
public class NodeUtil {
   private static NodeLocalHome cachedLocalHome = null;

   public static NodeLocalHome getLocalHome() throws javax.naming.NamingException {
      if (cachedLocalHome == null) {
         cachedLocalHome = (NodeLocalHome) HomeLookup.lookup(NodeLocalHome.JNDI_NAME);
      }
      return cachedLocalHome;
   }
}
