package edu.byu.cs.ncl.dogma3.server;

import java.io.File;

import org.apache.tomee.embedded.Container;

/**
 * Starts the grid server (GridServer, as its start command does) once per test JVM on a free
 * loopback port, for the tests of the web application. Settings a test needs (system
 * properties) are set before the first call.
 */
public class TestServer {
    private static Container container;

    /** The server's base URL, e.g. http://localhost:41234, starting the server if needed. */
    public static synchronized String url() throws Exception {
        if (container == null) {
            container = GridServer.start(0, new File("src/main/webapp"));
        }
        return "http://localhost:" + container.getTomcat().getConnector().getLocalPort();
    }
}
