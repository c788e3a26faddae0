package edu.byu.cs.ncl.dng.common;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

/**
 * CachedFile is a class covering the functions of a cached file. This class
 * seeks to represent a generic file upstream on the web to the local copy. This
 * class checks if a local copy exists, if it's delta and updates it. Each
 * CachedFile knows it's own local fileystem representation, and the URL of the
 * upstream copy.
 * 
 */
public class CachedFile {

	private static Logger logger = Logger.getLogger(CachedFile.class);
	public static final int MSG_BUFFER_SIZE = 4096;
	public static final String algorithm = "MD5";
	protected static MessageDigest digestor = null;
	private FileManager fileManager = null;
	protected File file;
	protected URL url;
	protected byte[] sum;
	protected long lastUpdate = 0;
	
	static {
		try {
			digestor = MessageDigest.getInstance(algorithm);
		} catch (NoSuchAlgorithmException nsae) {
			logger.error("CachedFile: NoSuchAlgorithmException \""
					+ algorithm + "\" not found");
		}
	}

	/**
	 * CachedFile objects add a level of indirection. They identify a URL where
	 * a resource can be found, and are a file locally. The updateFile() function
	 * does the work of connecting these items and bringing the local into the
	 * updated state. This constructor uses no starting hash
	 * 
	 * @param url
	 *          The URL identifying the remote resource (file)
	 */
	public CachedFile(URL url) {
		this.url = url;
		if (this.url != null) {
			String path = this.url.getFile();
			String name = path.substring(path.lastIndexOf("/") + 1);
			file = new File(name);
			logger.debug("File is " + file.getAbsolutePath() + " .");
		} else {
			file = null;
		}
		sum = null;
	}
	
	/**
	 * CachedFile objects add a level of indirection. They identify a URL where
	 * a resource can be found, and are a file locally. The updateFile() function
	 * does the work of connecting these items and bringing the local into the
	 * updated state. This constructor starts without a hash.
	 * 
	 * @param url
	 *          The URL identifying the remote resource (file)
	 * @param file
	 *          The local file, which may or may not exist. If it is a
	 *          directory, the file name is taken from the URL.
	 */
	public CachedFile(URL url, File file) {
		this.url = url;
		if (file != null) {
			if (file.isDirectory() && url != null) {
				String path = this.url.getFile();
				String name = path.substring(path.lastIndexOf("/") + 1);
				this.file = new File(file, name);
				logger.debug("File is " + this.file.getAbsolutePath() + " .");
			} else {
				logger.debug("Using " + file + " as file.");
				this.file = file;
			}
		} else {
			if (url != null) {
				String path = this.url.getFile();
				String name = path.substring(path.lastIndexOf("/") + 1);
				this.file = new File(name);
				logger.debug("File is " + this.file.getAbsolutePath() + " .");
			} else {
				file = null;
			}
		}
		sum = null;
	}
	
	/**
	 * CachedFile objects add a level of indirection. They identify a URL where
	 * a resource can be found, and are a file locally. The updateFile() function
	 * does the work of connecting these items and bringing the local into the
	 * updated state. The hash of the file is given in the constructor,
	 * therefore the class does not need to calulate the hash.
	 * 
	 * @param url
	 *          The URL identifying the remote resource (file)
	 * @param file
	 *          The local file, which may or may not exist. If it is a
	 *          directory, the file name is taken from the URL.
	 * @param sum
	 *          A byte array representing the hash of the file, in the
	 *          appropriate algorithm.
	 */
	public CachedFile(URL url, File file, byte[] sum) {
		this.url = url;
		if (file != null) {
			if (file.isDirectory() && url != null) {
				String path = this.url.getFile();
				String name = path.substring(path.lastIndexOf("/") + 1);
				this.file = new File(file, name);
				logger.debug("File is " + this.file.getAbsolutePath() + " .");
			} else {
				logger.debug("Using " + file + " as file.");
				this.file = file;
			}
		} else {
			if (url != null) {
				String path = this.url.getFile();
				String name = path.substring(path.lastIndexOf("/") + 1);
				this.file = new File(name);
				logger.debug("File is " + this.file.getAbsolutePath() + " .");
			} else {
				file = null;
			}
		}
		this.sum = sum;
	}
	
	/**
	 * Sets the File associated with this object.
	 */
	public void setFile(File file) {
		this.file = file;
	}
	
	/**
	 * Sets the File associated with this object, given the url If the url and
	 * the file are set, then nothing is done.
	 */
	public void setFile() {
		logger.debug("CachedFile: setFile(): this.url=" + url);
		if (file == null && url != null) {
			file = new File(url.getFile());
		}
	}
	
