/*
 * Computes MD5 and SHA-1 digests of files and strings, and MD5 of byte arrays, renders them as
 * lowercase hex, and parses hex back into bytes. Each instance holds one MessageDigest per
 * algorithm, created in the constructor and reset before each use. Calls on one instance therefore
 * share that state and must not overlap across threads. Files are streamed through the digester in
 * 4 KB chunks, and strings are hashed from their default-charset bytes. A file read failure is
 * logged and yields null.
 */
package edu.byu.cs.ncl.dogma3.client.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.apache.log4j.Logger;

public class HashTools {

    /**
     * Each digester is reused by every call on this instance. It stays null if its algorithm is
     * unavailable, in which case the exception is only printed.
     */
    private MessageDigest md5Digester = null;
    private MessageDigest shaDigester = null;

	private static Logger LOGGER = Logger.getLogger(HashTools.class);

    public HashTools() {
        try {
            md5Digester = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        try {
            shaDigester = MessageDigest.getInstance("SHA-1");
        } catch (NoSuchAlgorithmException e1) {
        	e1.printStackTrace();
        }
    }

	/**
	 * Passes the whole file through a DigestInputStream, which updates the digester with every
	 * byte read, and then finishes the hash. The reset first clears any partial state left by an
	 * earlier call. The file stream is closed in finally even when a read fails, and the
	 * IOException propagates to the caller.
	 */
	private byte[] digest(MessageDigest digestor, File file) throws IOException {
		long bytesRead = 0;
		int read = 0;
		long dataLeft = file.length();
		int MSG_BUFFER_SIZE = 1024*4;	//4k buffer 

		byte[] msg = new byte[MSG_BUFFER_SIZE];

		FileInputStream fis = new FileInputStream(file);
		try {

        digestor.reset();
		DigestInputStream digestStream = new DigestInputStream(fis, digestor);
		digestStream.on(true);
		// read returns -1 only at end of file, so every byte passes through the digest. The buffer
		// contents themselves are never used.
		while ((read = digestStream.read(msg, 0, MSG_BUFFER_SIZE)) != -1) {
            bytesRead += read;
        }
		} finally {
        fis.close();        
        
		}
        // digest() completes the hash and resets the digester, giving 16 bytes for MD5 or 20 for
        // SHA-1.
        return digestor.digest();
	}
	
	/**
	 * Emits two hex digits per byte, so the output is twice the input length; byte -1 becomes ff
	 * and 10 becomes 0a.
	 */
	public String hashToString(byte[] sum) {
        StringBuffer retVal = new StringBuffer("");
        for (int i = 0; i < sum.length; i++) {
            int toPrint = sum[i];
            toPrint = toPrint & 0xff;        // Fixes java byte negative values
            // toHexString drops leading zeros, so a value below 0x10 gets an explicit 0 prefix,
            // and 5 becomes 05.
            if ((toPrint & 0xF0) == 0) {
               retVal.append("0");
            }
            retVal.append(Integer.toHexString(toPrint));
        }
        return(retVal.toString());
    }

    /**
     * Turns pairs of hex digits in either case into bytes; the length/2 drops a trailing odd
     * character. On an invalid character it logs and returns the array as filled so far, with the
     * remaining bytes left 0. For example, "1f" gives {0x1F}.
     */
    public static byte[] stringToHash(String hash) {
        byte[] tHash = hash.getBytes();
        byte[] retHash = new byte[tHash.length/2];

        byte temp;
        int i;
        i =0;
        for (int j=0; j < retHash.length; j++) {
            temp = 0;
            // The first character of a pair is the high nibble. Values of 0x80 and above are
            // stored minus 256 so they fit a signed byte, so '8' gives -128.
            switch (tHash[i++]) {
                case '0':
                    temp = 0x00;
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
                    temp = 0x80 - 256;
                    break;
                case '9':
                    temp = 0x90- 256;
                    break;
                case 'a':
                case 'A':
                    temp = 0xA0- 256;
                    break;
                case 'b':
                case 'B':
                    temp = 0xB0- 256;
                    break;
                case 'c':
                case 'C':
                    temp = 0xC0- 256;
                    break;
                case 'd':
                case 'D':
                    temp = 0xD0- 256;
                    break;
                case 'e':
                case 'E':
                    temp = 0xE0- 256;
                    break;
                case 'f':
                case 'F':
                    temp = 0xF0- 256;
                    break;
                default:
                    LOGGER.error("Invalid HASH String");
                    return(retHash);
                }
            // The second character's value is added as the low nibble, so "ff" gives -16 + 15 =
            // -1, which is byte 0xFF.
            switch (tHash[i++]) {
                case '0':
                    break;
                case '1':
                    temp += 0x1;
                    break;
                case '2':
                    temp += 0x2;
                    break;
                case '3':
                    temp += 0x3;
                    break;
                case '4':
                    temp += 0x4;
                    break;
                case '5':
                    temp += 0x5;
                    break;
                case '6':
                    temp += 0x6;
                    break;
                case '7':
                    temp += 0x7;
                    break;
                case '8':
                    temp += 0x8;
                    break;
                case '9':
                    temp += 0x9;
                    break;
                case 'a':
                case 'A':
                    temp += 0xA;
                    break;
                case 'b':
                case 'B':
                    temp += 0xB;
                    break;
                case 'c':
                case 'C':
                    temp += 0xC;
                    break;
                case 'd':
                case 'D':
                    temp += 0xD;
                    break;
                case 'e':
                case 'E':
                    temp += 0xE;
                    break;
                case 'f':
                case 'F':
                    temp += 0xF;
                    break;
                default:
                    LOGGER.error("Invalid HASH String '" + tHash[i-1] + "' is not 1-F");
                    return (retHash);

            }
            retHash[j] = temp ;
        }
        return retHash;
    }

    /**
     * Returns null if the file cannot be read, after logging the IOException.
     */
    public String md5(File file) {
        String hash = null;
        try {
		hash = hashToString(digest(this.md5Digester, file));
        } catch (IOException e) {
            LOGGER.error("IO Exception", e);
        }
        return hash;
	}

	public String sha(File file) {
        String hash = null;
		try {
            hash = hashToString(digest(this.shaDigester, file));
        } catch (IOException e) {
            LOGGER.error("IO Exception",e);
        }
        return hash;
	}

    /**
     * getBytes uses the platform default charset, so non-ASCII text can hash differently on
     * machines with different defaults.
     */
    public String md5(String message) {
        String hash = null;
        md5Digester.reset();
        hash =  hashToString(md5Digester.digest(message.getBytes()));
        
        return hash;
    }

	public String sha(String message) {
        String hash = null;
        shaDigester.reset();
		hash = hashToString(shaDigester.digest(message.getBytes()));
        
        return hash;
	}

    public String md5(byte[] bytes) {
        String hash = null;
        md5Digester.reset();
        hash =  hashToString(md5Digester.digest(bytes));

        return hash;
    }
}
