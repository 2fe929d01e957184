/*
 * Answers a GET by asking OrderService for a new order and returning it as order XML. No request
 * attributes are read. Any failure, in the service or while building the XML, becomes a
 * ServerException.
 */
package com.ixnonia.ws.commons.resource;

import com.ixnonia.ws.commons.representation.OrderXmlRepresentation;
import com.ixnonia.ws.commons.resource.exception.ClientException;
import com.ixnonia.ws.commons.resource.exception.NotFoundException;
import com.ixnonia.ws.commons.resource.exception.ServerException;
import com.ixnonia.ws.commons.resource.exception.UnsupportedMediaTypeException;
import com.ixnonia.ws.commons.service.OrderService;

import org.restlet.resource.Representation;

public class NewOrderResource extends AbstractResource {
	
	private OrderService orderService;
	
	public NewOrderResource( OrderService orderService ) {
		super( false, true, false, false );
		this.orderService = orderService;
	}

	@Override
	protected Representation getXmlRepresentation() throws ClientException,
			NotFoundException, ServerException, UnsupportedMediaTypeException {
		
		try {
			// Each GET makes its own newOrder call, so repeated requests each go to the service
			// separately.
			return new OrderXmlRepresentation( orderService.newOrder() );
		}
		catch ( Exception e ) {
			throw new ServerException( e );
		}
	}
	
}