	/**
	 * Sets the Hash of this file. To be used to change the byte[]
	 */
	public void setSum(byte[] sum) {
		this.sum = sum;
	}
	
	/**
	 * Sets the hash of this object. Assumes that this.file is the object being
	 * hashed.
	 */
	public void setSum() {
		try {
			sum = calculateSum(file);
		} catch (FileNotFoundException ex) {
			logger.error(ex);
			return;
		} catch (IOException ex) {
			logger.error(ex);
			return;
		}
		lastUpdate=file.lastModified();
		logger.debug("Updating Sum for " + getLogicalPath());
	}
	
	/**
	 * Sets the URL that this object ultimately comes from.
	 */
	public void setURL(URL url) {
		this.url = url;
	}
	
	/**
	 * Tells this object who is managing lists of objects Required to calculate
	 * the system independent localPath
	 */
	public void setFileManager(FileManager fm) {
		fileManager = fm;
	}
	
	/**
	 * Sets the "local" URL for the remote server, to create mirror-sites for
	 * content serving. Falls back to the base URL itself if the combined URL
	 * is malformed.
	 */
	public void setBaseURL(URL baseUrl) {
		try {
			url = new URL(baseUrl, getSystemIndependentLogicalPath());
		} catch (MalformedURLException ex) {
			url = baseUrl;
		}
		logger.debug("Setting new URL: " + toString());
	}
	
	/**
	 * Returns the File associated with this object.
	 */
	public File getFile() {
		return file;
	}
	
	/**
	 * Returns the Hash of this file.
	 */
	public byte[] getSum() {
		return sum;
	}
	
	/**
	 * Converts the Hash to a String and Returns the Hash of this file. Hash
	 * String is a base-16 encoding of the hash.
	 */
	public String getSumString() {
		return hashToString(sum);
	}
	
	/**
	 * Returns the URL of the File associated with this object.
	 */
	public URL getURL() {
		return url;
	}
	
	/**
	 * Returns the File's name in the local filesystem
	 */
	public String getName() {
		return file.getName();
	}
	
	/**
	 * Returns the File's absolute path in the local filesystem
	 */
	public String getAbsolutePath() {
		return file.getAbsolutePath();
	}
	
	/**
	 * Returns the file's path relative to the file manager's directory, or the
	 * plain file path if no file manager is set.
	 */
	public String getLogicalPath() {
		String path = null;
		if (file == null) {
			return url.getFile();
		}
		if (fileManager == null) {
			return file.getPath();
		} else {
			String logicalPath = file.getAbsolutePath().substring(
					fileManager.getDirectoryString().length() + 1);
			logger.debug(logicalPath);
			return logicalPath;
		}
	}
	
	/**
	 * returns the last modified time according to the local file.
	 */
	public long getLastUpdateTime(){
		return lastUpdate;
	}
	
	/**
	 * Returns a system independent form of the localFile name, minus the
	 * basedir Uses the local filemanager as base
	 */
	public String getSystemIndependentLogicalPath() {
		String path = null;
		if (file == null) {
			return url.getFile();
		}
		if (fileManager == null) {
			return file.getPath();
		} else {
			try {
				logger.debug(file.getAbsolutePath() + " "
						+ fileManager.getDirectoryString() + " "
						+ fileManager.getDirectoryString().length());
				return file.toURL().toString().substring(
						fileManager.getDirectory().toURL().toString().length());
			} catch (MalformedURLException e) {
				logger.error(e, e);
				return file.getPath();
			}
		}
	}
	
	/**
	 * Returns the file manager for this object.
	 */
	public FileManager getFileManager(FileManager fm) {
		return fileManager;
	}
	
	/**
	 * Loose test for comparisson. True if either the URL or the logical path
	 * is equal, meaning that they indicate the same upstream resource or local
	 * file; the hash is not checked.
	 */
	public boolean looselyEquals(CachedFile test) {
		if (url.equals(test.getURL())
				|| getLogicalPath().equals(test.getLogicalPath())) {
			return true;
		}
		return false;
	}
	
	/**
	 * True test for equality. If the logicalpath and the url are equal to the
	 * test values, and the hashes are equal then this function will return
	 * true, otherwise false is returned. If the URL and filename are the same
	 * but the hashes don't match, another file was probably downloaded.
	 */
	public boolean strictlyEquals(CachedFile test) {
		if (url.equals(test.getURL())
				&& getLogicalPath().equals(test.getLogicalPath())
				&& checkSum(test.getSum())) {
			return true;
		}
		return false;
	}
	
