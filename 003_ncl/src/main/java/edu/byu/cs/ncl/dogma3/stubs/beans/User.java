/*
 * Serializable holder of the name and password a job is submitted under; both start null and are
 * stored as given, with no check or encoding.
 */
package edu.byu.cs.ncl.dogma3.stubs.beans;

import java.io.Serializable;

/**
 * The name and password a job is submitted under.
 */
public class User implements Serializable {
    private String name = null;
    private String password = null;

    public User() {
        super();
    }

    public User(String name, String password) {
        super();
        this.name = name;
        this.password = password;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the password exactly as it was set.
     */
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
