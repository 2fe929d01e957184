/*
 * Returns one order as XML on GET, looked up by the orderId attribute. A null result from the
 * service maps to NotFoundException, and a service error or XML build failure maps to
 * ServerException.
 */
package com.ixnonia.ws.commons.resource;

import com.ixnonia.ws.commons.domain.Order;
import com.ixnonia.ws.commons.representation.OrderXmlRepresentation;
import com.ixnonia.ws.commons.resource.exception.ClientException;
import com.ixnonia.ws.commons.resource.exception.NotFoundException;
import com.ixnonia.ws.commons.resource.exception.ServerException;
import com.ixnonia.ws.commons.service.OrderService;
import com.ixnonia.ws.commons.service.exception.ServiceException;

import org.restlet.resource.Representation;

public class OrderResource extends AbstractResource
{
	
	
	private OrderService orderService;
	
	
	public OrderResource(OrderService theOrderService)
	{
		super(false, true, false, false);
		orderService = theOrderService;
	}
	
	@Override
	protected Representation getXmlRepresentation() throws ClientException,
															NotFoundException,
															ServerException
	{
		// Reads the attribute directly from the request map rather than through
		// getAttributeFromRequest, as the other resources here do.
		String orderId = (String) getRequest().getAttributes().get("orderId");
		Order order = null;
		
		try
		{
			order = orderService.findOrderById(orderId);
		}
		catch (ServiceException e)
		{
			throw new ServerException(e);
		}

		// findOrderById reports a missing order by returning null; for example, id "42" with no
		// order gives NotFoundException "Error finding order for id 42".
		if (order == null)
		{
			throw new NotFoundException("Error finding order for id " + orderId);
		}
		
		Representation representation = null;
		
		try
		{
			representation = new OrderXmlRepresentation(order);
		}
		catch (Exception e)
		{
			throw new ServerException(e);
		}
		
		return representation;
	}
}
