package edu.byu.cs.ncl.dogma3.server;

import static org.junit.Assert.*;

import edu.byu.cs.ncl.dogma3.client.Dogma3;
import edu.byu.cs.ncl.dogma3.client.system.Discovery;
import edu.byu.cs.ncl.dogma3.interfaces.PartLightValue;
import edu.byu.cs.ncl.dogma3.interfaces.PlatformLightValue;
import edu.byu.cs.ncl.dogma3.stubs.JobSubmitter;
import edu.byu.cs.ncl.dogma3.stubs.UserFunctions;
import edu.byu.cs.ncl.dogma3.stubs.beans.Command;
import edu.byu.cs.ncl.dogma3.stubs.beans.Job;
import edu.byu.cs.ncl.dogma3.stubs.beans.Part;
import edu.byu.cs.ncl.dogma3.stubs.beans.User;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;

import org.junit.Test;

/**
 * The node client, started as its own program against the server's ClientInterface service,
 * checks in, gets the parts of a job for its platform, runs them, uploads their output to
 * UploadCatcher, and the parts show as finished through UserFunctions.getJobParts, though a job
 * for an unknown platform was posted to /jobsubmit before.
 */
public class Dogma3Test {

    @Test
    public void nodeRunsAJobsParts() throws Exception {
        String url = TestServer.url();
        File dir = new File("target/node");
        dir.mkdirs();
        Process node = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"), Dogma3.class.getName(),
            url + "/jboss-net/services/ClientInterface", "500").directory(dir).inheritIO()
            .redirectInput(ProcessBuilder.Redirect.PIPE).start();
        try {
            // The node's check-in makes its platform known; then a job for it is submitted.
            UserFunctions stubs = TestServer.user();
            PlatformLightValue platform = new PlatformLightValue(null, Discovery.getOs(), Discovery.getArchitecture());
            for (long end = System.currentTimeMillis() + 30000; stubs.getPlatformID(platform).intValue() < 0; Thread.sleep(200)) {
                assertTrue("node never checked in", System.currentTimeMillis() < end);
            }
            // A started job whose command names a platform the server does not know holds up no other job.
            assertTrue(TestServer.postJob("<job user='user' password='user' description='mistyped platform' outputurl='" + url
                + "/uploadcatcher' timelimit='3600' parttimelimit='600' status='1'><part args='x'/><command os='"
                + Discovery.getOs() + "X' arch='" + Discovery.getArchitecture() + "' command='echo '/></job>").contains("Job Submitted"));
            String mark = "run" + System.nanoTime();
            Command[] commands = { new Command(Discovery.getOs(), Discovery.getArchitecture(), "echo " + mark + " ") };
            Part[] parts = { new Part(null, "a"), new Part(null, "b") };
            Integer id = JobSubmitter.submit(url, new User("user", "user"),
                new Job("node job", url + "/uploadcatcher", new Integer(1), new Integer(600000), new Integer(60000), null, commands, parts));

            PartLightValue[] done = null;
            for (long end = System.currentTimeMillis() + 60000; done == null; Thread.sleep(300)) {
                assertTrue("parts not finished", System.currentTimeMillis() < end);
                done = stubs.getJobParts(id);
                for (int x = 0; x < done.length; x++) {
                    if (done[x].getFinished() == null) {
                        done = null;
                        break;
                    }
                }
            }
            for (int x = 0; x < done.length; x++) {
                assertEquals(new Integer(0), done[x].getRetVal());
                File output = new File(System.getProperty("java.io.tmpdir"), "uploadcatcher/job" + id + "part" + done[x].getId() + "output.txt");
                assertTrue(new String(Files.readAllBytes(output.toPath()), "UTF-8").contains(mark + " " + done[x].getAdditionalArgs()));
            }
            stubs.deleteJob(id);
            stubs.deleteJob(stubs.getJobID("mistyped platform", url + "/uploadcatcher"));
        } finally {
            OutputStream in = node.getOutputStream();
            in.write("stop\n".getBytes());
            in.flush();
            if (!node.waitFor(30, java.util.concurrent.TimeUnit.SECONDS)) {
                node.destroy();
                fail("node did not stop");
            }
        }
    }
}
