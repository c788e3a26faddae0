/*
 * Handles a form that creates a network segment, or updates an existing one, with a name and a
 * minimum and maximum IP through the config bean cached in the servlet context. doGet reads
 * origSegName, segName, maxIP and minIP, and any missing or empty value among the last three sends
 * feedback to the session and forwards back to the creation page. Otherwise a non-empty
 * origSegName selects updatePartition, keyed by that original name, and its absence selects
 * createPartition. A message with the escaped values is stored, and the request is forwarded to
 * the segment admin page. POST requests run through the same code.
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

public class DogmaInsertSegmentServlet extends HttpServlet {

   /**
    * Naming-context settings (provider address, factory class, package prefixes); they are public
    * and non-final, so other code can change them.
    */
   public static String CONTEXT_PROVIDER_URL = "localhost:1099";
   public static String CONTEXT_FACTORY_NAME =
      "org.jnp.interfaces.NamingContextFactory";
   public static String CONTEXT_FACTORY_PKGS = "org.jboss.naming:org.jnp.interfaces";

   private static Properties properties = null;

   Object page = this;

   private static Logger logger =
      Logger.getLogger(DogmaInsertSegmentServlet.class);

   public DogmaInsertSegmentServlet() {
   }

   public void doGet(HttpServletRequest req, HttpServletResponse res)
      throws ServletException, IOException
   {
      try
      {
         HttpSession session = req.getSession();
         ServletContext application = session.getServletContext();
         // Looked up per request; if nothing has stored the bean in the context yet, the null is
         // logged and the request still proceeds.
         DogmaConfigJavaBean dngconfig = 
         (DogmaConfigJavaBean)application.getAttribute("cachedConfigBean");
         
         if(dngconfig == null)
            logger.error("DogmaInsertSegmentServlet: still don't have the cachcedConfigBean");
         //Get the request parameters
         String oldpart =  req.getParameter("origSegName");
         String part = req.getParameter("segName");
         String maxip = req.getParameter("maxIP");
         String minip = req.getParameter("minIP");

         //Check that I got them
         String feedback = "";

         // A parameter absent from the request adds one message here; the length checks below skip
         // nulls, so an absent field is reported once.
         if ( part == null )
            feedback += "Enter a partition name<br>";
         if ( maxip == null )
            feedback += "Enter a maximum IP value<br>";
         if ( minip == null )
            feedback += "Enter a minimum IP value<br>";

         if ( part == "" )
            feedback += "Enter a partition name(empty string)<br>";
         if ( maxip == "" )
            feedback += "Enter a maximum IP value(empty string)<br>";
         if ( minip == "" )
            feedback += "Enter a minimum IP value(empty string)<br>";

         // A present but empty field adds its "(length)" message here; for example an empty minIP
         // adds "Enter a minimum IP value(length)<br>".
         if ( part != null && part.length() == 0 )
            feedback += "Enter a partition name(length)<br>";
         if ( maxip != null && maxip.length() == 0 )
            feedback += "Enter a maximum IP value(length)<br>";
         if ( minip != null && minip.length() == 0 )
            feedback += "Enter a minimum IP value(length)<br>";


         // Any message means at least one field failed, and the user returns to the form with
         // every message concatenated.
         if (feedback != null && feedback.length() > 0) {
            session.setAttribute("feedback", feedback);
            RequestDispatcher rd = application.getRequestDispatcher(
                  "/jsp/createSegment.jsp");
            rd.forward(req, res);
            // Returning after the forward prevents a second forward on the already committed
            // response.
            return;
         }

         /* 
          * An original segment name means an existing segment is being
          * updated; otherwise a new one is created.
          */
         if (oldpart != null && oldpart.length() > 0) {
            feedback = "Segment " + escapeHtml(part) + " updated: " +
            escapeHtml(minip) + " to " + escapeHtml(maxip);
            // This log line records the raw, unescaped values at error level, even though the
            // update is an expected path.
            logger.error("I'm gonna update a partition: " + oldpart + ", "
                  + part + ", " + maxip + ", " + minip);

            // The bean takes the old name first, then the new name, then minimum before maximum,
            // the reverse of the order the IPs were read.
            if(dngconfig == null)
               logger.error("DogmaInsertSegmentServlet: dngconfig is null when I need to update.");
            else
               dngconfig.updatePartition(oldpart, part, minip, maxip);
         }
         else {
            feedback = "Segment " + escapeHtml(part) + " created.";

            if(dngconfig == null)
               logger.error("DogmaInsertSegmentServlet: dngconfig is null when I need to insert.");
            else
               dngconfig.createPartition(part, minip, maxip);
         }

         // The session carries the message to the admin page and keeps it until the next write to
         // "feedback".
         session.setAttribute("feedback", feedback);
         RequestDispatcher rd =
            application.getRequestDispatcher("/jsp/segmentAdmin.jsp");
         rd.forward(req, res);
         return;
      }
      catch (Exception ex)
      {
         // Exceptions, including a failed forward, are logged and passed on to the container.
         logger.error("Caught an unexpected exception!", ex);
         throw new ServletException(ex);
      }
   }

   public void doPost(HttpServletRequest req, HttpServletResponse res)
      throws ServletException, IOException
   {
      // POST is handled by the same code as GET.
      doGet(req, res);
   }

   /**
    * Escapes the five HTML-significant characters for use in feedback markup, for example "x&y"
    * becomes "x&amp;y". A null input returns null.
    */
   private static String escapeHtml(String s) {
      if (s == null)
         return null;
      // The builder starts at the input length and grows as entities lengthen the output.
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