	/**
	 * Test for whether a specific file has been updated, by comparing the
	 * file's last-modified time against the last recorded update.
	 */
	public boolean isUpdated() {
		logger.debug("Modified " + file.lastModified() + ":" + lastUpdate);
		file = new File(file.toURI());
		if (file.lastModified() > lastUpdate) {
			return true;
		}
		return false;
	}
	/**
	 * Test to determine if the underlying local file exists
	 * 
	 * @return true
	 *          if the underlying local file exists, false otherwise
	 */
	public boolean exists() {
		return file.exists();
	}
	
	/**
	 * Tests to determine if the local file is up to date. The base
	 * implementation always reports the file as valid.
	 */
	public boolean checkFile() {
		logger.debug("!!!! *** CachedFile: checkFile()");
		return true;
	}
	
	/**
	 * Base implementation downloads nothing; it records the local file's
	 * modification time and reports success.
	 * 
	 * @return true always
	 */
	public boolean downloadFile() {
		lastUpdate = file.lastModified();
		return true;
	}
	
	/**
	 * Copies the non-null url, file and sum of the given object into this one.
	 */
	public void update(CachedFile temp) {
		logger.debug("CachedFile: update( " + temp.file + ")");
		if (temp.url != null) {
			url = temp.url;
		}
		if (temp.file != null) {
			file = temp.file;
		}
		if (temp.sum != null) {
			sum = temp.sum;
		}
	}
	
	/**
	 * This method should be fairly robust in figuring out if the file is updated
	 * and taking the appropriate action to get a valid file version. It first
	 * checks the file, and if necessary downloads the file
	 * 
	 * @return boolean success if not succes was unable to get a valid file copy
	 */
	public boolean updateFile() {
		if (file == null) {
			String filename = url.getFile();
			file = new File(filename.substring(filename.lastIndexOf("/") + 1));
		}
		if (checkFile()) {
			return true;
		}
		long time = System.currentTimeMillis();
		boolean ret = downloadFile();
		time = System.currentTimeMillis() - time;
		logger.debug("FileDownload:\t" + getName() + "\t" + time);
		if (ret) {
			lastUpdate=file.lastModified();
		}
		return ret;
	}
	
	public static CachedFile newCachedFile(URL url, File file, byte[] sum) {
		if (url != null && url.getProtocol().equalsIgnoreCase("http")) {
			return new CachedHTTPFile(url, file, sum);
		}
		return new CachedFile(url, file, sum);
	}
	
	public String toString() {
		return url.toString() + "\t" + file.toString();
	}
	
	public String serialize() {
		String sUrl = null;
		if (url != null) {
			sUrl = url.toString();
		} else {
			try {
				sUrl = file.toURL().toString();
			} catch (MalformedURLException ex) {
				return file.toString() + "\t" + file.getAbsolutePath() + "\t"
						+ getSumString();
			}
		}
		
		return sUrl + "\t" + getSystemIndependentLogicalPath() + "\t"
				+ getSumString();
	}
	
	public static CachedFile deserialize(String line) {
		return deserialize(line, new File("."));
	}
	
	public static CachedFile deserialize(String line, File dir) {
		URL url = null;
		File file = null;
		byte[] sum = null;
		
		logger.debug("deserialize: " + line);
		
		StringTokenizer toker = new StringTokenizer(line, "\t");
		/* Get URL */
		try {
			url = new URL(toker.nextToken());
		} catch (MalformedURLException exception) {
			logger.error(exception, exception);
			return null;
		}
		/* Get LocalFile Name */
		String filename = toker.nextToken();
		file = new File(dir, filename);
		try {
			if (!isWithin(dir, file)) {
				logger.error("deserialize: " + filename + " lies outside "
						+ dir.getAbsolutePath());
				return null;
			}
		} catch (IOException exception) {
			logger.error(exception, exception);
			return null;
		}
		logger.debug(file);
		sum = stringToHash(toker.nextToken());
		return newCachedFile(url, file, sum);
	}
	
	private static boolean isWithin(File dir, File file) throws IOException {
		String base = dir.getCanonicalPath();
		String path = file.getCanonicalPath();
		String prefix = base.endsWith(File.separator) ? base : base
				+ File.separator;
		return path.equals(base) || path.startsWith(prefix);
	}
	
