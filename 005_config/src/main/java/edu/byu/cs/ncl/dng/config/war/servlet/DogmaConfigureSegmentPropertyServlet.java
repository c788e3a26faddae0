/*
 * Edits the name/value pairs of one property file in one partition held by the cached
 * DogmaConfigJavaBean. Parameter f names the file and partitionName names the partition; a missing
 * value or a failed lookup ends the request with 400 after logging diagnostics. Parameter action
 * picks revert, delete or create, and any other value runs a bulk update that reads every existing
 * property's new name and value from the form. When the file is UpdateClientServlet.properties, a
 * restart request is then sent to the URL taken from the default partition's launcher.properties.
 * Feedback goes into the session, and the request is forwarded to configureSegmentProperties.jsp.
 */
package edu.byu.cs.ncl.dng.config.war.servlet;

import edu.byu.cs.ncl.dng.config.object.application.DogmaConfigJavaBean;
import edu.byu.cs.ncl.dng.config.object.application.DogmaPartition;
import edu.byu.cs.ncl.dng.config.object.application.DogmaPropertyFile;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Set;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;

public class DogmaConfigureSegmentPropertyServlet extends HttpServlet {

	private static final long serialVersionUID = 3256445823989331504L;

	public static String CONTEXT_PROVIDER_URL = "localhost:1099";
    public static String CONTEXT_FACTORY_NAME = "org.jnp.interfaces.NamingContextFactory";
    public static String CONTEXT_FACTORY_PKGS = "org.jboss.naming:org.jnp.interfaces";

    private static Properties Properties = null;

    Object page = this;

    private static Logger logger = Logger.getLogger( DogmaConfigureSegmentPropertyServlet.class ) ;

    public DogmaConfigureSegmentPropertyServlet() {
      super();
    }

