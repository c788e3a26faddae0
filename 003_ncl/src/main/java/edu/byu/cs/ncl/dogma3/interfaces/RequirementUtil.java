package edu.byu.cs.ncl.dogma3.interfaces;

/**
 * Gives the local home of Requirement, looked up once under RequirementLocalHome.JNDI_NAME.
 */
public class RequirementUtil {
   private static RequirementLocalHome cachedLocalHome = null;

   public static RequirementLocalHome getLocalHome() throws javax.naming.NamingException {
      if (cachedLocalHome == null) {
         cachedLocalHome = (RequirementLocalHome) HomeLookup.lookup(RequirementLocalHome.JNDI_NAME);
      }
      return cachedLocalHome;
   }
}
