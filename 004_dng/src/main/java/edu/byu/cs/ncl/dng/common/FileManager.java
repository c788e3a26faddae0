package edu.byu.cs.ncl.dng.common;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * Keeps a list of CachedFile entries stored under one directory. A successful findFile or
 * findFileStrictly moves the match to the end of the list, so list order, and with it serialized
 * output order, follows last lookup.
 */
public class FileManager {
	/**
	 * The output log
	 */
	protected static Logger logger =  Logger.getLogger (FileManager.class);
	
	/*
	 * Local variables
	 */

	/**
	 * The directory where we keep the files and metadata for our manager
	 */
	protected File directory;

	/**
	 * All the files in the directory
	 */
	protected Vector<CachedFile> files = new Vector<CachedFile>();

	/**
	 * proxy
	 */
	protected String proxy;

	/**
	 * proxy_port
	 */
	protected int proxy_port = 8080;

	/*
	 * Constructors
	 */

	/**
	 * Initialize the manager
	 * 
	 * @param directory
	 *            the directory in which to put the files and metadata
	 */
	public FileManager(File directory) {
		logger.debug("FileManager Start - Using " + directory);
		this.directory = directory;
		// initDirectory dereferences directory, so this constructor needs a non-null File.
		initDirectory();

	}

	public FileManager() {
		logger.debug("FileManager Start - No Directory");
		// Directory stays null, so getDirectoryString, getDirectoryURL and initDirectory need it
		// assigned first. ServerFileManager's constructors reach this one implicitly and assign
		// directory afterwards without calling initDirectory.
		this.directory = null;
	}

	public FileManager(File directory, String proxy, int proxy_port) {
		// The directory is created before the proxy fields are assigned.
		this(directory);
		logger.debug("FileManager Start with proxy " + proxy + " on port "
				+ proxy_port);
		this.proxy = proxy;
		this.proxy_port = proxy_port;
	}

	/**
	 * Directory is left null, as in the no-argument constructor.
	 */
	public FileManager(String proxy, int proxy_port) {
		logger.debug("FileManager Start with proxy " + proxy + " on port "
				+ proxy_port);
		this.proxy = proxy;
		this.proxy_port = proxy_port;
	}

	/*
	 * Local utilities/ functions
	 * 
	 */

	/**
	 * Initializes the directory
	 * 
	 */
	public void initDirectory() {
		logger.debug("Init()");
		try {
			// Failures are only logged, never thrown, so a caller cannot tell whether the
			// directory is usable.
			if (this.directory.exists()) {

				if (!this.directory.isDirectory()) {
					// A plain file at this path is deleted so a directory can take its place. The
					// delete result is ignored; if it fails, mkdirs returns false and the error
					// branch logs it.
					this.directory.delete();
					if (!this.directory.mkdirs()) {
						logger.error("Could not create directory.");
					} else {
						logger.debug("Downloads Directory created");
					}
				} else {
					if (!this.directory.canRead() || !this.directory.canWrite()) {
						logger.error("Insufficuent privledges");
					} else {
						logger.debug("Downloads Directory exists");
					}
				}
			} else {
				if (!this.directory.mkdirs()) {
					logger.error("Could not create directory.");
				} else {
					logger.debug("Downloads Directory created");
				}
			}
		} catch (SecurityException se) {
			// Goes to standard error rather than the logger, and construction continues.
			se.printStackTrace();
		}
	}

	/*
	 * Public utilities
	 */
	/**
	 * 
	 * 
	 * @todo Need to make sure this works for every platform
	 */
	public File getDirectory() {
		return directory;
	}

	/**
	 * 
	 * 
	 * @todo Need to make sure this works for every platform
	 */
	public String getDirectoryString() {
		return directory.getAbsolutePath();
	}

	/**
	 * 
	 * 
	 * @todo Need to make sure this works for every platform
	 */
	public URL getDirectoryURL() {
		try {
			return directory.toURL();
		} catch (MalformedURLException ex) {
			logger.error(ex, ex);
			// Callers get null rather than an exception.
			return null;
		}
	}

	/*
	 * Public Functions to access files in the manager
	 */

