/*
 * Gathers what a node is sent in one batch: jobs and files, each kept in a TreeMap keyed by its
 * getId(), and an ordered list of Commands. Because of the maps, the array getters return entries
 * in ascending key order, and adding an entry whose id is already present replaces the old one.
 * Commands keep their order of arrival and duplicates are kept. addEnvelope merges a second
 * envelope into this one by appending its commands and overlaying its files and jobs.
 */
package edu.byu.cs.ncl.dogma3.client.data;

import java.util.Iterator;
import java.util.TreeMap;
import java.util.Vector;

@SuppressWarnings("unchecked")
public class CommandEnvelope extends Envelope {

    public String toString(){
        StringBuffer out = new StringBuffer();
        out.append("Command Envelope NodeID: " + getNodeID() + "\n Jobs: \n");
        // Lists jobs first, then files, then commands, one per line, each followed by a newline.
        Iterator it = jobs.values().iterator();
        while(it.hasNext()){
            out.append(it.next().toString() + "\n");
        }
        it = files.values().iterator();
        out.append("Files: \n");
        while(it.hasNext()){
            out.append(it.next().toString() + "\n");
        }
        it = commands.iterator();
        out.append("Commands:\n");
        while(it.hasNext()){
            out.append(it.next().toString() + "\n");
        }
        return out.toString();
    }

    private TreeMap jobs = new TreeMap();

    private TreeMap files = new TreeMap();

    private Vector commands = new Vector();

    /**
     * Returns the live map rather than a copy, so changes made through it change this envelope.
     */
    public TreeMap filesAsMap(){
        return files;
    }

    public TreeMap jobsAsMap(){
        return jobs;
    }

    /**
     * Returns null when no file has this id, and also when the entry under the id is not a
     * FileInfo.
     */
    public FileInfo findFile(Integer id){
        if(files == null){
            return null;
        }
        Object obj = files.get(id);
        if(obj instanceof FileInfo){
            return (FileInfo)obj;
        } else {
            return null;
        }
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
     * Replaces the whole file set. If two entries share an id, the later one in the array is the
     * one kept.
     */
    public void setFiles(FileInfo[] files) {
        this.files.clear();
        for(int x = 0; x < files.length; x++){
            this.files.put(files[x].getId(), files[x]);
        }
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

    public JobInfo[] getJobs() {
        JobInfo[] ret = new JobInfo[jobs.size()];
        Iterator it = jobs.values().iterator();
        for(int x = 0; x < ret.length; x++){
            ret[x] = (JobInfo)it.next();
        }
        return ret;
    }
    /**
     * Replaces the whole job set. If two entries share an id, the later one wins.
     */
    public void setJobs(JobInfo[] jobs) {
        this.jobs.clear();
        for(int x = 0; x < jobs.length; x++){
            this.jobs.put(jobs[x].getId(), jobs[x]);
        }
    }


    public JobInfo findJob(Integer id){
        if(jobs == null){
            return null;
        }
        Object obj = jobs.get(id);
        if(obj instanceof JobInfo){
            return (JobInfo)obj;
        } else {
            return null;
        }
    }

    public void addJob(JobInfo info){
        if(jobs == null){
            jobs = new TreeMap();
        }
        jobs.put(info.getId(), info);
    }

    public void addCommand(Command comm){
        commands.add(comm);
    }

    public Command[] getCommands(){
        Command[] ret = new Command[commands.size()];
        for(int x = 0; x < ret.length; x++){
            ret[x] = (Command)commands.get(x);
        }
        return ret;
    }

    public void setCommands(Command[] commands) {
        this.commands.clear();
        for(int x = 0; x < commands.length; x++){
            this.commands.add(commands[x]);
        }
    }

    public static void main(String[] args) {
    }

    /**
     * Appends to the existing commands, unlike setCommands, which clears them first.
     */
    public void addCommands(Command[] commands) {
        for(int x = 0; x < commands.length; x++){
            this.commands.add(commands[x]);
        }
        
    }

    /**
     * Counts commands only, not jobs or files.
     */
    public int getCount() {
        return commands.size();
    }

    /**
     * Commands from additional are appended after this envelope's own. For files and jobs, an
     * entry of additional replaces any entry here with the same id.
     */
    public void addEnvelope(CommandEnvelope additional) {
        commands.addAll(additional.commandsAsVector());
        files.putAll(additional.filesAsMap());
        jobs.putAll(additional.jobsAsMap());
    }

    private Vector commandsAsVector(){
        return commands;
    }

}
