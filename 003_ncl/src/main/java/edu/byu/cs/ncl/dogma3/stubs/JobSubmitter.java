/*
 * Submits a batch job to a remote server through the UserFunctions service stub and can later stop
 * it by setting its status. An instance holds a server URL, a Job bean and a User; submit() and
 * stopJob() check these fields first and throw if any they need is unset. submit() logs in,
 * creates the job, then its files, parts and commands, all keyed by the job id the server
 * returned. The static helpers build a throwaway instance per call, and main() uses them to submit
 * two echo jobs, wait five minutes, then stop both.
 */
package edu.byu.cs.ncl.dogma3.stubs;

import edu.byu.cs.ncl.dogma3.control.Login;
import edu.byu.cs.ncl.dogma3.interfaces.CommandLightValue;
import edu.byu.cs.ncl.dogma3.interfaces.FilLightValue;
import edu.byu.cs.ncl.dogma3.interfaces.JobLightValue;
import edu.byu.cs.ncl.dogma3.interfaces.PartLightValue;
import edu.byu.cs.ncl.dogma3.interfaces.PlatformLightValue;
import edu.byu.cs.ncl.dogma3.stubs.beans.Command;
import edu.byu.cs.ncl.dogma3.stubs.beans.File;
import edu.byu.cs.ncl.dogma3.stubs.beans.Job;
import edu.byu.cs.ncl.dogma3.stubs.beans.Part;
import edu.byu.cs.ncl.dogma3.stubs.beans.User;

public class JobSubmitter {
	private String serverURL = null;
	private Job job = null;
	private User user = null;
	
	public JobSubmitter(String serverURL, User user) {
		this.serverURL = serverURL;
		this.user = user;
	}
	
	/**
	 * All three fields stay null here, so the setters must be called before submit() or stopJob(),
	 * or they throw.
	 */
	public JobSubmitter() {

	}

	public JobSubmitter(String serverURL, Job job, User user) {
		this.serverURL = serverURL;
		this.job = job;
		this.user = user;
	}

	public Job getJob() {
		return job;
	}

	public void setJob(Job job) {
		this.job = job;
	}

	public String getServerURL() {
		return serverURL;
	}

