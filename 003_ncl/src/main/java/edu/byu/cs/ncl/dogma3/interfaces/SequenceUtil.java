package edu.byu.cs.ncl.dogma3.interfaces;

/**
 * Gives the local home of Sequence, looked up once under SequenceLocalHome.JNDI_NAME.
 */
public class SequenceUtil {
   private static SequenceLocalHome cachedLocalHome = null;

   public static SequenceLocalHome getLocalHome() throws javax.naming.NamingException {
      if (cachedLocalHome == null) {
         cachedLocalHome = (SequenceLocalHome) HomeLookup.lookup(SequenceLocalHome.JNDI_NAME);
      }
      return cachedLocalHome;
   }
}
