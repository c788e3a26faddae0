/*
 * Checks that the Scheduler's JMX service, reached through the platform MBean server under
 * dogma3:service=Scheduler, logs the queue line of a job that was just submitted. The test submits
 * a one-part job over SOAP, looks up the platform's id, and sends the Scheduler's log4j output to
 * a StringWriter. It then invokes printJobQueues until the expected line shows up or ten seconds
 * pass. The logger's settings are put back in finally so later tests log as before, and the job is
 * deleted at the end.
 */
package edu.byu.cs.ncl.dogma3.server;

import static org.junit.Assert.*;

import edu.byu.cs.ncl.dogma3.control.jmx.Scheduler;
import edu.byu.cs.ncl.dogma3.interfaces.PlatformLightValue;
import edu.byu.cs.ncl.dogma3.stubs.JobSubmitter;
import edu.byu.cs.ncl.dogma3.stubs.UserFunctions;
import edu.byu.cs.ncl.dogma3.stubs.beans.Command;
import edu.byu.cs.ncl.dogma3.stubs.beans.Job;
import edu.byu.cs.ncl.dogma3.stubs.beans.User;

import java.io.StringWriter;
import java.lang.management.ManagementFactory;

import javax.management.ObjectName;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.WriterAppender;
import org.junit.Test;

/**
 * The JMX services are registered when the application starts: over JMX, the Scheduler prints its
 * queues, each platform's with the started jobs that have parts left for it.
 */
public class JmxServicesTest {

    @Test
    public void schedulerPrintsTheQueueAJobIsIn() throws Exception {
        String url = TestServer.url();
        Command[] commands = { new Command("UNIX", "X86", "echo ") };
        // The third argument, 1, is the status that JobSubmitterTest reads back as started, and
        // only started jobs with parts left are printed.
        Integer id = JobSubmitter.submit(url, new User("user", "user"),
            new Job("queued job", url + "/uploadcatcher", new Integer(1), new Integer(600000), new Integer(60000), null, commands, 1));
        UserFunctions stubs = TestServer.user();
        Integer platform = stubs.getPlatformID(new PlatformLightValue(null, "UNIX", "X86"));

        StringWriter log = new StringWriter();
        WriterAppender appender = new WriterAppender(new PatternLayout("%m%n"), log);
        Logger logger = Logger.getLogger(Scheduler.class);
        Level level = logger.getLevel();
        // INFO keeps the queue lines from being filtered out, and turning off additivity keeps
        // them out of the parent loggers' appenders while the log is captured.
        logger.setLevel(Level.INFO);
        logger.setAdditivity(false);
        logger.addAppender(appender);
        try {
            // The trailing space keeps job 12 from matching the line of job 123.
            String queued = "Platform: " + platform + " | Job Info id: " + id + " ";
            for (long end = System.currentTimeMillis() + 10000; !log.toString().contains(queued); Thread.sleep(200)) {
                assertTrue(log.toString(), System.currentTimeMillis() < end);
                // The call is repeated because the Scheduler may not have queued the new job yet,
                // since its pass runs every 500 ms under TestServer.
                ManagementFactory.getPlatformMBeanServer().invoke(new ObjectName("dogma3:service=Scheduler"), "printJobQueues", null, null);
            }
        } finally {
            logger.removeAppender(appender);
            logger.setAdditivity(true);
            logger.setLevel(level);
        }
        stubs.deleteJob(id);
    }
}
