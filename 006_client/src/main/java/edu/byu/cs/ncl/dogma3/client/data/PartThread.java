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
    private Long id = null;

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
     * example, jobID 12 and partID 345 give 12 * 2^32 + 345, so no two job and part pairs share
     * it. A null jobID or partID throws NullPointerException.
     */
    public Long getID() {
        if(id == null){
            // jobID in the high 32 bits, partID in the low 32 bits
            id = new Long(((long) jobID.intValue() << 32) | (partID.intValue() & 0xffffffffL));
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