	public void setServerURL(String serverURL) {
		this.serverURL = serverURL;
	}

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}	

	/**
	 * The server job must exist first because files, parts and commands all carry its id; the
	 * returned Integer is that id.
	 */
	public Integer submit() throws Exception {
		if (serverURL == null) {
			throw new Exception("Server URL is null.  Please set it before calling submit.");
		} else if (job == null) {
			throw new Exception("Job is null.  Please set it before calling submit.");
		} else if (job.getParts() == null && job.getPartCount() < 1) {
			throw new Exception("You have no parts associated with this job.  Please either set the Parts or set Part Count to at least 1.");
		} else if (user == null) {
			throw new Exception("User is null.  Please set it before calling submit.");
		}

		// Each call builds a fresh stub against the UserInterface service path under serverURL.
		UserFunctions stubs = new UserFunctions(serverURL + "/jboss-net/services/UserInterface");

		// The login pairs the server-side user id, looked up by name and password, with the
		// password; it is attached to the stub before any create call.
		Login login = new Login(stubs.getUserID(user.getName(), user.getPassword()).intValue(), user.getPassword());
		JobLightValue jobLight = new JobLightValue(null, 
															new Integer(login.getId()), 
															job.getDescription(),
															job.getOutputURL(),
															job.getTimeLimit(),
															job.getPartTimeLimit(),
															job.getStatus(),
															null,
															null);
		stubs.setLogin(login);
		jobLight = stubs.createJob(jobLight);

		File [] fbeans = job.getFiles();
		// A null file array becomes length 0, which skips both createFiles and associateFiles
		// below.
		FilLightValue [] files = new FilLightValue[(fbeans != null) ? fbeans.length : 0];
		
		for (int x=0; x < files.length; x++) {
			files[x] = new FilLightValue(null, fbeans[x].getName(), fbeans[x].getUrl(), fbeans[x].getMd5());
		}
		
		// The array returned by the server replaces the local one, so the ids read next come from
		// the created records.
		if (files.length > 0)
			files = stubs.createFiles(files);
		
		Integer[] ids = new Integer[files.length];
		for (int x=0; x < files.length; x++)
			ids[x] = files[x].getId();

		if (files.length > 0)
			stubs.associateFiles(jobLight.getId(), ids);			

		Part [] parts = job.getParts();
		// With no part array, partCount sets the size; a count of 10 yields ten parts.
		PartLightValue [] pvals = new PartLightValue[(parts != null) ? parts.length : job.getPartCount()];
		Integer nullFile = new Integer(0);
		// Generated parts carry an empty argument string and file id 0.
		if (parts == null) {
			for (int x=0; x < pvals.length; x++) {
				pvals[x] = new PartLightValue(null,
														jobLight.getId(),
														null,
														null,
														null,
														null,
														"",
														nullFile,
														null);
			}
		} else {
			for (int x=0; x < pvals.length; x++) {
				// Stays 0 when the part has no input or no created file's URL equals it; the first
				// matching file wins, so an input equal to files[1]'s URL takes files[1]'s id.
				Integer fileid = nullFile;
				if (parts[x].getInput() != null) {
					String input = parts[x].getInput();
					for (int y=0; y < files.length; y++) {
						if (input.equals(files[y].getUrl())) {
							fileid = files[y].getId();
							break;
						}
					}
				}
				pvals[x] = new PartLightValue(null,
														jobLight.getId(),
														null,
														null,
														null,
														null,
														parts[x].getAdditional_args(),
														fileid,
														null);
			}
		}
		pvals = stubs.createJobParts(pvals);

		Command [] commands = job.getCommands();
		CommandLightValue [] cvals = new CommandLightValue[commands.length];
		
		for (int x=0; x < commands.length; x++) {
			// One platform lookup per command, by operating system and architecture, before the
			// command is linked to the job.
			Integer platformid = stubs.getPlatformID(new PlatformLightValue(null, commands[x].getOs(), commands[x].getArchitecture()));
			cvals[x] = new CommandLightValue(jobLight.getId(), platformid, commands[x].getCommand());
		}
		cvals = stubs.createJobCommands(cvals);
		
		return jobLight.getId();
	}
	
	/**
	 * Logs in the same way as submit(), fetches the job by id, changes its status and writes it
	 * back.
	 */
	public void stopJob(Integer id) throws Exception {
		if (serverURL == null) {
			throw new Exception("Server URL is null.  Please set it before calling submit.");
		} else if (user == null) {
			throw new Exception("User is null.  Please set it before calling submit.");
		} else if (id == null) {
			throw new Exception("ID must not be null.");
		}
		UserFunctions stubs = new UserFunctions(serverURL + "/jboss-net/services/UserInterface");

		Login login = new Login(stubs.getUserID(user.getName(), user.getPassword()).intValue(), user.getPassword());
		stubs.setLogin(login);
		
		JobLightValue job = stubs.getJob(id);
		// status 0 stops the job
		job.setStatus(new Integer(0));
		stubs.editJob(job);
	}
	
	/**
	 * Builds a one-off submitter, so no state carries over between calls.
	 */
	public static Integer submit(String serverURL, User user, Job job) throws Exception {
		JobSubmitter submitter = new JobSubmitter(serverURL, job, user);
		return submitter.submit();
	}
	
	public static void stopJob(String serverURL, User user, Integer id) throws Exception {
		JobSubmitter stopper = new JobSubmitter(serverURL, user);
		stopper.stopJob(id);
	}
	
	// Settings (system properties): the server the jobs go to (their output goes to its
	// UploadCatcher) and the account they are submitted as.
	static String server = System.getProperty("jobsubmitter.server", "http://localhost:8080");
	static User account = new User(System.getProperty("jobsubmitter.user", "user"), System.getProperty("jobsubmitter.password", "user"));

	public static void main(String args[]) {
		File [] files = null;
		Command [] commands = new Command[2];
		// Each command text ends in an open quote.
		commands[0] = new Command("WINDOWS", "X86", "echo 'Success part ");
		commands[1] = new Command("LINUX", "X86", "echo 'Success part ");
		Part [] parts = new Part[30];
		for (int x=0; x < parts.length; x++) {
			// Part x gets the string x followed by !' as its second constructor argument, e.g. 5!'
			// for x = 5.
			parts[x] = new Part(null, new String(x + "!'"));
		}
		Job job = new Job("Echo example parts",
								server + "/uploadcatcher",
								new Integer(1),
								new Integer(600000),
								new Integer(10000),
								files,
								commands,
								parts);
		
		Integer id1 = null;
		try {
			id1 = JobSubmitter.submit(server, account, job);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// These Command objects were already sent by the first submit, so changing them here
		// affects only job1.
		commands[0].setCommand("echo Success!");
		commands[1].setCommand("echo 'Success!'");
		// Passes 10 where the first job passed a part array, and no part array is given.
		Job job1 = new Job("Echo example same parts",
								server + "/uploadcatcher",
								new Integer(1),
								new Integer(600000),
								new Integer(10000),
								files,
								commands,
								10);
		
		Integer id2 = null;
		try {
			id2 = JobSubmitter.submit(server, account, job1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		System.out.println("Jobs submitted. Sleeping for 5 minutes.");
		
		try {
			// Five minutes, 300000 ms; an interrupt only cuts the wait short and the stops still
			// run.
			Thread.sleep(5 * 60000);
		} catch (InterruptedException e) {
			System.err.println("Awoken early.");
		}
		
		System.out.println("Done Sleeping.");
		
		try {
			// If the first submit threw, id1 is still null, so stopJob throws on it and the trace
			// is printed before id2 is tried.
			stopJob(server, account, id1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			stopJob(server, account, id2);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		System.out.println("Jobs stopped.");
	}
}
