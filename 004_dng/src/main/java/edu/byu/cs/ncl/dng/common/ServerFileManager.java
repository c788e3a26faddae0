package edu.byu.cs.ncl.dng.common;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Iterator;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * 
 * 
 * Feature: Can add and remove files from the HTTP file
 */
public class ServerFileManager extends FileManager {

	/*
	 * Instance variables/ member variables
	 */

	/**
	 * baseURL is used when adding local files to the manager when you need to
	 * know how "local" a file is to the server push
	 */
	protected URL baseURL = null;

	/**
	 * The time between updates
	 */
	protected long SumRefreshPeriod = 30000;

	/**
	 * Signals and runs
	 */
	private volatile boolean running = true;

	/**
	 * the updater thread
	 */
	protected UpdateThread updateThread = null;

	/**
	 * Constructor
	 * 
	 * @param dirURL
	 *            URL of the directory to start in and put files locally
	 */
	public ServerFileManager(URL dirURL) {
		// The implicit super() leaves directory null. It is set only for file: URLs, and the
		// directory is not created here.
		logger = Logger.getLogger(ServerFileManager.class);

		if (dirURL.getProtocol().equalsIgnoreCase("file")) {
			logger.debug("!!!!!!!!!!!!!!!!!!BEFORE FILE CALL");
			this.directory = new File(dirURL.getPath());
			logger.debug("!!!!!!!!!!!!!!!!!! AFTER FILE CALL");
		} else {
			logger.error("Failed to initialize Directory");
		}

		// In this constructor the base URL is the directory URL itself.
		baseURL = dirURL;
	}

	private void sleep(long milliseconds) {
		try {
			// Thread.sleep is static, so this pauses the calling thread, not the updater.
			updateThread.pause(milliseconds);
		} catch (InterruptedException i) {
			logger.error("ServerFileManager.java: signal: Interrupted exception"
					+ " trying to wake thread up.");
		}
	}

	/**
	 * start() must have run, since updateThread is null until then. The interrupt cuts short the
	 * updater's refresh sleep, then the caller waits 2 s so a pass can run.
	 */
	public void signal() {
		try {
			updateThread.interrupt();
			// need to pause this thread to allow other thread to update.
			sleep(2000);
		} catch (SecurityException s) {
			logger.error("ServerFileManager.java: signal: Security exception"
					+ " trying to wake thread up.");
		}
	}

	/**
	 * Constructor
	 * 
	 * @param dirURL
	 *            URL of the directory to start in and put files locally
	 * @param baseURL
	 *            URL where files are store once they are done. The File portion
	 *            does not have to exist. It will only exist when the manager is
	 *            in proxy mode.
	 */
	public ServerFileManager(URL dirURL, URL baseURL) {

		logger = Logger.getLogger("ServerFileManager");

		if (dirURL.getProtocol().equalsIgnoreCase("file")) {
			logger.debug("!!!!!!!!!!!!!!!!!!BEFORE FILE CALL");
			this.directory = new File(dirURL.getPath());
			logger.debug("!!!!!!!!!!!!!!!!!! AFTER FILE CALL");
		} else {
			logger.error("Failed to initialize Directory");
		}

		this.baseURL = baseURL;
	}

	public void start() {
		// The first pass, clean then update, starts at once; the caller waits 2 s for it.
		updateThread = new UpdateThread(this);
		updateThread.start();

		sleep(2000);
	}

	public void stop() {
		// Not interrupting the thread means it exits only after its current pass and sleep, up to
		// SumRefreshPeriod (30000 ms = 30 s).
		running = false;
	}

	/**
	 * Add a file to the server. It assumes the file is on the server. It will
	 * put the baseURL and file together to make the URL that is needed to bind
	 */
	public boolean addFile(File file) {
		return addFile(CachedFile.newCachedFile(null, file, null));
	}

	/**
	 * Add a file to the server. It assumes the file is on the server. It will
	 * put the baseURL and file together to make the URL that is needed to bind
	 */
	public boolean addFile(CachedFile cachedFile) {
		// super.addFile has already called updateFile before baseURL is set, and baseURL is set
		// only when the add succeeds.
		if (super.addFile(cachedFile)) {
			if (baseURL != null && cachedFile != null) {

				cachedFile.setBaseURL(baseURL);
			}
			return true;
		}
		return false;
	}

	/**
	 * An existing entry only gets its sum recomputed. A new one gets its sum before being added
	 * through this class's addFile. loadFromBufferedReader also dispatches here.
	 */
	public boolean updateFile(CachedFile cachedFile) {
		if (cachedFile != null) {
			CachedFile found = findFile(cachedFile);
			if (found != null) {
				logger.debug("Found File " + cachedFile.getLogicalPath());
				found.updateSum();
				// TODO: Need to fix this for ROOM attributes
				return true;
			} else {
				cachedFile.updateSum();
				logger.debug("NOT Found File " + cachedFile.getLogicalPath()
						+ ".... ADDING..");
				return addFile(cachedFile);
			}
		}
		return false;

	}

	public void clean() {
		CachedFile temp = null;
		// Iterating a snapshot lets entries be removed from files without skipping any.
		Object[] tempArray = files.toArray();

		for (int i = 0; i < tempArray.length; i++) {
			temp = (CachedFile) tempArray[i];
			if (!temp.exists()) {
				logger.debug("Removing " + temp.getLogicalPath());
				files.remove(temp);
			}
		}
	}

	/**
	 * Adds or updates all files in the directory.
	 */
	public void update() {
		// Every regular file becomes a fresh CachedFile; updateFile matches it to an existing
		// entry through findFile.
		Vector<File> list = findAllFilesInDirectory(directory);
		Iterator<File> i = list.listIterator();
		while (i.hasNext()) {
			CachedFile temp = new CachedFile(null, i.next());
			temp.setFileManager(this);
			updateFile(temp);
		}
	}

	/*
	 * Static Functions
	 */
	public static void printUsage() {
		System.out.println("java -cp <classpath> " +
				"edu.byu.cs.ncl.dng.common.FileManager <directory>");
	}

	public static void main(String[] argv) {

		// Check that all required arguments are present...
		if (argv.length != 2) {
			printUsage();
			System.exit(-1);
		}

		ServerFileManager serverManager = null;

		try {

			// argv[0] is the local directory and argv[1] the base URL.
			serverManager = new ServerFileManager(new File(argv[0]).toURL(),
					new URL(argv[1]));

		} catch (MalformedURLException ex) {

			logger.error("Bad URL", ex);
			printUsage();
			System.exit(-1);
		}

		serverManager.start();

		// Never returns; logs the manager's state every 10 s.
		while (true) {
			try {
				Thread.sleep(10000);
			} catch (InterruptedException ex) {
				logger.debug(ex, ex);
			}

			logger.debug(serverManager.toString());
		}
	}

	public static class UpdateThread extends Thread {
		private final ServerFileManager serverManager;

		public UpdateThread(ServerFileManager serverManager) {
			this.serverManager = serverManager;
		}

		public void run() {
			while (serverManager.running) {
				logger.debug("Updating MD5 sums for files");
				// clean runs before update, so entries for deleted files are dropped before the
				// directory is rescanned.
				serverManager.clean();
				serverManager.update();

				try {
					Thread.sleep(serverManager.SumRefreshPeriod);
				} catch (InterruptedException ex) {
					logger.error("Thread woke up by being interrupted...");
				}
			}
		}

		/**
		 * Sleeps whichever thread calls it, not this updater thread.
		 */
		public void pause(long milliseconds) throws InterruptedException {
			Thread.sleep(milliseconds);
		}
	}

}
