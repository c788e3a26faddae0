package edu.byu.cs.ncl.dng.config.object.value;

import java.io.Serializable;

/**
 * One row of the partition table: a named IP range of nodes.
 */
public class DogmaPartitionObject implements Serializable {
    private static final long serialVersionUID = 1L;

    public String partitionname;
    public String minip;
    public String maxip;

    public DogmaPartitionObject(String partitionname, String minip, String maxip) {
        this.partitionname = partitionname;
        this.minip = minip;
        this.maxip = maxip;
    }
}
