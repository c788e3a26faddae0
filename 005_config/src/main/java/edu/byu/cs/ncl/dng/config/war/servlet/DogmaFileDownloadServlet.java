/*
 * Serves one configuration file as plain text, with its contents built by the bean's getFileBuffer
 * from the client address and the requested file name. The address comes from the inetaddress
 * parameter or, failing that, from the resolved remote host. The file name is the last segment of
 * the request URI. Unlike the other servlets, this one creates and caches the bean when none
 * exists. An empty buffer yields 404, and exceptions inside the try are logged and turned into 500
 * instead of being rethrown.
 */
package edu.byu.cs.ncl.dng.config.war.servlet;

import edu.byu.cs.ncl.dng.config.object.application.DogmaConfigJavaBean;
import edu.byu.cs.ncl.dng.config.object.value.DogmaPartitionObject;
import edu.byu.cs.ncl.dng.config.object.value.DogmaPrimaryKeyObject;
import edu.byu.cs.ncl.dng.config.object.value.DogmaPropertyFileObject;
import edu.byu.cs.ncl.dng.config.object.value.DogmaPropertyObject;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.util.Properties;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;

public class DogmaFileDownloadServlet extends HttpServlet {
	
	public static String CONTEXT_PROVIDER_URL = "localhost:1099";
    public static String CONTEXT_FACTORY_NAME = "org.jnp.interfaces.NamingContextFactory";
    public static String CONTEXT_FACTORY_PKGS = "org.jboss.naming:org.jnp.interfaces";

    private static Properties Properties = null;

    Object page = this;

    private static Logger logger = Logger.getLogger( DogmaFileDownloadServlet.class ) ;

    public DogmaFileDownloadServlet() {
      super();
    }
    
    public void doGet(HttpServletRequest req, HttpServletResponse res)
    	throws ServletException, IOException
    {
    	DogmaPropertyFileObject[] dngPropFileObjects = null;
        DogmaPrimaryKeyObject[] dngPriKeyObjects = null;
        DogmaPropertyObject[] dngPropObjects = null;
        DogmaPartitionObject[] dngPartObjects = null;
        String clientip = req.getParameter("inetaddress");
        if (clientip == null || clientip.length()==0) {   // if the client didn't send its own inetaddress
            clientip = req.getRemoteHost();
            // This lookup is outside the try, so an UnknownHostException, which is an IOException,
            // leaves doGet without the 500 handling below.
            clientip = InetAddress.getByName(clientip).toString();
            if (clientip.lastIndexOf('/') >= 0) {
                clientip = clientip.substring( clientip.lastIndexOf('/') + 1 );
            }
        }

        String downloadfile = req.getRequestURI();
        // Only the last path segment is kept, so /conf/x/launcher.properties asks for
        // launcher.properties.
        if ( downloadfile.indexOf('/') >= 0 ) {
            downloadfile = downloadfile.substring( downloadfile.lastIndexOf('/') + 1 );
        }

    	try {
	        HttpSession session = req.getSession();
	        ServletContext application = session.getServletContext();
	
	        DogmaConfigJavaBean dngconfig = (DogmaConfigJavaBean) application.getAttribute("cachedConfigBean") ;
	        // A request that finds no bean creates one and stores it under "cachedConfigBean",
	        // where the other servlets read it.
	        if (dngconfig == null) {
	        	dngconfig = new DogmaConfigJavaBean();
	        	application.setAttribute("cachedConfigBean", dngconfig) ;
	        }

            logger.debug("DogmaFileDownloadServlet: clientip before getSegment:" + clientip + ", file:" + downloadfile);
            StringBuffer sb = dngconfig.getFileBuffer(clientip, downloadfile);
            // An empty buffer is treated as a missing file.
            if ( sb.length() > 0 ) {
	            res.setContentType("text/plain");
	            PrintWriter out = res.getWriter();
	            out.print(sb);
            }
	        else {
	        	res.sendError(HttpServletResponse.SC_NOT_FOUND, "The requested file is not on the server.");
	        }
        }
        catch (Exception ex) {
        	logger.error("DogmaFileDownloadServlet: Caught an unexpected exception!", ex);
        	// Once output has been committed, sendError would throw IllegalStateException, so the
        	// error status is only sent while that is still possible.
        	if (!res.isCommitted()) {
        		res.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "The requested file could not be retrieved.");
        	}
        }
    }

    protected void doPost(HttpServletRequest req, HttpServletResponse res)
        throws ServletException, IOException
    {
        // POST requests are answered exactly like GET.
        doGet(req, res);
    }
}
