package edu.byu.cs.ncl.dng.config.object.value;

import java.io.Serializable;

/**
 * One row of the property file table: a configuration file's name and description.
 */
public class DogmaPropertyFileObject implements Serializable {
    private static final long serialVersionUID = 1L;

    public String filename;
    public String description;

    public DogmaPropertyFileObject(String filename, String description) {
        this.filename = filename;
        this.description = description;
    }
}