	/**
	 * Compares the hash of this object to another <code>byte[]</code>. Also
	 * checks if the <code>byte</code> arrays are of different length.
	 * 
	 * @param tmpSum
	 *          the hash of another file under this hashe's algorithm.
	 * @return <code>true</code> if hashes are equal, <code>false</code>
	 *         otherwise
	 */
	public boolean checkSum(byte[] tmpSum) {
		if (sum == null || tmpSum.length != sum.length) {
			return false;
		}
		logger.debug("Comparing hashes for " + url + " " + file + " : ");
		for (int i = 0; i < sum.length; i++) {
			if (sum[i] != tmpSum[i]) {
				logger.debug("\thave: " + this.getSumString());
				logger.debug("\tcalc: " + hashToString(tmpSum));
				
				return false;
			}
		}
		return true;
	}
	
	public void updateSum() {
		if (isUpdated()) {
			setSum();
		}
	}
	
	/**
	 * Converts a Hash byte array to a printable string.
	 * 
	 * @param sum
	 *          a byte array containing a generated hash
	 * @return String text representation of the hash.
	 */
	public String hashToString(byte[] sum) {
		StringBuffer retVal = new StringBuffer("");
		for (int i = 0; i < sum.length; i++) {
			int toPrint = ((int) sum[i]) & 0xFF;
			if ((toPrint & 0xf0) == 0) {
				retVal.append("0");
			}
			retVal.append(Integer.toHexString(toPrint));
		}
		return (retVal.toString());
	}
	
	public static byte[] stringToHash(String hash) {
		byte[] tHash = hash.getBytes();
		byte[] retHash = new byte[tHash.length / 2];
		
		int i = 0;
		for (int j = 0; j < retHash.length; j++) {
			byte temp = 0; // byte to be added to retHash[j]
			switch (tHash[i++]) {
			case '0':
				temp = 0;
				break;
			case '1':
				temp = 0x10;
				break;
			case '2':
				temp = 0x20;
				break;
			case '3':
				temp = 0x30;
				break;
			case '4':
				temp = 0x40;
				break;
			case '5':
				temp = 0x50;
				break;
			case '6':
				temp = 0x60;
				break;
			case '7':
				temp = 0x70;
				break;
			case '8':
				temp = -0x80;
				break;
			case '9':
				temp = -0x70;
				break;
			case 'A':
			case 'a':
				temp = -0x60;
				break;
			case 'B':
			case 'b':
				temp = -0x50;
				break;
			case 'C':
			case 'c':
				temp = -0x40;
				break;
			case 'D':
			case 'd':
				temp = -0x30;
				break;
			case 'E':
			case 'e':
				temp = -0x20;
				break;
			case 'F':
			case 'f':
				temp = -0x10;
				break;
			default:
				logger.error("Invalid HASH String");
				return retHash;
			}
			switch (tHash[i++]) {
			case '0':
				temp+=0x00;
				break;
			case '1':
				temp+=0x01;
				break;
			case '2':
				temp+=0x02;
				break;
			case '3':
				temp+=0x03;
				break;
			case '4':
				temp+=0x04;
				break;
			case '5':
				temp+=0x05;
				break;
			case '6':
				temp+=0x06;
				break;
			case '7':
				temp+=0x07;
				break;
			case '8':
				temp+=0x08;
				break;
			case '9':
				temp+=0x09;
				break;
			case 'A':
			case 'a':
				temp+=0x0A;
				break;
			case 'B':
			case 'b':
				temp+=0x0B;
				break;
			case 'C':
			case 'c':
				temp+=0x0C;
				break;
			case 'D':
			case 'd':
				temp+=0x0D;
				break;
			case 'E':
			case 'e':
				temp+=0x0E;
				break;
			case 'F':
			case 'f':
				temp+=0x0F;
				break;
			default:
				logger.error("Invalid HASH String '" + tHash[i-1]
						+ "' is not 1-F");
				return retHash;
			}
			retHash[j]=temp;
		}
		return retHash;
	}
	
	public static byte[] calculateSum(File file) throws FileNotFoundException,
			IOException {
		long bytesRead = 0, read = 0, size = file.length();
		byte[] msg = new byte[MSG_BUFFER_SIZE];
		FileInputStream fis = new FileInputStream(file);
		try {
			digestor.reset();
			DigestInputStream digestStream = new DigestInputStream(fis, digestor);
			digestStream.on(true);
			
			while ((read = digestStream.read(msg, 0, MSG_BUFFER_SIZE)) != -1) {
				bytesRead += read;
			}
		} finally {
			fis.close();
		}
		return digestor.digest();
	}
}
