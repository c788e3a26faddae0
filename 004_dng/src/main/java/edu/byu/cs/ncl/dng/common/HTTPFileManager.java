/*
 * Keeps a local directory in step with a file list fetched over HTTP. The constructors set up the
 * directory through the base class, bind a temporary file to the list URL, then call update, which
 * downloads the list, turns each line into an entry through loadFromFile and updateFile, and then
 * downloads every entry. clean deletes local files that no entry matches.
 */
package edu.byu.cs.ncl.dng.common;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Iterator;
import java.util.Vector;

import org.apache.log4j.Logger;

public class HTTPFileManager extends FileManager {
	/*
	 * Instance variables/ member variables
	 */
	private CachedHTTPFile managerFile = null;

	/*
	 * Constructors
	 */

	/**
	 * 
	 * The constructor
	 * 
	 * @param directory
	 *            is the directory to stick the file in
	 * @param sourceURL
	 *            is the URL of the file list of the manager
	 */
	public HTTPFileManager(File directory, URL sourceURL) throws IOException {
		super(directory);

		// logger is static in the base class, so this assignment changes the logger that every
		// manager uses.
		logger = Logger.getLogger(HTTPFileManager.class);
		managerFile = new CachedHTTPFile(sourceURL, File.createTempFile(
				directory.getName(), "cache"));
		if (proxy != null) {
			managerFile.setProxy(proxy, proxy_port);
		}
		update();
	}

	public HTTPFileManager(File directory, URL sourceURL, String proxy,
			int port) throws IOException {
		super(directory, proxy, port);
		logger = Logger.getLogger("FileManager");
		managerFile = new CachedHTTPFile(sourceURL, File.createTempFile(
				directory.getName(), "cache"));
		if (this.proxy != null) {
			managerFile.setProxy(this.proxy, proxy_port);
		}
		update();
	}

	public void updateList() {
		this.managerFile.downloadFile();
		this.loadFromFile(this.managerFile.getFile());
	}

	public void updateFiles() {
		super.update();
	}

	/**
	 * The list must be loaded first, because loading it adds or updates the entries that
	 * updateFiles then downloads.
	 */
	public void update() {
		updateList();
		updateFiles();

	}

	public void clean() {
		Vector<File> list = findAllFilesInDirectory(directory);
		Iterator<File> i = list.listIterator();
		while (i.hasNext()) {
			File temp = i.next();
			// With a null URL, only the logical path is compared. findFile also moves any match to
			// the end of the list.
			if (findFile(new CachedFile(null, temp)) == null) {
				if (!temp.delete()) {
					logger.error("Failed to delete " + temp);
				}
			}
		}
	}

	/*
	 * Static Functions
	 */
	public static void printUsage() {
		System.out.println("java -cp <classpath> " +
				"edu.byu.cs.ncl.dng.common.FileManager [<proxy> <port>] <directory> <url>");
	}

	public static void main(String[] argv) {

		// Check that all required arguments are present...
		if ((argv.length != 2) && (argv.length != 4)) {
			printUsage();
			System.exit(-1);
		}

		HTTPFileManager httpManager = null;

		try {
			if (argv.length == 2) {
				httpManager = new HTTPFileManager(new File(argv[0]),
						new URL(argv[1]));
			} else if (argv.length == 4) {
				// With four arguments, the proxy host and port come first, followed by the
				// directory and the list URL.
				httpManager = new HTTPFileManager(new File(argv[2]), new URL(
						argv[3]), argv[0], Integer.parseInt(argv[1]));
			}
		} catch (MalformedURLException ex) {
			logger.error("Bad URL", ex);
			printUsage();
			System.exit(-1);
		} catch (IOException ex) {
			logger.error(ex, ex);
			printUsage();
			System.exit(-1);
		}

		logger.debug(httpManager.toString());
	}
}
