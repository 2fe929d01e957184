/*
 * Stops the running service when a request arrives from the loopback address, using the launcher
 * stored in the context attributes. For any other address the method does nothing.
 */
package com.ixnonia.ws.commons.resource;

import com.ixnonia.ws.commons.AttributeMap;
import com.ixnonia.ws.commons.CommonsLauncher;

import org.apache.log4j.Logger;
import org.restlet.Restlet;
import org.restlet.data.Request;
import org.restlet.data.Response;

public class ShutdownResource extends Restlet
{
	
	
	private static Logger log = Logger.getLogger(ShutdownResource.class);


	@Override
	public void handle(Request request, Response response)
	{
		// only allow requests that originate from the local host to perform a shutdown
		if ("127.0.0.1".equals(request.getClientInfo().getAddress()))
		{
			try
			{
				((CommonsLauncher) getContext().getAttributes().get(AttributeMap.COMMONS_SERVICE)).stop();
			}
			catch (Exception e)
			{
				// A failure to stop is only logged, and the caller is not told.
				log.error("Error shutting down service", e);
			}
		}
	}
}
