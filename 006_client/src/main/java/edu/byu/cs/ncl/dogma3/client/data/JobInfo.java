/*
 * Describes a job: its id, command, output URL, time limit, name, and its files. The files are
 * kept in a TreeMap keyed by FileInfo.getId(), so getFiles returns them in ascending key order and
 * adding a file with an id already present replaces the old entry.
 */
package edu.byu.cs.ncl.dogma3.client.data;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

@SuppressWarnings("unchecked")
public class JobInfo {
    public JobInfo(Integer id, String command, String outputurl, Integer time_limit, String name){
        this.id = id;
        this.command = command;
        this.outputurl = outputurl;
        this.time_limit = time_limit;
        this.name = name;
    }
    public String toString(){
        // The name field is not included in this text.
        StringBuffer out = new StringBuffer(new String("Job Info id: " + id + " | command: " + command + " | outputurl: " + outputurl + " | time_limit: " + time_limit+ " \n Files: \n"));
        Iterator it = files.values().iterator();
        while(it.hasNext()){
            out.append(it.next().toString() + "\n");
        }
        return out.toString();
    }

    private Integer id = null;
    private String command = null;
    private String outputurl = null;
    private Integer time_limit = null;
    private String name = null;

    private TreeMap files = new TreeMap();

    /**
     * Leaves name null and starts with an empty file map.
     */
    public JobInfo(Integer id, String command, String outputurl,
            Integer time_limit) {
        super();
        this.id = id;
        this.command = command;
        this.outputurl = outputurl;
        this.time_limit = time_limit;
    }

    public JobInfo() {
    }

    /**
     * Copies the given map into a new TreeMap, so later changes to the caller's map do not reach
     * this job. Its keys must be mutually comparable.
     */
    public JobInfo(Integer id, String command, String outputurl,
            Integer time_limit, Map files) {
        super();
        this.id = id;
        this.command = command;
        this.outputurl = outputurl;
        this.time_limit = time_limit;
        this.files = new TreeMap(files);
    }


    public static void main(String[] args) {
    }

    public void addFile(FileInfo val){
        if(files == null){
            files = new TreeMap();
        }
        files.put(val.getId(), val);
    }

    public void removeFile(FileInfo val){
        if(files == null){
            return;
        }
        files.remove(val.getId());
    }

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public FileInfo[] getFiles() {
        FileInfo[] ret = new FileInfo[files.size()];
        Iterator it = files.values().iterator();
        for(int x = 0; x < ret.length; x++){
            ret[x] = (FileInfo)it.next();
        }
        return ret;
    }


    /**
     * A null or empty array leaves the job with no files.
     */
    public void setFiles(FileInfo[] files) {
        this.files.clear();
        if(files != null && files.length > 0){
            for(int x = 0; x < files.length; x++){
                this.files.put(files[x].getId(), files[x]);
            }
        }

    }



    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getOutputurl() {
        return outputurl;
    }

    public void setOutputurl(String outputurl) {
        this.outputurl = outputurl;
    }

    public Integer getTime_limit() {
        return time_limit;
    }

    public void setTime_limit(Integer time_limit) {
        this.time_limit = time_limit;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
