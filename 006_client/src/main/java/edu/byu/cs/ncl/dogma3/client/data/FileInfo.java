package edu.byu.cs.ncl.dogma3.client.data;

import java.io.Serializable;

/**
 * A file a job needs: its id, the url it is downloaded from and its md5 hash. The server builds
 * it from a FilLightValue, leaving out the name.
 */
public class FileInfo implements Serializable {
    private Integer id = null;
    private String url = null;
    private String hash = null;

    public FileInfo(){

    }

    public FileInfo(Integer id, String url, String hash) {
        this.id = id;
        this.url = url;
        this.hash = hash;
    }

    public String toString(){
        return new String("File Info id: " + id + " | url: " + url + " | hash: " + hash);
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }
}
