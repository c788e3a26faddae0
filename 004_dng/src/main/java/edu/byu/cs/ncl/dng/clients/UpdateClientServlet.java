package edu.byu.cs.ncl.dng.clients;

import edu.byu.cs.ncl.dng.common.ServerFileManager;
import edu.byu.cs.ncl.dng.config.object.application.DogmaConfigJavaBean;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

/**
 * The UpdateClientServlet enables the server to send updates to clients (or other servers)
 * using a Server<->Client model, backed by a ServerFileManager.
 * <p/>
 * The doGet() method describes the supported actions for querying the URL of the update server
 * and the location of the files to be updated.
 *
 */
public class UpdateClientServlet extends HttpServlet {
    private static final Logger logger = Logger.getLogger(UpdateClientServlet.class);

    public static String PropertiesFileName = "UpdateClientServlet.properties";
    public static String ACTION_RELOAD = "RELOAD";
    public static String ACTION_SET_DIR = "SET_DIR";
    public static String ACTION_GET_DIR = "GET_DIR";
    public static String ACTION_SET_DIR_URL = "SET_DIR_URL";
    public static String ACTION_GET_DIR_URL = "GET_DIR_URL";
    public static String ACTION_RESTART = "RESTART";

    // The URL where the client contacts the server
    public static URL directoryURL = null;
    // The directory on the server where the server directory is.
    public static File directory = null;
    // A reference to the server manager
    private static ServerFileManager manager = null;
    // A reference to the Servlet Context
    private static ServletContext Context = null;
    // The properties for this servlet
    private static Properties Properties = new Properties();

    public static boolean initialized = false;

    private DogmaConfigJavaBean dngConfig = null;

    private static double getTimestampSeconds() {
        double time = System.currentTimeMillis() / 1000.0;
        return time;
    }

    /**
     * This method destroys the servlet
     */
    public void destroy() {
        manager.stop();
        super.destroy();
    }

    /**
     * This method initializes the servlet
     */
    public void init() {
        // Get a reference to the servlet context
        Context = this.getServletContext();
        logger.debug("!!!!!!!!!!!!!!! DOGMA Client Update Servlet");

        // Initialize the Java Bean
        try {
            dngConfig = (DogmaConfigJavaBean) Context.getAttribute("cachedConfigBean");
            // No Java Bean was found.
            if (dngConfig == null) {
                dngConfig = new DogmaConfigJavaBean();

                Context.setAttribute("cachedConfigBean", dngConfig);
            }
        } catch (Exception e) {
            logger.error("!!!!!!!!!!!!!!! DOGMA Client Update Servlet: ERROR GETTING APPLICATION-SCOPE JAVA BEAN");
        }

        StringBuffer sb = dngConfig.getFileBuffer("127.0.0.1", PropertiesFileName);
        ByteArrayInputStream sr = new ByteArrayInputStream(sb.toString().getBytes());
        try {
            // Load the properties file
            Properties.load(sr);
        } catch (FileNotFoundException ex) {
            logger.error("Could not find " + PropertiesFileName + ".\nClient Updates will not be active");
            ex.printStackTrace();
        } catch (IOException ex) {
            logger.error("IOException while loading " + PropertiesFileName + ".\nClient Updates will not be active");
            ex.printStackTrace();
        }

        logger.debug("!!!!!!!!!!!!!!! LOADED UpdateClientServlet.propertis !!!!!!!!!!!!!");

        // Setup the Directories for Updating.
        try {
            directoryURL = new URL(Properties.getProperty("dogma.update.url"));
        } catch (MalformedURLException ex) {
            System.out.println(ex);
            ex.printStackTrace();
        }
        String realPath = Context.getRealPath(Properties.getProperty("dogma.update.directory"));
        directory = realPath != null ? new File(realPath) : null;

        if (directory != null && directoryURL != null) {
            logger.debug("!!!!!!!!!!!!!!!! Got directories = " + directory + "  and URL = " + directoryURL);
            // And, create the ServerFileManager
            try {

                manager = new ServerFileManager(
                        directory.toURL(),
                        directoryURL);
            } catch (MalformedURLException e) {
                logger.error("Exception: " + e);
                e.printStackTrace();
            }

            // Start the server thread.
            logger.debug("!!!!!!!!!!!!!!!! Starting Server thread. ");
            manager.start();

        } else {
            logger.error("!!!!!!!!!!!!!!!! FAILED TO INITIALIZE DIR AND URL");
        }
    }

