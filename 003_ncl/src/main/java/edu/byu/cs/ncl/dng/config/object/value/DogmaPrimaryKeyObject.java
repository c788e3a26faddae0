package edu.byu.cs.ncl.dng.config.object.value;

import java.io.Serializable;

/**
 * One row of the primary key table: the next key value handed out for a table.
 */
public class DogmaPrimaryKeyObject implements Serializable {
    private static final long serialVersionUID = 1L;

    public Integer pkeyvalue;
    public String tablename;

    public DogmaPrimaryKeyObject(Integer pkeyvalue, String tablename) {
        this.pkeyvalue = pkeyvalue;
        this.tablename = tablename;
    }
}
