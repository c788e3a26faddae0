package edu.byu.cs.ncl.dogma3.server;

import static org.junit.Assert.*;

import edu.byu.cs.ncl.dogma3.stubs.UserFunctions;

import org.junit.Test;

/**
 * An XML job file posted to /jobsubmit is created, with its parts and command. The file is larger
 * than the upload's in-memory threshold (10 KB), so it passes through the upload repository.
 */
public class JobSubmitTest {

    @Test
    public void postedJobFileIsCreated() throws Exception {
        String url = TestServer.url();
        StringBuffer xml = new StringBuffer("<job user='user' password='user' description='posted job' outputurl='"
            + url + "/uploadcatcher' timelimit='3600' parttimelimit='600'>");
        for (int x = 0; x < 300; x++) {
            xml.append("<part args='part number " + x + " of the posted job'/>");
        }
        xml.append("<command os='LINUX' arch='X86' command='echo '/></job>");
        assertTrue(xml.length() > 10240);

        assertTrue(TestServer.postJob(xml.toString()).contains("Job Submitted"));

        UserFunctions stubs = TestServer.user();
        Integer id = stubs.getJobID("posted job", url + "/uploadcatcher");
        assertEquals(new Integer(0), stubs.getJob(id).getStatus());
        assertEquals(300, stubs.getJobParts(id).length);
        assertEquals("echo ", stubs.getJobCommands(id)[0].getCommand());
        stubs.deleteJob(id);
    }
}
