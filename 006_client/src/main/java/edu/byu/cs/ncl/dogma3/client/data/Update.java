/*
 * Reports the state of one job part: its job and part ids, a status code, a return value, start
 * and finish times, and a download time. The status codes are given by the static constants
 * running (0), completed (1) and dropped (2). The constructor overloads fill fewer and fewer
 * trailing fields, and any field a constructor does not take stays null until its setter is
 * called.
 */
package edu.byu.cs.ncl.dogma3.client.data;

public class Update {
    /**
     * The only constructor that sets downloadTime.
     */
    public Update(Integer jobid, Integer partid, Integer status,
            Integer returned, Long started, Long finished, Long downloadTime) {
        super();
        this.jobid = jobid;
        this.partid = partid;
        this.status = status;
        this.returned = returned;
        this.started = started;
        this.finished = finished;
        this.downloadTime = downloadTime;
    }

    /**
     * Leaves downloadTime null.
     */
    public Update(Integer jobid, Integer partid, Integer status,
            Integer returned, Long started, Long finished) {
        super();
        this.jobid = jobid;
        this.partid = partid;
        this.status = status;
        this.returned = returned;
        this.started = started;
        this.finished = finished;
    }

    public String toString(){
        // Every field is printed, and null ones appear as "null".
        return new String("Update jobid: " + jobid + " | partid: " + partid + " | status: " + status + " | returned: " + returned + " | started: " + started + " | finished: " + finished + " | downloadtime " + downloadTime);
    }

    /**
     * Status codes compared against the status field: 0 means running, 1 means completed, 2 means
     * dropped.
     */
    public static Integer running = new Integer(0);
    public static Integer completed = new Integer(1);
    public static Integer dropped = new Integer(2);

    private Integer jobid = null;
    private Integer partid = null;
    private Integer status = null;
    private Integer returned = null;
    private Long started = null;
    private Long finished = null;
    private Long downloadTime = null;
    

    /**
     * Leaves started, finished and downloadTime null.
     */
    public Update(Integer jobid, Integer partid, Integer status,
            Integer returned) {
        super();
        this.jobid = jobid;
        this.partid = partid;
        this.status = status;
        this.returned = returned;
    }

    public Update(){
        
    }

    /**
     * Sets only the ids and the status; returned and all the times stay null.
     */
    public Update(Integer jobid, Integer partid, Integer status) {
        super();
        this.jobid = jobid;
        this.partid = partid;
        this.status = status;
    }

    public static void main(String[] args) {
    }

    public Integer getJobid() {
        return jobid;
    }

    public void setJobid(Integer jobid) {
        this.jobid = jobid;
    }

    public Integer getPartid() {
        return partid;
    }

    public void setPartid(Integer partid) {
        this.partid = partid;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getReturned() {
        return returned;
    }

    public void setReturned(Integer returned) {
        this.returned = returned;
    }

    public Long getFinished() {
        return finished;
    }

    public void setFinished(Long finished) {
        this.finished = finished;
    }

    public Long getStarted() {
        return started;
    }

    public void setStarted(Long started) {
        this.started = started;
    }

    public Long getDownloadTime()
    {
        return downloadTime;
    }

    public void setDownloadTime(Long downloadTime)
    {
        this.downloadTime = downloadTime;
    }

}
