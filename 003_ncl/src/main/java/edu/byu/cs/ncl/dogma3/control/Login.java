package edu.byu.cs.ncl.dogma3.control;

import java.io.Serializable;

/**
 * A user's id and password, passed first to every guarded session bean method and sent over SOAP
 * as the bean {http://dogma3.ncl.cs.byu.edu}Login. LoginHelper checks it against the User entity.
 */
public class Login implements Serializable {
    private static final long serialVersionUID = 1L;

    private int id = -1;
    private String password = null;

    public Login() {
    }

    public Login(int id, String password) {
        this.id = id;
        this.password = password;
    }

    public Login(Login other) {
        this(other.id, other.password);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String toString() {
        return "Login{id=" + id + "}";
    }
}
