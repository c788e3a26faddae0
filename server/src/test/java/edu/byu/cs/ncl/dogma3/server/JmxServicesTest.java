package edu.byu.cs.ncl.dogma3.server;

import static org.junit.Assert.*;

import java.lang.management.ManagementFactory;

import javax.management.MBeanServer;
import javax.management.ObjectName;

import org.junit.Test;

/**
 * The JMX services are registered when the application starts, with the settings given as
 * system properties, and their operations answer.
 */
public class JmxServicesTest {

    @Test
    public void servicesAnswerOverJmx() throws Exception {
        TestServer.url();
        MBeanServer server = ManagementFactory.getPlatformMBeanServer();
        ObjectName scheduler = new ObjectName("dogma3:service=Scheduler");
        assertEquals(new Long(500), server.getAttribute(scheduler, "SleepInterval"));
        assertEquals(new Integer(100), server.getAttribute(scheduler, "MaxCommands"));
        server.invoke(scheduler, "printJobQueues", null, null);
        assertEquals(new Long(500), server.getAttribute(new ObjectName("dogma3:service=Updater"), "SleepInterval"));
        ObjectName gatherer = new ObjectName("dogma3:service=StatisticsGatherer");
        server.invoke(gatherer, "printNumberOfCachedNodes", null, null);
        assertNotNull(server.getAttribute(gatherer, "Last_Average"));
        assertEquals(new Long(4000), server.getAttribute(new ObjectName("dogma3:service=NodeReaper"), "Timeout"));
    }
}
