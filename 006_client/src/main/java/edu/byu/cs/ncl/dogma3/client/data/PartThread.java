package edu.byu.cs.ncl.dogma3.client.data;

import edu.byu.cs.ncl.dogma3.client.interfaces.DogmaProcess;

/**
 * Links a job part to the thread and DogmaProcess running it. The fields are public, so they can
 * be written directly as well as through the setters.
 */
public class PartThread {
    public Integer jobID = null;
    public Integer partID = null;
    public Thread thread = null;
    public DogmaProcess proc = null;
    private Integer id = null;

    public PartThread(){

    }

    public PartThread(Integer jobID, Integer partID, Thread thread,
            DogmaProcess proc) {
        super();
        this.jobID = jobID;
        this.partID = partID;
        this.thread = thread;
        this.proc = proc;
    }

    /**
     * Computed on first call and cached, so later changes to jobID or partID do not change it. For
     * example, jobID 12 and partID 345 give 12 * 1000 + 345 = 12345. A null jobID or partID throws
     * NullPointerException.
     */
    public Integer getID() {
        if(id == null){
            // jobID shifted left by as many decimal digits as partID has, then partID appended
            id = new Integer((jobID.intValue() * (int)Math.pow(10, partID.toString().length())) + partID.intValue());
        }
        return id;
    }


    public Integer getJobID() {
        return jobID;
    }


    public void setJobID(Integer jobID) {
        this.jobID = jobID;
    }


    public Integer getPartID() {
        return partID;
    }


    public void setPartID(Integer partID) {
        this.partID = partID;
    }


    public DogmaProcess getProc() {
        return proc;
    }


    public void setProc(DogmaProcess proc) {
        this.proc = proc;
    }


    public Thread getThread() {
        return thread;
    }


    public void setThread(Thread thread) {
        this.thread = thread;
    }

}
