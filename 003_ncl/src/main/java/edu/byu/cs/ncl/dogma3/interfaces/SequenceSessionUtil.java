package edu.byu.cs.ncl.dogma3.interfaces;

/**
 * Gives the local home of SequenceSession, looked up once under SequenceSessionLocalHome.JNDI_NAME.
 */
public class SequenceSessionUtil {
   private static SequenceSessionLocalHome cachedLocalHome = null;

   public static SequenceSessionLocalHome getLocalHome() throws javax.naming.NamingException {
      if (cachedLocalHome == null) {
         cachedLocalHome = (SequenceSessionLocalHome) HomeLookup.lookup(SequenceSessionLocalHome.JNDI_NAME);
      }
      return cachedLocalHome;
   }
}