    public void doGet(HttpServletRequest req, HttpServletResponse res)
        throws ServletException, IOException
    {
        try {
	    HttpSession session = req.getSession();
	    ServletContext application = session.getServletContext();

        	DogmaConfigJavaBean dngConfig = (DogmaConfigJavaBean) application.getAttribute("cachedConfigBean") ;

	    String action = req.getParameter("action");
	    String property = req.getParameter("property");

	    String filename = req.getParameter("f");
            // Normalises the file name to the map key form: f=launcher becomes
            // launcher.properties, and launcher.properties is left as is. A null value stays null
            // for the check below.
            if (filename != null && !filename.endsWith(".properties")) {
                filename = filename + ".properties";
            }

            if (filename == null) {
                // Logs every request parameter with its value, to show what the form actually
                // sent.
                logger.error("Couldn't get Parameter f\n-------Available parameters------");
                Enumeration enumeration = req.getParameterNames();
                String name;
                while (enumeration.hasMoreElements()) {
                    name = (String) enumeration.nextElement();
                    logger.error(name + ":" + req.getParameter(name));
                }
                logger.error("------End------");
                res.sendError(HttpServletResponse.SC_BAD_REQUEST);
                return;
            }

	    // Get the segment we're inserting somewhere in
            String segment = req.getParameter("partitionName");
            // A null partition is only logged here; the lookup below then yields null and the
            // request ends with 400.
            if (segment == null) {
                logger.error("Segment == null partitionName not in session");
            }

	    String name = req.getParameter("propName");
	    String value = req.getParameter("propValue");
	    String itName = null;
	    String itValue = null;
	    int rc = -1;

            // dngConfig is not null-checked, so a missing bean throws NullPointerException, which
            // the catch below turns into a ServletException.
            Hashtable dngSegs = dngConfig.getSegments();
            DogmaPartition dngPart = segment == null ? null : (DogmaPartition) dngSegs.get(segment);
            if (dngPart == null) {
                logger.error("Couldn't get dngPart " + segment);
                res.sendError(HttpServletResponse.SC_BAD_REQUEST);
                return;
            }
            
            Hashtable dngPropsFiles = dngPart.propertyfiles;
            // The map is keyed by the full file name including .properties, which is why f was
            // normalised above.
            DogmaPropertyFile dngPropFile = (DogmaPropertyFile)dngPropsFiles.get(filename);  // grab the one we're editing
            if (dngPropFile == null) {
                logger.error("Couldn't get dngPropsFiles(\"" + filename + "\") it returned null.");
                // Logs the keys the partition does hold, to compare against the requested name.
                Enumeration enumeration = dngPropsFiles.keys();
                logger.error("-------Available keys------");
                Object obj;
                while (enumeration.hasMoreElements()) {
                    obj = enumeration.nextElement();
                    logger.error(obj);
                }
                logger.error("------End------");
                res.sendError(HttpServletResponse.SC_BAD_REQUEST);
                return;
            }

            Hashtable dngProps = dngPropFile.nameValuePairs;
            Set keyset = dngProps.keySet();
            // All three arrays have the current property count. oldnames is filled in the key
            // set's iteration order, and names[i] and values[i] are later filled for the same
            // index, so the three stay aligned when passed to updatePropertyFileContents.
            String [] oldnames = new String [dngProps.size()];
            String [] names = new String [dngProps.size()];
            String [] values = new String [dngProps.size()];
            keyset.toArray(oldnames);

            String feedback = "Configuration file " + DogmaInsertConfigFileServlet.escapeHtml(filename) + " updated: ";
            String theURL = null;
            if ( filename.compareTo("UpdateClientServlet.properties")==0 ) {
                Hashtable propertyfiles = ((DogmaPartition) dngSegs.get("default")).propertyfiles;
                // dogma.update.url of UpdateClientServlet.properties is where its files are served;
                // the servlet itself is at launcher.properties' dogma.update.url.
                DogmaPropertyFile dngFile = (DogmaPropertyFile) propertyfiles.get("launcher.properties");
                Hashtable dngFileProps = dngFile.nameValuePairs;
                theURL  = (String)dngFileProps.get("dogma.update.url");
                theURL += "?action=RESTART";
            }

            // Revert and delete both call deleteProperty, differing only in the final boolean
            // (false for revert, true for delete). Action names must match exactly, case included.
            if (action != null && action.compareTo("revert") == 0) {
                feedback += "Property " + DogmaInsertConfigFileServlet.escapeHtml(property) + " has been set to the default.";
                rc =  dngConfig.deleteProperty(segment, filename, property, false);
            }
            else if (action != null && action.compareTo("delete") == 0) {
                feedback += "Property " + DogmaInsertConfigFileServlet.escapeHtml(property) + " has been removed.";
                rc =  dngConfig.deleteProperty(segment, filename, property, true);
            }
            else if (action != null && action.compareTo("create") == 0) {
                feedback += DogmaInsertConfigFileServlet.escapeHtml(name) + "=" + DogmaInsertConfigFileServlet.escapeHtml(value) + " property created.";
                // Create takes its name and value from propName and propValue, not from the
                // property parameter used by revert and delete.
                rc = dngConfig.createProperty(segment, filename, name, value);
            }
            else {
                feedback += "successful.";

                    // For each existing key k, the form must supply kprop (new name) and kvalue
                    // (new value); key port reads portprop and portvalue. A missing parameter
                    // makes new String(null) throw, which ends in a ServletException before
                    // anything is updated.
                    for (int i=0; i<oldnames.length; i++) {
                        names[i] = new String(req.getParameter(oldnames[i]+"prop"));
                        // A property whose new name is timestamp gets the current date text
                        // instead of any submitted value.
                        if (names[i].compareTo("timestamp") == 0) {
                            values[i] = (new Date()).toString();
                        }
                        else {
                            values[i] = new String(req.getParameter(oldnames[i]+"value"));
                        }
                    }
                    rc = dngConfig.updatePropertyFileContents(segment, filename, oldnames, names, values);
            }

            // This runs only after the property call above has returned.
            if ( filename.compareTo("UpdateClientServlet.properties")==0 ) {
                URL u = new URL(theURL);
                URLConnection uc = u.openConnection();
                // No request body is sent, so the connection makes a plain GET.
                uc.setDoOutput( false );
                uc.setUseCaches( false );
                // Opening the input stream is what sends the request. The response body is not
                // read, and a connection failure throws, so the restart line is not added.
                uc.getInputStream().close();
                feedback += "<br>Server File Manager Restarted";
            }

            session.setAttribute("feedback", feedback);

            // Now forward the user back to configureSegmentProperties.jsp
            RequestDispatcher rd = application.getRequestDispatcher("/jsp/configureSegmentProperties.jsp");
            rd.forward(req, res);
        }
        catch (Exception ex) {
          logger.error("DogmaConfigureSegmentPropertyServlet: Caught an unexpected exception!", ex);
          throw new ServletException("DogmaConfigureSegmentPropertyServlet: unexpected exception", ex);
        }
    }

    public void doPost(HttpServletRequest req, HttpServletResponse res)
        throws ServletException, IOException
    {
        doGet(req, res);
    }
}
