package edu.byu.cs.ncl.dogma3.server;

import static org.junit.Assert.*;

import edu.byu.cs.ncl.dogma3.control.UserInterfaceUtil;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;

public class StartTest {
    @Test
    public void serverStartsWithTheBeans() throws Exception {
        String url = TestServer.url();
        HttpURLConnection c = (HttpURLConnection) new URL(url + "/").openConnection();
        assertEquals(404, c.getResponseCode());
        assertEquals(new Integer(0), UserInterfaceUtil.getLocalHome().create().getUserID("admin", "admin"));
    }
}
