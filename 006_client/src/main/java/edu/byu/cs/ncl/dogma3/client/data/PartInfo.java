/*
 * Describes one part of a job: the part's own id, the id of the job it belongs to, its argument
 * string, an input given as an Integer, and start and finish times as Longs.
 */
package edu.byu.cs.ncl.dogma3.client.data;

public class PartInfo {
    private Integer id = null;
    private Integer jobId = null;
    private String args = null;
    private Integer input = null;
    private Long started = null;
    private Long finished = null;

    /**
     * Sets every field, including the start and finish times.
     */
    public PartInfo(Integer id, Integer jobId, String args, Integer input,
            Long started, Long finished) {
        super();
        this.id = id;
        this.jobId = jobId;
        this.args = args;
        this.input = input;
        this.started = started;
        this.finished = finished;
    }

    public PartInfo(){
        
    }

    public static void main(String[] args) {
        
    }

    /**
     * Leaves started and finished null, for a part that has not run yet.
     */
    public PartInfo(Integer id, Integer jobId, String args, Integer input) {
        super();
        this.id = id;
        this.jobId = jobId;
        this.args = args;
        this.input = input;
    }

    public String getArgs() {
        return args;
    }

    public void setArgs(String args) {
        this.args = args;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getInput() {
        return input;
    }

    public void setInput(Integer input) {
        this.input = input;
    }

    public Integer getJobId() {
        return jobId;
    }

    public void setJobId(Integer jobId) {
        this.jobId = jobId;
    }

    /**
     * Only the id, job id, args and input are shown; the start and finish times are left out.
     */
    public String toString(){
        StringBuffer out = new StringBuffer();
        out.append("Partinfo id: " + id + " | jobid: " + jobId + " | args: " + args + " | input: " + input);
        return out.toString();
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
}
