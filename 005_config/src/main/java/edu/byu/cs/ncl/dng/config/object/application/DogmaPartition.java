package edu.byu.cs.ncl.dng.config.object.application;

import java.util.Hashtable;

/**
 * A partition (segment) as DogmaConfigJavaBean caches it: its IP range and its generated property
 * files, keyed by file name (DogmaPropertyFile values).
 */
public class DogmaPartition {

    public String name;
    public String minip;
    public String maxip;
    public Hashtable propertyfiles;

    public DogmaPartition(String name, String minip, String maxip, Hashtable propertyfiles) {
        this.name = name;
        this.minip = minip;
        this.maxip = maxip;
        this.propertyfiles = propertyfiles;
    }
}
