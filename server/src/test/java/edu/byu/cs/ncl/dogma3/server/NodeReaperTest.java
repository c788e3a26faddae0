package edu.byu.cs.ncl.dogma3.server;

import static org.junit.Assert.*;

import edu.byu.cs.ncl.dogma3.client.data.Command;
import edu.byu.cs.ncl.dogma3.client.data.CommandEnvelope;
import edu.byu.cs.ncl.dogma3.client.data.NodeInfo;
import edu.byu.cs.ncl.dogma3.client.data.Update;
import edu.byu.cs.ncl.dogma3.client.data.UpdateEnvelope;
import edu.byu.cs.ncl.dogma3.interfaces.PartLightValue;
import edu.byu.cs.ncl.dogma3.stubs.ClientFunctions;
import edu.byu.cs.ncl.dogma3.stubs.JobSubmitter;
import edu.byu.cs.ncl.dogma3.stubs.UserFunctions;
import edu.byu.cs.ncl.dogma3.stubs.beans.Job;
import edu.byu.cs.ncl.dogma3.stubs.beans.User;

import org.junit.Test;

/**
 * A node that stops checking in times out (NodeReaper, Timeout 4 s in the tests): the part it was
 * running loses its node and start time, so it is queued again.
 */
public class NodeReaperTest {

    @Test
    public void silentNodeTimesOutAndItsPartIsFreed() throws Exception {
        String url = TestServer.url();
        ClientFunctions node = new ClientFunctions(url + "/jboss-net/services/ClientInterface");
        Integer nodeID = node.checkin(new NodeInfo("WINDOWS", "X86", new Integer(1), new Integer(256), null, "10.0.0.9/silent", null)).getNodeID();
        edu.byu.cs.ncl.dogma3.stubs.beans.Command[] commands = { new edu.byu.cs.ncl.dogma3.stubs.beans.Command("WINDOWS", "X86", "echo ") };
        Integer id = JobSubmitter.submit(url, new User("user", "user"),
            new Job("silent node job", url + "/uploadcatcher", new Integer(1), new Integer(600000), new Integer(60000), null, commands, 1));

        // The node updates until it is handed the part, then reports it running and goes silent.
        UpdateEnvelope update = new UpdateEnvelope();
        update.setNodeID(nodeID);
        update.setCPUCount(new Integer(1));
        Command start = null;
        for (long end = System.currentTimeMillis() + 20000; start == null; Thread.sleep(100)) {
            assertTrue("no part handed out", System.currentTimeMillis() < end);
            CommandEnvelope envelope = node.update(update);
            for (int x = 0; x < envelope.getCommands().length; x++) {
                if (envelope.getCommands()[x].getCommand().equals(Command.start)) {
                    start = envelope.getCommands()[x];
                }
            }
        }
        assertEquals(id, start.getPart().getJobId());
        long started = System.currentTimeMillis();
        update.addUpdate(new Update(id, start.getPart().getId(), Update.running, null, new Long(started), null));
        node.update(update);

        UserFunctions stubs = TestServer.user();
        PartLightValue part = stubs.getJobParts(id)[0];
        for (long end = System.currentTimeMillis() + 10000; part.getNodeid() == null; part = stubs.getJobParts(id)[0]) {
            assertTrue("part never marked as running", System.currentTimeMillis() < end);
            Thread.sleep(100);
        }
        assertEquals(nodeID, part.getNodeid());
        for (long end = System.currentTimeMillis() + 20000; part.getNodeid() != null; part = stubs.getJobParts(id)[0]) {
            assertTrue("node never timed out", System.currentTimeMillis() < end);
            Thread.sleep(200);
        }
        assertTrue(System.currentTimeMillis() - started >= 4000);
        assertNull(part.getStarted());
        stubs.deleteJob(id);
    }
}
