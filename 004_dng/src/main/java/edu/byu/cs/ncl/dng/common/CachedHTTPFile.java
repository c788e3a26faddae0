/*
 * Keeps a local copy of a file served over HTTP in step with its upstream URL. The inherited
 * updateFile() calls checkFile(), and only when that returns false does it call downloadFile().
 * checkFile() compares an MD5 of the local file with the expected sum, which comes from the
 * constructor or, when absent, from the server. downloadFile() fetches the URL and overwrites the
 * local file. Proxy settings are static, so every instance shares them.
 */
package edu.byu.cs.ncl.dng.common;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import org.apache.commons.httpclient.HostConfiguration;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.HttpMethod;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.log4j.Logger;

public class CachedHTTPFile extends CachedFile {
	
	private static Logger logger = Logger.getLogger(CachedHTTPFile.class);
	/**
	 * Read once from system properties when the class loads; setProxy() and unSetProxy() change
	 * them for all instances at once.
	 */
	protected static String proxyHost = null;
	protected static int proxyPort = 0;
	protected static boolean proxy = false;
	static {
		proxyHost = System.getProperty("dogma.proxy.Host", null);
		String port = System.getProperty("dogma.proxy.Port", null);
		if (port != null)
			proxyPort = Integer.parseInt(port);
		// The proxy is turned on only when both the host and the port properties are set.
		if ((proxyHost != null) && (port != null))
			proxy = true;
	}
	
	public CachedHTTPFile(URL url) {
		super(url);
	}
	
	public CachedHTTPFile(URL url, File file) {
		super(url, file);
	}
	
	public CachedHTTPFile(URL url, File file, byte[] sum) {
		super(url, file, sum);
	}
	
	public void setProxy(String host, int port) {
		proxyHost = host;
		proxyPort = port;
		proxy = true;
	}
	
	public void unSetProxy() {
		proxyHost = null;
		proxyPort = 0;
		proxy = false;
	}
	
	/**
	 * Returns true only when the file exists and its MD5 matches the expected sum, or when no
	 * digest algorithm could be loaded.
	 */
	public boolean checkFile() {
		logger.debug("CachedHTTPFile: checkFile()");
		try {
			if (!file.exists()) { // file doesn't exist
				logger.debug("file " + file.toString() + " does not exist.");
				return false;
			}
			if (digestor == null) {
				logger.error("CachedHTTPFile: digestor not configured");
				lastUpdate=file.lastModified();
				return true;
			}
			if (sum == null) {
				logger.debug("No MD5 Sum.  Checking Server.");
				// The server's sum is stored in the field, so later checks reuse it without
				// another request.
				sum = getMD5FromServer();
			}
			if (sum == null) {
				logger
					.debug("No MD5 Sum on server.  Not checking MD5 sums. Assuming an invalid file.");
				return false;
			}
			
			byte[] tmpSum = calculateSum(file);
			// Checking the lengths first keeps the loop below from indexing past the end of the
			// shorter array.
			if (tmpSum.length != this.sum.length) {
				logger.error("file hash sizes differ");
				logger.debug("\thave: " + this.getSumString());
				logger.debug("\tcalc: " + hashToString(tmpSum));
				return false;
			}
			logger.debug("Comparing hashes for " + url + " " + file + " : ");
			logger.debug("\thave: " + this.getSumString());
			logger.debug("\tcalc: " + hashToString(tmpSum));
			
			for (int i = 0; i < this.sum.length; i++) {
				if (sum[i] != tmpSum[i]) {
					return false;
				}
			}
			// Recording the modification time here gives isUpdated() a baseline for the next
			// comparison.
			lastUpdate=file.lastModified();
			return true;
		} catch (FileNotFoundException fnf) {
			return false;
		} catch (IOException ioe) {
			ioe.printStackTrace();
			return false;
		}
	}
	
	/**
	 * Create a client based on HTTPClient to maintain a connection
	 * 
	 * @return HttpClientSession
	 */
	public HttpClient getHttpClientSession() {
		HttpClient client = new HttpClient();
		HostConfiguration config = new HostConfiguration();
		config.setHost(url.getHost(), url.getPort() < 0 ? url.getDefaultPort() : url.getPort(), url.getProtocol());
		if (proxy)
			config.setProxy(proxyHost, proxyPort);
		client.setHostConfiguration(config);
		client.setTimeout(30000); // 30 second timeout
		return client;
	}
	
