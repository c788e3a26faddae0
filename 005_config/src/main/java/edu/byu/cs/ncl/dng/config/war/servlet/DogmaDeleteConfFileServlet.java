/*
 * Deletes the configuration file named by parameter f through the cached DogmaConfigJavaBean. It
 * then stores a confirmation in the session attribute "feedback" and forwards to
 * confFileAdmin.jsp. POST is handled as GET. Any exception, including the NullPointerException
 * from a missing bean, is logged and rethrown as a ServletException.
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

public class DogmaDeleteConfFileServlet extends HttpServlet {

    public static String CONTEXT_PROVIDER_URL = "localhost:1099";
    public static String CONTEXT_FACTORY_NAME = "org.jnp.interfaces.NamingContextFactory";
    public static String CONTEXT_FACTORY_PKGS = "org.jboss.naming:org.jnp.interfaces";

    private static Properties Properties = null;

    Object page = this;

    private static Logger logger = Logger.getLogger( DogmaDeleteConfFileServlet.class ) ;

    public DogmaDeleteConfFileServlet() {
      super();
    }

    public void doGet(HttpServletRequest req, HttpServletResponse res)
        throws ServletException, IOException
    {
      try {
          HttpSession session = req.getSession();
          ServletContext application = session.getServletContext();

          DogmaConfigJavaBean dngconfig = (DogmaConfigJavaBean) application.getAttribute("cachedConfigBean") ;

          req.getParameter("partitionName");
          // The file name is passed through unchanged; unlike the property editor, no .properties
          // suffix is added.
          String filename = req.getParameter("f");

          String feedback = "";

          // The confirmation is set only after deletePropertyFile returns, so a throwing delete
          // stores no message.
          dngconfig.deletePropertyFile(filename);
          feedback = "Deleted configuration file: " + DogmaInsertConfigFileServlet.escapeHtml(filename);
          session.setAttribute("feedback", feedback);

          // Now forward the user back to where they came from
          RequestDispatcher rd = application.getRequestDispatcher("/jsp/confFileAdmin.jsp");
          rd.forward(req, res);
      }
      catch (Exception ex) {
          logger.error("Caught an unexpected exception!", ex);
          // Wrapping passes a failed delete or forward to the container's error handling.
          throw new ServletException(ex);
      }
    }

    public void doPost(HttpServletRequest req, HttpServletResponse res)
        throws ServletException, IOException
    {
        doGet(req, res);
    }
    
}
