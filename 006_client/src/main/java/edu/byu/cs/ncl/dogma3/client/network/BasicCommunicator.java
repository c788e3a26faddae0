package edu.byu.cs.ncl.dogma3.client.network;

import edu.byu.cs.ncl.dogma3.client.network.interfaces.DogmaCommunicator;
import edu.byu.cs.ncl.dogma3.stubs.ClientFunctions;

/**
 * Basic Implementation of the DogmaCommunicator Interface. This is an empty utility method that
 * makes assumptions about the entire structure of running a job. Have fun with your
 * implementation.
 * 
 */
public class BasicCommunicator extends ClientFunctions implements DogmaCommunicator {

    /**
     * 
     * empty Contructor, the endpoint would need to be set somewhere else
     */
    public BasicCommunicator()
    {
        // Leaves the endpoint as the placeholder set by SoapClient, which also logs an error. Call
        // SetServer before any SOAP call.
        super();
        /* This space is intentionally left blank */
    }

    /**
     * @param EndPoint url of the server this communicator connects to
     */
    public BasicCommunicator(String EndPoint)
    {
        super(EndPoint);
    }

    /**
     * Also retargets an Axis Call that already exists.
     */
    public void SetServer(String server)
    {
        setEndPoint(server);
    }

    public static void main(String[] args) {
        
    }
}
