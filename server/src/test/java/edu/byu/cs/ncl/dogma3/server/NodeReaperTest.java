/*
 * Checks a WINDOWS/X86 node in through ClientInterface and submits a one-part job for that
 * platform. It then uses the local entity homes to mark the part as running on that node, with no
 * client program involved. The node never checks in again, so NodeReaper, with the 4 s Timeout and
 * 200 ms SleepInterval that TestServer sets, has to clear the part's node and start time. The test
 * polls for that for up to 20 s and checks that at least the timeout has passed.
 */
package edu.byu.cs.ncl.dogma3.server;

import static org.junit.Assert.*;

import edu.byu.cs.ncl.dogma3.client.data.NodeInfo;
import edu.byu.cs.ncl.dogma3.interfaces.NodeLocal;
import edu.byu.cs.ncl.dogma3.interfaces.NodeUtil;
import edu.byu.cs.ncl.dogma3.interfaces.PartLocal;
import edu.byu.cs.ncl.dogma3.interfaces.PartUtil;
import edu.byu.cs.ncl.dogma3.stubs.ClientFunctions;
import edu.byu.cs.ncl.dogma3.stubs.JobSubmitter;
import edu.byu.cs.ncl.dogma3.stubs.UserFunctions;
import edu.byu.cs.ncl.dogma3.stubs.beans.Command;
import edu.byu.cs.ncl.dogma3.stubs.beans.Job;
import edu.byu.cs.ncl.dogma3.stubs.beans.User;

import javax.ejb.FinderException;

import org.junit.Test;

/**
 * A node that stops checking in times out (NodeReaper, Timeout 4 s in the tests): the part it was
 * running loses its node and start time, so it is queued again.
 */
public class NodeReaperTest {

    @Test
    public void silentNodeTimesOutAndItsPartIsFreed() throws Exception {
        String url = TestServer.url();
        // The time is taken before check-in, so the elapsed time checked at the end is a lower
        // bound on how long the node has been silent.
        long checkin = System.currentTimeMillis();
        Integer nodeID = new ClientFunctions(url + "/jboss-net/services/ClientInterface").checkin(
            new NodeInfo("WINDOWS", "X86", new Integer(1), new Integer(256), null, "10.0.0.9/silent", null)).getNodeID();
        Command[] commands = { new Command("WINDOWS", "X86", "echo ") };
        Integer id = JobSubmitter.submit(url, new User("user", "user"),
            new Job("silent node job", url + "/uploadcatcher", new Integer(1), new Integer(600000), new Integer(60000), null, commands, 1));

        // The node, once NodeReaper has stored it, is running the job's part when it goes silent.
        NodeLocal node = null;
        // Check-in can return the id before the Node entity exists; a FinderException means it has
        // not been stored yet, so the loop tries again every 100 ms.
        for (long end = System.currentTimeMillis() + 10000; node == null; Thread.sleep(100)) {
            assertTrue("node never stored", System.currentTimeMillis() < end);
            try {
                node = NodeUtil.getLocalHome().findByPrimaryKey(nodeID);
            } catch (FinderException e) {
            }
        }
        UserFunctions stubs = TestServer.user();
        PartLocal part = PartUtil.getLocalHome().findByPrimaryKey(stubs.getJobParts(id)[0].getPrimaryKey());
        // These two fields are the running state that NodeReaper must undo once the node times
        // out.
        part.setStarted(new Long(System.currentTimeMillis()));
        part.setNode(node);

        for (long end = System.currentTimeMillis() + 20000; part.getNode() != null; Thread.sleep(200)) {
            assertTrue("node never timed out", System.currentTimeMillis() < end);
        }
        // Shows the part was freed by the timeout and not earlier: at least 4000 ms have passed
        // since check-in.
        assertTrue(System.currentTimeMillis() - checkin >= 4000);
        assertNull(part.getStarted());
        stubs.deleteJob(id);
    }
}
