package edu.byu.cs.ncl.dogma3.interfaces;

/**
 * Gives the local home of Command, looked up once under CommandLocalHome.JNDI_NAME.
 */
public class CommandUtil {
   private static CommandLocalHome cachedLocalHome = null;

   public static CommandLocalHome getLocalHome() throws javax.naming.NamingException {
      if (cachedLocalHome == null) {
         cachedLocalHome = (CommandLocalHome) HomeLookup.lookup(CommandLocalHome.JNDI_NAME);
      }
      return cachedLocalHome;
   }
}
