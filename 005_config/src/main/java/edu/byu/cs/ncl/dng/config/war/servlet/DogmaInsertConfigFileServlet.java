/*
 * Handles a form submission that creates or updates a configuration file through the config bean
 * stored in the servlet context under "cachedConfigBean". doGet reads fileName, desc and update,
 * and if either of the first two is missing or empty it puts HTML feedback in the session and
 * forwards back to the creation page. Otherwise a non-empty update chooses updatePropertyFile over
 * createPropertyFile, and a message with the escaped name is stored before forwarding to the admin
 * page. POST requests take the same path through doPost. When the bean is absent the action is
 * only logged, but the success message is still shown.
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

public class DogmaInsertConfigFileServlet extends HttpServlet {

   /**
    * Naming-context settings (provider address, factory class, package prefixes); they are public
    * and non-final, so any code can reassign them.
    */
   public static String CONTEXT_PROVIDER_URL = "localhost:1099";
   public static String CONTEXT_FACTORY_NAME =
      "org.jnp.interfaces.NamingContextFactory";
   public static String CONTEXT_FACTORY_PKGS = "org.jboss.naming:org.jnp.interfaces";

   private static Properties properties = null;

   Object page = this;

   private static Logger logger =
      Logger.getLogger(DogmaInsertConfigFileServlet.class);

   public DogmaInsertConfigFileServlet() {
   }

   public void doGet(HttpServletRequest req, HttpServletResponse res)
      throws ServletException, IOException
   {
      try
      {
         HttpSession session = req.getSession();
         ServletContext application = session.getServletContext();
         // The bean is fetched from the application context on every request, so it must be placed
         // there before this servlet runs; a null is logged and processing continues.
         DogmaConfigJavaBean dngconfig = 
         (DogmaConfigJavaBean)application.getAttribute("cachedConfigBean");
         
         if(dngconfig == null)
            logger.error("DogmaInsertSegmentServlet: still don't have the cachcedConfigBean");
         //Get the request parameters
         String name = req.getParameter("fileName");
         String desc = req.getParameter("desc");
         String update = req.getParameter("update");

         //Check that I got them
         String feedback = "";

         // A missing or empty parameter adds its message.
         if ( name == null || name.length() == 0 )
            feedback += "Enter a File Name<br>";
         if ( desc == null || desc.length() == 0 )
            feedback += "Enter a description<br>";


         // feedback starts as "" and is never null here, so this is true only when a message was
         // added; with both fields missing the user sees "Enter a File Name<br>Enter a
         // description<br>".
         if (feedback != null && feedback.length() > 0) {
            session.setAttribute("feedback", feedback);
            RequestDispatcher rd = application.getRequestDispatcher(
                  "/jsp/createConfFile.jsp");
            rd.forward(req, res);
            // The forward commits the response, so returning here keeps the code below from
            // forwarding a second time.
            return;
         }

         /*
          * A non-empty "update" parameter updates the existing property
          * file; otherwise a new one is created.
          */
         if (update != null && update.length() > 0) {
            // The name is escaped because the JSP shows feedback as markup; a name "a&b" gives
            // "Configuration file a&amp;b updated."
            feedback = "Configuration file " + escapeHtml(name) + " updated.";

            if(dngconfig == null)
               logger.error("DogmaInsertSegmentServlet: dngconfig is null when I need to update.");
            else
               dngconfig.updatePropertyFile(name, name, desc);
         }
         else {
            feedback = "Configuration file " + escapeHtml(name) + " created.";

            if(dngconfig == null)
               logger.error("DogmaInsertSegmentServlet: dngconfig is null when I need to insert.");
            else
               dngconfig.createPropertyFile(name, desc);
         }

         // Stored in the session rather than the request, so the message stays for later pages of
         // the same session until it is overwritten.
         session.setAttribute("feedback", feedback);
         RequestDispatcher rd =
            application.getRequestDispatcher("/jsp/confFileAdmin.jsp");
         rd.forward(req, res);
         return;
      }
      catch (Exception ex)
      {
         // Every exception, including a failed forward, is logged and passed on to the container.
         logger.error("Caught an unexpected exception!", ex);
         throw new ServletException(ex);
      }
   }

   public void doPost(HttpServletRequest req, HttpServletResponse res)
      throws ServletException, IOException
   {
      // POST and GET share one handler, so form data arrives the same way whichever method the
      // page uses.
      doGet(req, res);
   }

   /**
    * Replaces the five HTML-significant characters with entities so a user-supplied name can be
    * placed in the feedback markup, for example "a<b" becomes "a&lt;b". A null input returns null.
    */
   static String escapeHtml(String s) {
      if (s == null)
         return null;
      // The initial capacity is the input length; the builder grows when entities make the output
      // longer.
      StringBuilder sb = new StringBuilder(s.length());
      for (int i = 0; i < s.length(); i++) {
         char c = s.charAt(i);
         switch (c) {
            case '<': sb.append("&lt;"); break;
            case '>': sb.append("&gt;"); break;
            case '&': sb.append("&amp;"); break;
            case '"': sb.append("&quot;"); break;
            case '\'': sb.append("&#39;"); break;
            default: sb.append(c);
         }
      }
      return sb.toString();
   }

}
