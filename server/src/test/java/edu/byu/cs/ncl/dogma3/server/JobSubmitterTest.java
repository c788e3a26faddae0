/*
 * Submits a three-part job through the JobSubmitter SOAP client and reads it back through the
 * UserInterface stubs to check its status, part count and command. It then stops the job, checks
 * that the status has fallen to 0, and deletes the job so the shared server keeps nothing from the
 * test.
 */
package edu.byu.cs.ncl.dogma3.server;

import static org.junit.Assert.*;

import edu.byu.cs.ncl.dogma3.stubs.JobSubmitter;
import edu.byu.cs.ncl.dogma3.stubs.UserFunctions;
import edu.byu.cs.ncl.dogma3.stubs.beans.Command;
import edu.byu.cs.ncl.dogma3.stubs.beans.Job;
import edu.byu.cs.ncl.dogma3.stubs.beans.User;

import org.junit.Test;

/**
 * JobSubmitter's job over SOAP: it submits a job with its parts and commands, then stops it.
 */
public class JobSubmitterTest {

    @Test
    public void submitsAndStopsAJob() throws Exception {
        String url = TestServer.url();
        Command[] commands = { new Command("LINUX", "X86", "echo 'Success!'") };
        Job job = new Job("Echo example same parts", url + "/uploadcatcher", new Integer(1), new Integer(600000),
            new Integer(10000), null, commands, 3);
        Integer id = JobSubmitter.submit(url, new User("user", "user"), job);

        UserFunctions stubs = TestServer.user();
        // Submitted with status 1, the job comes back started; stopJob is what brings it to 0.
        assertEquals(new Integer(1), stubs.getJob(id).getStatus());
        assertEquals(3, stubs.getJobParts(id).length);
        assertEquals("echo 'Success!'", stubs.getJobCommands(id)[0].getCommand());

        JobSubmitter.stopJob(url, new User("user", "user"), id);
        assertEquals(new Integer(0), stubs.getJob(id).getStatus());
        stubs.deleteJob(id);
    }
}
