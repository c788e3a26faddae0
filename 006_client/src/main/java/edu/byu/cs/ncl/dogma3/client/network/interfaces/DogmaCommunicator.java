/*
 * Declares the client's calls to a server: node check-in, work requests and updates each return a
 * CommandEnvelope, the server is set by name, and a generic SOAP call takes a method name and
 * parameters.
 */
package edu.byu.cs.ncl.dogma3.client.network.interfaces;

import edu.byu.cs.ncl.dogma3.client.data.CommandEnvelope;
import edu.byu.cs.ncl.dogma3.client.data.NodeInfo;
import edu.byu.cs.ncl.dogma3.client.data.UpdateEnvelope;

public interface DogmaCommunicator {

	public abstract CommandEnvelope checkin(NodeInfo info);
	
	public abstract CommandEnvelope requestWork(Integer worker, Integer job);
	
	public abstract CommandEnvelope update(UpdateEnvelope update);
	
	public abstract void SetServer(String server);
	
	public abstract Object AxisSoapCall(String method, Object[] params);
}
