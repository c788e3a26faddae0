package edu.byu.cs.ncl.dng.config.object.value;

import java.io.Serializable;

/**
 * One row of the property table: a name and value in a configuration file of a partition.
 */
public class DogmaPropertyObject implements Serializable {
    private static final long serialVersionUID = 1L;

    public Integer pkey;
    public String partition;
    public String filename;
    public String property;
    public String value;

    public DogmaPropertyObject(Integer pkey, String partition, String filename, String property, String value) {
        this.pkey = pkey;
        this.partition = partition;
        this.filename = filename;
        this.property = property;
        this.value = value;
    }
}