	/**
	 * Find the given file in the file manager. Only look for files that have
	 * both the logical path the same and the URLs the same.
	 * 
	 * @return CachedFile the found file. Null if no file is found that matches.
	 */
	public CachedFile findFileStrictly(CachedFile file) {
		CachedFile temp = null;

		logger.debug("Searching for " + file.getLogicalPath());

		logger.debug("TEST " + file.getURL() + " " + file.getLogicalPath());

		// Removing and re-adding inside the loop is fine only because the method returns right
		// after.
		for (int i = 0; i < files.size(); i++) {

			temp = files.get(i);
			if (temp.strictlyEquals(file)) {
				files.remove(i);
				files.add(temp);
				return temp;
			}
		}

		logger.debug("Couldn't find " + file.getLogicalPath());

		return null;
	}

	/**
	 * Find the given file in the file manager. Only look for filse that have
	 * the logical path the same
	 * 
	 * @return CachedFile the found file. Null if no file is found that matches.
	 */
	public CachedFile findFile(CachedFile file) {
		CachedFile temp = null;

		logger.debug("Searching for " + file.getLogicalPath());

		logger.debug("TEST " + file.getURL() + " " + file.getLogicalPath());

		// Same move-to-end rule as findFileStrictly, but a match needs only looselyEquals.
		for (int i = 0; i < files.size(); i++) {

			temp = files.get(i);
			if (temp.looselyEquals(file)) {
				files.remove(i);
				files.add(temp);
				return temp;
			}
		}

		logger.debug("Couldn't find " + file.getLogicalPath());

		return null;
	}

	/**
	 * Exact match on logical path. Unlike the other finders this does not reorder the list, and
	 * filename must be non-null.
	 */
	public CachedFile findFileByString(String filename) {
		CachedFile temp = null;

		logger.debug("Searching for " + filename);

		for (int i = 0; i < files.size(); i++) {
			temp = files.get(i);
			if (filename.equals(temp.getLogicalPath())) {
				return temp;
			}
		}

		logger.debug("Couldn't find " + filename);

		return null;
	}

	/*
	 * Public functions to modify the files in the manager
	 */
	/**
	 * Add a file from the network to the file manager. A cached file object
	 * is created for the URL and added to the files of the manager.
	 * 
	 * @return boolean whether the add was successful of not
	 */
	public boolean addFile(URL url) {
		CachedFile temp = null;

		if (url == null) {
			return false;
		}

		logger.debug("Protocol = " + url.getProtocol());
		// Protocol match ignores case. Only http gets a CachedHTTPFile with the proxy; the proxy
		// is read now, so a later setProxy does not reach files already added.
		if (url.getProtocol().equalsIgnoreCase("http")) {
			temp = new CachedHTTPFile(url, directory);

			if (proxy != null) {
				((CachedHTTPFile) temp).setProxy(proxy, proxy_port);
			}

		} else {
			temp = new CachedFile(url, directory);
		}
		// Unlike addFile(CachedFile), there is no lookup, no setFileManager and no updateFile.
		// Vector.add always returns true, so any non-null URL yields true.
		return files.add(temp);
	}

	/**
	 * Add file to file manager. This is the main way of adding a file to the
	 * manager. It checks if it exists, sets the file manager and if successful
	 * adds it to the files and calls update on the file.
	 * 
	 * @return boolean whether the add was successful of not
	 */
	public boolean addFile(CachedFile cachedFile) {
		// A loosely equal entry already present makes this return false and, through findFile,
		// moves that entry to the end.
		if (cachedFile != null && findFile(cachedFile) == null) {
			cachedFile.setFileManager(this);
			files.add(cachedFile);
			cachedFile.updateFile();
			return true;
		}
		return false;
	}

	/**
	 * Searches if file already exists and updates the file or adds if it does
	 * not exist.
	 * 
	 * @return boolean whether the add/update was successful of not
	 */
	public boolean updateFile(CachedFile cachedFile) {
		boolean ret = false;

		// The logged time covers the lookup plus the update or add.
		long time = System.currentTimeMillis();
		if (cachedFile != null) {
			CachedFile found = findFile(cachedFile);
			if (found != null) {
				ret = updateFileMethod(found, cachedFile);
			} else {
				ret = addFile(cachedFile);
			}
		}
		// ret is true only when cachedFile was non-null, so getName cannot see null here.
		if (ret) {
			time = System.currentTimeMillis() - time;
			logger.info("FileUpdate:\t" + cachedFile.getName() + "\t" + time);
		}
		return ret;
	}

	/**
	 * Update a file that is already in the manager. Subclasses may override
	 * this, for example to synchronize the update.
	 * 
	 * @return boolean if successful
	 */
	public boolean updateFileMethod(CachedFile found, CachedFile cachedFile) {
		// The entry takes the new URL, file and sum.
		found.update(cachedFile);
		return true;
	}

