/*
 * Lists the shipping options available for an order on GET, as XML. The order id comes from
 * request attributes. A null list from the service is treated as not found, while service or
 * rendering errors become ServerException.
 */
package com.ixnonia.ws.commons.resource;

import com.ixnonia.ws.commons.representation.ShippingOptionListXmlRepresentation;
import com.ixnonia.ws.commons.resource.exception.ClientException;
import com.ixnonia.ws.commons.resource.exception.NotFoundException;
import com.ixnonia.ws.commons.resource.exception.ServerException;
import com.ixnonia.ws.commons.resource.exception.UnsupportedMediaTypeException;
import com.ixnonia.ws.commons.service.OrderService;
import com.ixnonia.ws.commons.service.exception.ServiceException;

import java.util.List;

import org.restlet.resource.Representation;

public class OrderShippingOptionsResource extends AbstractResource
{
	
	
	private OrderService orderService;
	

	public OrderShippingOptionsResource(OrderService theOrderService)
	{
		super(false, true, false, false);
		orderService = theOrderService;
	}

	@Override
	protected Representation getXmlRepresentation() throws	ClientException,
																NotFoundException,
																ServerException,
																UnsupportedMediaTypeException
	{
		String orderId = (String) getAttributeFromRequest("orderId");
		
		List options = null;
		try
		{
			options = orderService.getShippingOptions(orderId);
		}
		catch (ServiceException e)
		{
			throw new ServerException(e);
		}
		
		// Only null counts as not found; an empty list still renders as an empty XML list.
		if(options == null)
		{
			throw new NotFoundException("No shipping options for this order");
		}
		
		try
		{
			// Returning inside the try keeps the constructor's failures under the same
			// ServerException wrapping.
			return new ShippingOptionListXmlRepresentation(options);
		}
		catch (Exception e)
		{
			throw new ServerException(e);
		}
	}
}
