/*
 * Applies a promotional code to an order on POST. Both the code and the order id come from request
 * attributes rather than from the body, so the posted representation is not read. Service errors
 * become ServerException.
 */
package com.ixnonia.ws.commons.resource;

import com.ixnonia.ws.commons.resource.exception.ClientException;
import com.ixnonia.ws.commons.resource.exception.NotFoundException;
import com.ixnonia.ws.commons.resource.exception.ServerException;
import com.ixnonia.ws.commons.resource.exception.UnsupportedMediaTypeException;
import com.ixnonia.ws.commons.service.OrderService;
import com.ixnonia.ws.commons.service.exception.ServiceException;

import org.restlet.data.MediaType;
import org.restlet.resource.Representation;
import org.restlet.resource.StringRepresentation;

public class OrderPromotionResource extends AbstractResource
{
	
	
	private OrderService orderService;


	public OrderPromotionResource(OrderService orderService)
	{
		super(false, false, true, false);
		this.orderService = orderService;
	}
	
	@Override
	protected void postXmlRepresentation(Representation input) throws	ClientException,
																		NotFoundException,
																		ServerException,
																		UnsupportedMediaTypeException
	{
		// Neither value is checked here; any validation of the code or the order is left to
		// orderService.addPromotionalCode.
		String promotionalCode = (String) getAttributeFromRequest("promotionalCode");
		String orderId = (String) getAttributeFromRequest("orderId");
		
		try
		{
			orderService.addPromotionalCode(orderId, promotionalCode);
		}
		catch (ServiceException e)
		{
			throw new ServerException(e);
		}
	}
	
	/**
	 * Whatever body the client sent is replaced by an empty XML string before post runs, so
	 * postXmlRepresentation always receives that empty input.
	 */
	@Override
	public void handlePost() {

		// restlet wants a post to have some sort of representation, but none is needed for this one
		post(new StringRepresentation("", MediaType.APPLICATION_XML));
	}
}
