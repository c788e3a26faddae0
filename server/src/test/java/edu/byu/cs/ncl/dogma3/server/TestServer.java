package edu.byu.cs.ncl.dogma3.server;

import edu.byu.cs.ncl.dogma3.control.Login;
import edu.byu.cs.ncl.dogma3.interfaces.PlatformUtil;
import edu.byu.cs.ncl.dogma3.stubs.UserFunctions;

import java.io.File;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.methods.MultipartPostMethod;
import org.apache.commons.httpclient.methods.multipart.ByteArrayPartSource;
import org.apache.commons.httpclient.methods.multipart.FilePart;
import org.apache.tomee.embedded.Container;

/**
 * Starts the grid server (GridServer, as its start command does) once per test JVM on a free
 * loopback port, for the tests of the web application, with short JMX service intervals. Other
 * settings a test needs (system properties) are set before the first call.
 */
public class TestServer {
    private static Container container;

    /** The server's base URL, e.g. http://localhost:41234, starting the server if needed. */
    public static synchronized String url() throws Exception {
        if (container == null) {
            String[] settings = { "Scheduler.SleepInterval", "500", "Updater.SleepInterval", "500",
                "NodeReaper.SleepInterval", "200", "NodeReaper.Timeout", "4000" };
            for (int x = 0; x < settings.length; x += 2) {
                if (System.getProperty("dogma3." + settings[x]) == null) {
                    System.setProperty("dogma3." + settings[x], settings[x + 1]);
                }
            }
            container = GridServer.start(0, new File("src/main/webapp"));
            // Ready once the Scheduler's first pass has created the default platforms: a node
            // checking in before would create its own platform first, and the defaults not at all.
            for (long end = System.currentTimeMillis() + 30000; PlatformUtil.getLocalHome().findAll().size() < 40; Thread.sleep(100)) {
                if (System.currentTimeMillis() > end) {
                    throw new IllegalStateException("the Scheduler never created the platforms");
                }
            }
        }
        return "http://localhost:" + container.getTomcat().getConnector().getLocalPort();
    }

    /** Posts an XML job file to /jobsubmit as an upload; the servlet's answer. */
    public static String postJob(String xml) throws Exception {
        MultipartPostMethod post = new MultipartPostMethod(url() + "/jobsubmit");
        post.addPart(new FilePart("Job", new ByteArrayPartSource("job.xml", xml.getBytes("UTF-8"))));
        if (new HttpClient().executeMethod(post) != 200) {
            throw new IllegalStateException("/jobsubmit answered " + post.getStatusLine());
        }
        return post.getResponseBodyAsString();
    }

    /** The UserInterface SOAP service, logged in as the seeded user/user. */
    public static UserFunctions user() throws Exception {
        UserFunctions stubs = new UserFunctions(url() + "/jboss-net/services/UserInterface");
        stubs.setLogin(new Login(stubs.getUserID("user", "user").intValue(), "user"));
        return stubs;
    }
}
