/*
 * Local business interface of the user-interface session bean, through which job, file,
 * requirement, part, command and platform records are created, read, linked and deleted. Every
 * method except getUserID takes a Login first. getUserID maps a user name and password to the id a
 * Login is built from. Several operations come in a single and an array form, and the link
 * operations take arrays of ids so one call can attach several records.
 */
package edu.byu.cs.ncl.dogma3.control;

import edu.byu.cs.ncl.dogma3.interfaces.CommandLightValue;
import edu.byu.cs.ncl.dogma3.interfaces.FilLightValue;
import edu.byu.cs.ncl.dogma3.interfaces.JobLightValue;
import edu.byu.cs.ncl.dogma3.interfaces.PartLightValue;
import edu.byu.cs.ncl.dogma3.interfaces.PlatformLightValue;
import edu.byu.cs.ncl.dogma3.interfaces.RequirementLightValue;

import javax.ejb.EJBLocalObject;

public interface UserInterfaceLocal extends EJBLocalObject {

    public FilLightValue[] createFiles(Login login, FilLightValue[] fil) 
        throws Exception;

    public FilLightValue createFile(Login login, FilLightValue fil) 
        throws Exception;

    public java.lang.Boolean deleteFile(Login login, java.lang.Integer fileid) 
        throws Exception;

    /**
     * JobSubmit wraps the returned id, together with the password, in a Login; if this throws, it
     * keeps no Login.
     */
    public java.lang.Integer getUserID(java.lang.String user, java.lang.String password) 
        throws Exception;

    public java.lang.Integer getFileID(Login login, java.lang.String url) 
        throws Exception;

    /**
     * Links existing file records to a job by id; JobSubmit passes one id at a time.
     */
    public java.lang.Boolean associateFiles(Login login, java.lang.Integer job_id, Integer[] file_id) 
        throws Exception;

    public java.lang.Boolean disassociateFiles(Login login, java.lang.Integer job_id, Integer[] fils) 
        throws Exception;

    public java.lang.Integer getJobID(Login login, java.lang.String description, java.lang.String outputurl) 
        throws Exception;

    /**
     * JobSubmit passes a value with no primary key and reads the key from the returned value to
     * find the job entity.
     */
    public JobLightValue createJob(Login login, JobLightValue job) 
        throws Exception;

    public JobLightValue editJob(Login login, JobLightValue job) 
        throws Exception;

    public java.lang.Boolean deleteJob(Login login, java.lang.Integer jobid) 
        throws Exception;

    public JobLightValue getJob(Login login, java.lang.Integer jobid) 
        throws Exception;

    public JobLightValue[] getJobs(Login login) 
        throws Exception;

    public FilLightValue[] getFiles(Login login) 
        throws Exception;

    public java.lang.Integer getRequirementID(Login login, RequirementLightValue req) 
        throws Exception;

    public RequirementLightValue[] getRequirements(Login login) 
        throws Exception;

    public RequirementLightValue[] getJobRequirements(Login login, java.lang.Integer jobid) 
        throws Exception;

    public PartLightValue[] getJobParts(Login login, java.lang.Integer jobid) 
        throws Exception;

    public CommandLightValue[] getJobCommands(Login login, java.lang.Integer jobid) 
        throws Exception;

    public RequirementLightValue createRequirement(Login login, RequirementLightValue req) 
        throws Exception;

    public java.lang.Boolean deleteRequirement(Login login, java.lang.Integer reqid) 
        throws Exception;

    /**
     * JobSubmit calls this with a one-element array right after createRequirement to attach the
     * new requirement to its job.
     */
    public java.lang.Boolean setJobRequirements(Login login, java.lang.Integer jobid, Integer[] reqid) 
        throws Exception;

    public java.lang.Boolean removeJobRequirements(Login login, java.lang.Integer jobid, Integer[] reqid) 
        throws Exception;

    public PartLightValue[] createJobParts(Login login, PartLightValue[] parts) 
        throws Exception;

    /**
     * JobSubmit fills in the job id, arguments and file id, resolving the file id from its URL
     * with getFileID.
     */
    public PartLightValue createJobPart(Login login, PartLightValue part) 
        throws Exception;

    public java.lang.Boolean deleteJobPart(Login login, PartLightValue partid) 
        throws Exception;

    public CommandLightValue[] createJobCommands(Login login, CommandLightValue[] commands) 
        throws Exception;

    public CommandLightValue createJobCommand(Login login, CommandLightValue command) 
        throws Exception;

    public java.lang.Boolean deleteJobCommand(Login login, CommandLightValue command) 
        throws Exception;

    /**
     * JobSubmit.getPlatformID returns this value as an int to the parser.
     */
    public java.lang.Integer getPlatformID(Login login, PlatformLightValue platform) 
        throws Exception;

    public PlatformLightValue[] getPlatforms(Login login) 
        throws Exception;

}
