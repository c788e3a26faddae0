package edu.byu.cs.ncl.dogma3.client.network;

import javax.xml.rpc.ServiceException;

import org.apache.axis.AxisFault;
import org.apache.axis.client.Call;
import org.apache.axis.client.Service;
import org.apache.log4j.Logger;

/**
 * Abstract Axis SoapClient that handles the soap calls for any Axis based soap client.
 * Subclasses register with axis all the needed classes to handle transporting them
 * over soap in RegisterClasses(Call caller).
 * 
 */
public abstract class SoapClient {
	private static Logger logger = Logger.getLogger(SoapClient.class);

	private Service service;

	private Call call;

	/**
	 * Becomes true once a Call exists with its classes registered and its endpoint applied. While
	 * false, AxisSoapCall does this setup on first use.
	 */
	private boolean initialized = false;

	private String endPoint;

	/**
	 * The endpoint or url at which the SOAP server is located
	 * 
	 * @return java.lang.String
	 */
	public String getEndPoint() {
		return endPoint;
	}

	/**
	 * The endpoint or url at which the SOAP server is located
	 *
	 */
	public void setEndPoint(String endPoint) {
		this.endPoint = endPoint;
		// Before a Call exists there is nothing to update. The stored endpoint is applied when the
		// Call is built.
		if (call != null) {
			call.setTargetEndpointAddress(endPoint);
		}
	}

	/**
	 * empty constructor, the call is set up on the first soap call.
	 */
	public SoapClient() {
		// initialized is always false at this point, so every construction without a url logs this
		// error.
		if (!initialized) {
			logger.error("SoapClient has not been initialized can't do soap calls.");
		}
		// A placeholder. AxisSoapCall targets it unless setEndPoint is called first.
		endPoint = "no end";
	}

	/**
	 * Creates a new instance of SoapClient, end point is automatically set.
	 * 
	 * @param url -
	 *            The URL of the server this communicator connects to.
	 *            Passed as string
	 */
	public SoapClient(String url) {
		if (service == null) {
			service = new Service();
		}
		if (call == null) {
			try {
				call = (Call) service.createCall();
				// Runs from the constructor, before subclass field initializers, so
				// RegisterClasses cannot rely on subclass fields.
				RegisterClasses(call);
			} catch (ServiceException e) {
				logger.error(new StringBuffer().append("Service threw exception when getting call: ").append(e
						.toString()).toString());
				e.printStackTrace();
				// call stays null, initialized stays false and endPoint stays null. The next
				// AxisSoapCall tries to build the Call again and targets that null endpoint.
				return;
			}
		}
		endPoint = new String(url);
		logger.debug(new StringBuffer().append("Setting target endpoint to: ").append(endPoint).toString());
		call.setTargetEndpointAddress(endPoint);
		initialized = true;
	}

	/**
	 * performs a SOAP call using this client to the server endPoint.
	 * 
	 * @param String -
	 *            name of the method to be called on the client
	 * @param Object[] -
	 *            parameters that need to go with the named method.
	 * @return Object - Response. The object response from the method call on the server.
	 */
	public Object AxisSoapCall(String method, Object[] parameters) {
		if (!initialized) {
			if (service == null) {
				service = new Service();
			}
			try {
				if (call == null) {
					call = (Call) service.createCall();
				}
				RegisterClasses(call);
			} catch (ServiceException e) {
				logger.error("Service threw exception when getting call: ", e);
				return null;
			}
			call.setTargetEndpointAddress(endPoint);
			initialized = true;
		}
		Object Response = null;

		try {
			logger.debug(new StringBuffer().append("Invoking call at: ").append(endPoint).toString());
			if (method == null) {
				logger.error("Method name was null");
				return null;
			}
			// parameters must not be null, because its length is read before the invoke.
			logger.debug(new StringBuffer().append("Method: ").append(method).append(" Number of Parameters: ").append(parameters.length).toString());
			Response = call.invoke(method, parameters);

			// Null is also returned on an Axis fault or a failed setup, so callers cannot tell
			// these apart from a null result.
			if (Response == null) {
				logger.debug("Axis soap call returned null.");
				return null;
			} else {
				logger.debug("Successfull axis soap Call");
				return Response;
			}
		} catch (AxisFault fault) {
			logger.error(new StringBuffer().append("Axis threw a fault: ").append(fault.toString()).toString());
			fault.printStackTrace();
			return null;
		}
	}

	/**
	 * Registers the classes needed for soap transport with Axis on the given call.
	 * 
	 * @param caller
	 */
	public abstract void RegisterClasses(Call caller);
}
