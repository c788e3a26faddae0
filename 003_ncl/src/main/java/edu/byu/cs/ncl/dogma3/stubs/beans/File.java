package edu.byu.cs.ncl.dogma3.stubs.beans;

import java.io.Serializable;

/**
 * A file of a job: its name, the URL the nodes fetch it from, and its md5 sum.
 */
public class File implements Serializable {
    private String name = null;
    private String url = null;
    private String md5 = null;

    public File() {
        super();
    }

    public File(String name, String url, String md5) {
        super();
        this.name = name;
        this.url = url;
        this.md5 = md5;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }
}
