/*
 * A File that also carries a hash string; BasicDirectory's getFile and getFiles fill it with
 * hasher.md5.
 */
package edu.byu.cs.ncl.dogma3.client.file;

import java.io.File;
import java.net.URI;

public class DogmaFile
        extends File {
    public DogmaFile(String path) {
        super(path);
    }

    public DogmaFile(URI uri) {
        super(uri);
    }

    public DogmaFile(File parent, String child) {
        super(parent, child);
    }

    public DogmaFile(String parent, String child) {
        super(parent, child);
    }

    /**
     * Stays null until setHash is called, since no constructor here computes it.
     */
    private String hash = null;
    public String getHash(){return hash;}
    public void setHash(String h){hash=h;}
}