    /**
     * This function is utilized to change the properties of this servlet.
     * The first parameter is a mandatory 'action'.
     * <p/>
     * The following calls must include an action.
     * <br>
     * UpdateClientServlet?action=SET_DIR_URL&url=someNewURL.com
     * <br>
     * UpdateClientServlet?action=SET_DIR&dir=/some/other/directory
     * <br>
     * UpdateClientServlet?action=RELOAD
     * <br>
     * UpdateClientServlet?action=GET_DIR_URL
     * <br>
     * UpdateClientServlet?action=GET_DIR
     */
    public void doGet(
            HttpServletRequest HttpRequest,
            HttpServletResponse HttpResponse)
            throws ServletException, IOException {
        PrintWriter HttpResponseOut = null;

        HttpResponseOut = HttpResponse.getWriter();

        String action = HttpRequest.getParameter("action");
        if (action != null) {
            // Return the URL of the directory
            if (action.equalsIgnoreCase(ACTION_GET_DIR_URL)) {
                HttpResponse.setContentType("text/html");
                HttpResponseOut.println("<HTML>");
                HttpResponseOut.println("<HEAD>");
                HttpResponseOut.println("<TITLE> The Title </TITLE> ");
                HttpResponseOut.println("</HEAD>");

                HttpResponseOut.println("<BODY>");
                HttpResponseOut.println("<H1> Download Directory URL = " + directoryURL + "</H1>");
                HttpResponseOut.println("</BODY>");
            // return the directory where files are stored.
            } else if (action.equalsIgnoreCase(ACTION_GET_DIR)) {
                HttpResponse.setContentType("text/html");
                HttpResponseOut.println("<HTML>");
                HttpResponseOut.println("<HEAD>");
                HttpResponseOut.println("<TITLE> The Title </TITLE> ");
                HttpResponseOut.println("</HEAD>");

                HttpResponseOut.println("<BODY>");
                HttpResponseOut.println("<H1> Download Directory = " + directory + "</H1>");
                HttpResponseOut.println("</BODY>");
            // set the directory where files are stored.
            } else if (action.equalsIgnoreCase(ACTION_SET_DIR)) {
                // Not implemented.

                HttpResponse.setContentType("text/html");
                String dir = HttpRequest.getParameter("dir");

                HttpResponseOut.println("<HTML>");
                HttpResponseOut.println("<HEAD>");
                HttpResponseOut.println("<TITLE> The Title </TITLE> ");
                HttpResponseOut.println("</HEAD>");

                HttpResponseOut.println("<BODY>");
                HttpResponseOut.println("<H1> " + action + " is implemented </H1>");
                HttpResponseOut.println("<br/>");
                HttpResponseOut.println("<p> However, dir=" + escapeHtml(dir) + "</p>");

                HttpResponseOut.println("</BODY>");
            // Set the URL that clients contact
            } else if (action.equalsIgnoreCase(ACTION_SET_DIR_URL)) {
                // Not implemented.

                HttpResponse.setContentType("text/html");
                String url = HttpRequest.getParameter("url");

                HttpResponseOut.println("<HTML>");
                HttpResponseOut.println("<HEAD>");
                HttpResponseOut.println("<TITLE> The Title </TITLE> ");
                HttpResponseOut.println("</HEAD>");

                HttpResponseOut.println("<BODY>");
                HttpResponseOut.println("<H1> " + action + " is implemented </H1>");
                HttpResponseOut.println("<br/>");
                HttpResponseOut.println("<p> However, url=" + escapeHtml(url) + "</p>");

                HttpResponseOut.println("</BODY>");

            } else if (action.equalsIgnoreCase("DEBUG")) {
                HttpResponse.setContentType("text/html");
                HttpRequest.getParameter("url");

                HttpResponseOut.println("<HTML>");
                HttpResponseOut.println("<HEAD>");
                HttpResponseOut.println("<TITLE> The Title </TITLE> ");
                HttpResponseOut.println("</HEAD>");

                HttpResponseOut.println("<BODY>");

                File pwd = new File(".");

                HttpResponseOut.println("<p> PWD=" + pwd.getAbsolutePath() + "</p>");

                URL resource = Context.getResource("/" + PropertiesFileName);

                HttpResponseOut.println("<p> PropertiesFile=" + resource + "</p>");

                HttpResponseOut.println("</BODY>");


            } else if (action.equalsIgnoreCase(ACTION_RESTART)) {
                HttpResponse.setContentType("text/html");
                manager.stop();
                init();
               HttpResponseOut.println("<html><body><h1>RESTARTED</h1></body></html>");
            } else

            // Reload all files from the file system. This should be used if the files were replaced manually.

            if (action.equalsIgnoreCase(ACTION_RELOAD)) {
                HttpResponse.setContentType("text/html");
                manager.signal();
                HttpResponseOut.println("<html><body><h1>RELOADED</h1></body></html>");
            }

        } else {
            // no action specified.
            HttpResponse.setContentType("text/plain");
            manager.writeToPrintWriter(HttpResponseOut);
            dngConfig.writeFilesToPrintWriter(HttpResponseOut);

        }
        HttpResponseOut.close();

    }

    /**
     * Handles POST requests the same way as GET requests.
     */
    public void doPost(
            HttpServletRequest HttpRequest,
            HttpServletResponse HttpResponse)
            throws ServletException, IOException {
        doGet(HttpRequest, HttpResponse);
    }


    public static Vector findAllFilesInDirectory(File dir) {
        Vector returnFiles = new Vector();

        File[] files = dir.listFiles();
        for (int i = 0; i < files.length; i++) {
            if (files[i].isDirectory()) {
                returnFiles.addAll(findAllFilesInDirectory(files[i]));
            } else {
                returnFiles.add(files[i]);
            }
        }
        return returnFiles;
    }

    // Escapes request values before they are echoed into HTML; null prints as "null".
    private static String escapeHtml(String s) {
        if (s == null) {
            return "null";
        }
        StringBuffer out = new StringBuffer();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '<': out.append("&lt;"); break;
                case '>': out.append("&gt;"); break;
                case '&': out.append("&amp;"); break;
                case '"': out.append("&quot;"); break;
                case '\'': out.append("&#39;"); break;
                default: out.append(c);
            }
        }
        return out.toString();
    }
}