	/**
	 * Asks the server for the MD5 sum of this file by requesting the path with
	 * "?type=md5". Returns null if the server can't be reached or sends no sum.
	 */
	public byte[] getMD5FromServer() {
		// connect to upstream
		// request md5
		HttpClient client = getHttpClientSession();
		// Only the path is sent, with any query in the URL dropped, because the host comes from
		// the HostConfiguration; for example, /lib/a.jar is requested as /lib/a.jar?type=md5.
		HttpMethod method = new GetMethod(url.getPath() + "?type=md5");
		
		method.setFollowRedirects(false);
		method.setStrictMode(false);
		String body;
		try {
			client.executeMethod(method);
			body = method.getResponseBodyAsString();
		} catch (HttpException he) {
			logger.error("Http error connecting to '" + url + "'" + " for MD5");
			logger.error(he.getMessage());
			return null;
		} catch (IOException ioe) {
			logger.error("Unable to connect to '" + url + "'" + " for MD5");
			logger.error(ioe.getMessage());
			return null;
		} finally {
			method.releaseConnection();
		}
		if (body == null) {
			return null;
		}
		// Only the first whitespace-separated token is parsed as hex, so a body such as "<hex>
		// a.jar" also works.
		StringTokenizer toker = new StringTokenizer(body);
		try {
			return CachedHTTPFile.stringToHash(toker.nextToken());
		} catch (NoSuchElementException exception) {
			logger.debug(exception, exception);
			return null;
		}
	}
	
	public boolean downloadFile() {
		logger.error("CachedHTTPFile: downloadFile()");
		if (file == null) {
			// This is reached only when no local file is set; it then uses the URL's whole path,
			// not just its last segment.
			setFile();
		}
		File dir = file.getParentFile();
		if (dir != null) {
			if (!dir.exists()) {
				// Missing parent directories are created so that the FileOutputStream can open the
				// file.
				dir.mkdirs();
			}
		}
		
		HttpClient client = getHttpClientSession();
		HttpMethod method;
		try {
			method = new GetMethod(url.toExternalForm());
		} catch (IllegalArgumentException iae) {
			logger.error(iae.getMessage());
			return false;
		}
		try {
			int status = client.executeMethod(method);
			// Any status other than 200, including redirects, leaves the local file untouched.
			if (status != HttpStatus.SC_OK) {
				logger.error("Http status " + status + " from '" + url + "'");
				return false;
			}
			// The whole body is held in memory before it is written.
			byte[] byteStream = method.getResponseBody();
			FileOutputStream out = new FileOutputStream(file);
			try {
				out.write(byteStream);
			} finally {
				out.close();
			}
		} catch (HttpException he) {
			logger.error("Http error connecting to '" + url + "'");
			logger.error(he.getMessage(), he);
			return false;
		} catch (IOException ioe) {
			logger.error("Unable to connect to '" + url + "'");
			logger.error(ioe.getMessage(), ioe);
			return false;
		} finally {
			method.releaseConnection();
		}
		lastUpdate=file.lastModified();
		return true;
	}
	
	private static final void printUsage() {
		logger.info("Usage: java -classpath <classpath> <url> <hash> < file>");
	}
	
	public static void main(String[] argv) {
		if (argv.length != 3 && argv.length != 2) {
			printUsage();
			System.exit(-1);
		}
		URL url = null;
		CachedHTTPFile info = null;
		try {
			url = new URL(argv[0]);
		} catch (MalformedURLException murle) {
			logger.error("<url> argument '" + argv[0] + "' is not a valid URL");
			System.exit(-2);
		}
		if (argv.length > 2) {
			File file = new File(argv[2]);
			info = new CachedHTTPFile(url, file, stringToHash(argv[1]));
		} else {
			File file = new File(argv[1]);
			info = new CachedHTTPFile(url, file);
		}
		if (!info.updateFile()) {
			logger.error("Failed");
		}
		return;
	}
}
