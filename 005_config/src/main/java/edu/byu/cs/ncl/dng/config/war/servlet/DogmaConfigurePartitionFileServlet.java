/*
 * Creates or updates a configuration property file through the DogmaConfigJavaBean that the
 * servlet context holds under "cachedConfigBean". The fileName and desc parameters are checked
 * first, and if either is empty the user is forwarded back to createConfFile.jsp with the
 * messages. Otherwise a non-empty update parameter selects updatePropertyFile, and its absence
 * selects createPropertyFile. A confirmation is then stored in the session attribute "feedback"
 * and the request goes to confFileAdmin.jsp. POST is handled the same way as GET, and any
 * exception is logged and rethrown as a ServletException.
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

public class DogmaConfigurePartitionFileServlet extends HttpServlet {

    public static String CONTEXT_PROVIDER_URL = "localhost:1099";
    public static String CONTEXT_FACTORY_NAME = "org.jnp.interfaces.NamingContextFactory";
    public static String CONTEXT_FACTORY_PKGS = "org.jboss.naming:org.jnp.interfaces";

    private static Properties Properties = null;

    Object page = this;

    private static Logger logger = Logger.getLogger( DogmaConfigurePartitionFileServlet.class ) ;

    public DogmaConfigurePartitionFileServlet() {
      super();
    }

    public void doGet(HttpServletRequest req, HttpServletResponse res)
        throws ServletException, IOException
    {
        try {
            HttpSession session = req.getSession();
            ServletContext application = session.getServletContext();

            // The bean is shared by all sessions through the servlet context, and this servlet
            // never creates it. A missing bean is only logged, so the write below is skipped but
            // the confirmation message is still shown.
            DogmaConfigJavaBean dngconfig = (DogmaConfigJavaBean) application.getAttribute("cachedConfigBean") ;
            if (dngconfig == null) {
                logger.error("DogmaInsertSegmentServlet: still don't have the cachcedConfigBean");
            }

	    String name = req.getParameter("fileName");
	    String desc = req.getParameter("desc");
            String update = req.getParameter("update");

            String feedback = "";
            // Both checks always run, so one pass reports every missing field; with fileName and
            // desc both empty, feedback becomes "Enter a File Name<br>Enter a description<br>".
            if (name == null || name.length() == 0) {
              feedback = feedback + "Enter a File Name<br>";
            }
            if (desc == null || desc.length() == 0) {
              feedback = feedback + "Enter a description<br>";
            }

          if (feedback != null && feedback.length() > 0) {

            // The message is stored in the session rather than the request, so it outlasts this
            // request.
            session.setAttribute("feedback", feedback);

            // Now forward the user to try again
            RequestDispatcher rd = application.getRequestDispatcher("/jsp/createConfFile.jsp");
            rd.forward(req, res);
            // Returning right after the forward keeps the code from reaching the second forward
            // below, which the servlet API rejects once a response is committed.
            return;
          }
            else {
            // Check if we are doing an update
            if (update != null && update.length() > 0) {
              // Any non-empty value of update selects this path. The same file name is passed as
              // both name arguments of updatePropertyFile.
              feedback = "Configuration file " + DogmaInsertConfigFileServlet.escapeHtml(name) +  " updated.";
              
              if (dngconfig == null) {
                logger.error("DogmaInsertSegmentServlet: dngconfig is null when I need to update.");
              }
              else {
                // Call the bean to update it
                dngconfig.updatePropertyFile(name, name, desc);
              }
            }
            else {
              // User-supplied names go through DogmaInsertConfigFileServlet.escapeHtml before
              // being placed in the feedback text.
              feedback = "Configuration file " + DogmaInsertConfigFileServlet.escapeHtml(name) +  " created.";

              if (dngconfig == null) {
                logger.error("DogmaInsertSegmentServlet: dngconfig is null when I need to insert.");
              }
              else {
                // Call the bean to insert it
                dngconfig.createPropertyFile(name, desc);
              }
            }

            session.setAttribute("feedback", feedback);

            // Now forward the user back to the file administration page
            RequestDispatcher rd = application.getRequestDispatcher("/jsp/confFileAdmin.jsp");
            rd.forward(req, res);
            return;
            }
        }
        catch (Exception ex) {
          logger.error("Caught an unexpected exception!", ex);
          // Wrapping passes every failure, including IOException from the forward, to the
          // container's error handling.
          throw new ServletException("Caught an unexpected exception!", ex);
        }
    }

    public void doPost(HttpServletRequest req, HttpServletResponse res)
        throws ServletException, IOException
    {
        // POST submissions share the GET logic unchanged.
        doGet(req, res);
    }
    
}
