package edu.byu.cs.ncl.dng.config.object.application;

import java.util.Hashtable;

/**
 * One generated property file of a partition: its text ("name=value" lines), the MD5 of that
 * text, and the same properties as name/value pairs.
 */
public class DogmaPropertyFile {

    public String filename;
    public String desc;
    public String md5;
    public StringBuffer filecontents;
    public Hashtable nameValuePairs;

    public DogmaPropertyFile(String filename, String desc, String md5, StringBuffer contents, Hashtable nameValuePairs) {
        this.filename = filename;
        this.desc = desc;
        this.md5 = md5;
        this.filecontents = contents;
        this.nameValuePairs = nameValuePairs;
    }
}