	/**
	 * Download and update all files in the manager.
	 */
	public void update() {
		for (int i = 0; i < files.size(); i++) {
			files.get(i).updateFile();
		}
	}

	/*
	 * Serilization functions
	 */
	/**
	 * Write this file manager to a PrintWriter
	 */
	public void writeToPrintWriter(PrintWriter out) {
		for (int i = 0; i < files.size(); i++) {
			// One line per file. loadFromBufferedReader reads the same format back line by line.
			out.println(files.get(i).serialize());
		}
	}

	/**
	 * Write this file manager to a file
	 */
	public void writeToFile(File file) {
		PrintWriter printWriter = null;
		try {
			// FileOutputStream truncates an existing file. Auto-flush pushes each println out at
			// once.
			printWriter = new PrintWriter(new FileOutputStream(file), true);
		} catch (FileNotFoundException exception) {
			logger.error(exception, exception);
			return;
		}
		writeToPrintWriter(printWriter);
		printWriter.close();
	}

	/**
	 * Write this file manager out to a string
	 */
	public String writeToString() {
		StringWriter writer = new StringWriter();
		// A PrintWriter over a Writer adds no buffer of its own, so the StringWriter already holds
		// every line without a flush.
		writeToPrintWriter(new PrintWriter(writer));
		return writer.toString();
	}

	/**
	 * Write this file manager out to a string
	 */
	public String toString() {
		return writeToString();
	}

	/**
	 * Initializes the FileManager from a BufferedReader
	 * 
	 */
	public void loadFromBufferedReader(BufferedReader in) {
		try {
			String line = null;

			// Each line goes through updateFile, which a subclass may override, so existing
			// entries are updated and new ones added. Entries absent from the input are kept. On
			// IOException, lines already read stay applied.
			while ((line = in.readLine()) != null) {
				updateFile(CachedFile.deserialize(line, directory));
			}
		} catch (IOException exception) {
			logger.error(exception, exception);
			return;
		} finally {
			try {

				// The reader is always closed here, including readers opened by loadFromFile.
				in.close();
			} catch (IOException exception) {
				logger.error(exception, exception);
			}
		}
	}

	/**
	 * Initializes the FileManager from a file
	 * 
	 */
	public void loadFromFile(File file) {
		try {
			loadFromBufferedReader(new BufferedReader(new FileReader(file)));
		} catch (FileNotFoundException exception) {
			// A missing file leaves the manager unchanged.
			logger.error(exception, exception);
		}
	}

	/**
	 * Initializes the FileManager from a String reader
	 * 
	 */
	public void loadFromString(String string) {
		loadFromBufferedReader(new BufferedReader(new StringReader(string)));
	}

	public static Vector<File> findAllFilesInDirectory(File dir) {
		Vector<File> returnFiles = new Vector<File>();
		// dir must be an existing, readable directory, because listFiles returns null otherwise.
		// Only non-directories are returned, found recursively.
		File[] dirFiles = dir.listFiles();
		for (int i = 0; i < dirFiles.length; i++) {
			if (dirFiles[i].isDirectory()) {
				returnFiles.addAll(findAllFilesInDirectory(dirFiles[i]));
			} else {
				returnFiles.add(dirFiles[i]);
			}
		}
		return returnFiles;
	}

	/*
	 * Getters and setters
	 */
	public String getProxy() {
		return proxy;
	}

	public void setProxy(String proxy) {
		this.proxy = proxy;
	}

	public int getProxy_port() {
		return proxy_port;
	}

	public void setProxy_port(int proxy_port) {
		this.proxy_port = proxy_port;
	}

	/**
	 * Affects only files added after this call.
	 */
	public void setProxy(String proxy, int proxy_port) {
		this.proxy = proxy;
		this.proxy_port = proxy_port;
	}

	/*
	 * Static functions
	 */
	public static void printUsage() {
		System.out.println("java -cp <classpath> " +
				"edu.byu.cs.ncl.dng.common.FileManager <directory>");
	}

	public static void main(String[] argv) {

		// Check that all required arguments are present...
		if (argv.length != 1) {
			printUsage();
			System.exit(-1);
		}

		FileManager fileManager = new FileManager(new File(argv[0]));
		logger.debug(fileManager.toString());

	}
}
