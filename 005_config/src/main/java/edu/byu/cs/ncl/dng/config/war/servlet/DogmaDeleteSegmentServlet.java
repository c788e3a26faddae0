/*
 * Deletes the partition named by parameter p through the cached DogmaConfigJavaBean, then forwards
 * to segmentAdmin.jsp with a message in the session attribute "feedback". If p is missing or
 * empty, or the bean is absent, nothing is deleted. Feedback is then the empty string, which still
 * replaces any earlier message. POST is handled as GET, and exceptions are logged and rethrown as
 * a ServletException.
 */
package edu.byu.cs.ncl.dng.config.war.servlet;

import edu.byu.cs.ncl.dng.config.object.application.DogmaConfigJavaBean;

import java.io.IOException;
import java.util.Properties;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;

public class DogmaDeleteSegmentServlet extends HttpServlet {

    public static String CONTEXT_PROVIDER_URL = "localhost:1099";
    public static String CONTEXT_FACTORY_NAME = "org.jnp.interfaces.NamingContextFactory";
    public static String CONTEXT_FACTORY_PKGS = "org.jboss.naming:org.jnp.interfaces";

    private static Properties Properties = null;

    Object page = this;

    private static Logger logger = Logger.getLogger( DogmaDeleteSegmentServlet.class ) ;

    public DogmaDeleteSegmentServlet() {
      super();
    }

    public void doGet(HttpServletRequest req, HttpServletResponse res)
        throws ServletException, IOException
    {
        try {
            HttpSession session = req.getSession();
            ServletContext application = session.getServletContext();

            DogmaConfigJavaBean dngconfig = (DogmaConfigJavaBean) application.getAttribute("cachedConfigBean") ;
            // This servlet never creates the bean, so a missing bean is only logged and the delete
            // below is skipped.
            if (dngconfig == null) {
                logger.error("DogmaDeleteSegmentServlet: still don't have the cachcedConfigBean");
            }

		String oldpart = req.getParameter("p");

            String feedback = "";

            // Both null and empty p skip the delete, leaving feedback empty.
            if (oldpart != null && oldpart.length() > 0) {
                if (dngconfig == null) {
                    logger.error("DogmaDeleteSegmentServlet: dngconfig is null when I need to delete.");
                } else {
                    // Call the bean to delete it
                    dngconfig.deletePartition(oldpart);
                    feedback = "Deleted partition: " + DogmaInsertConfigFileServlet.escapeHtml(oldpart);
                }
            }
            // This runs on every path, so a stale message from an earlier action is overwritten,
            // even with an empty string.
            session.setAttribute("feedback", feedback);
            // Now forward the user back to the segment administration page
            RequestDispatcher rd = application.getRequestDispatcher("/jsp/segmentAdmin.jsp");
            rd.forward(req, res);

	} catch (Exception ex) {
            logger.error("Caught an unexpected exception!", ex);
            throw new ServletException(ex);
	}
    }

    public void doPost(HttpServletRequest req, HttpServletResponse res)
        throws ServletException, IOException
    {
        doGet(req, res);
    }
    
}
