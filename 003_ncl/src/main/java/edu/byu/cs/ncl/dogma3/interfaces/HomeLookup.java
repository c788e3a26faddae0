package edu.byu.cs.ncl.dogma3.interfaces;

import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Finds a home by the global name in its JNDI_NAME constant, for the *Util classes. Session beans,
 * pages and the JMX threads all look homes up this way, and the JMX threads have no java:comp/env.
 * The name is tried in the default naming context first; where that context does not hold the
 * container's names (a web application's, or none), it is tried under the container's own
 * "openejb:local/" context, where openejb-jar.xml binds each home.
 */
public class HomeLookup {
    private HomeLookup() {
    }

    public static Object lookup(String jndiName) throws NamingException {
        InitialContext ctx = new InitialContext();
        try {
            return ctx.lookup(jndiName);
        } catch (NamingException e) {
            try {
                return ctx.lookup("openejb:local/" + jndiName);
            } catch (NamingException ignored) {
                throw e;
            }
        }
    }
}
