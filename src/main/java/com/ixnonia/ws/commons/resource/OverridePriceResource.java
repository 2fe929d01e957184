/*
 * Replaces the price of one item in an order on POST. The order id, the item id and the new price
 * all come from request attributes. handlePost replaces the posted body with an empty one.
 */
package com.ixnonia.ws.commons.resource;

import com.ixnonia.ws.commons.resource.exception.ClientException;
import com.ixnonia.ws.commons.resource.exception.NotFoundException;
import com.ixnonia.ws.commons.resource.exception.ServerException;
import com.ixnonia.ws.commons.service.OrderService;
import com.ixnonia.ws.commons.service.exception.ServiceException;

import org.restlet.data.MediaType;
import org.restlet.resource.Representation;
import org.restlet.resource.StringRepresentation;

public class OverridePriceResource extends AbstractResource
{
	
	
	private OrderService orderService;


	public OverridePriceResource(OrderService orderService)
	{
		super(false, false, true, false);
		this.orderService = orderService;
	}

	@Override
	protected void postXmlRepresentation(Representation input) throws ClientException,
																		NotFoundException,
																		ServerException
	{
		
		String orderId = (String) getAttributeFromRequest("orderId");
		String orderItemId = (String) getAttributeFromRequest("orderItemId");
		String priceStr = (String) getAttributeFromRequest("price");

		double price = 0.0;
		try
		{
			// Parsed with Double.parseDouble, so "12.50" becomes 12.5, while "abc" raises
			// NumberFormatException and becomes ClientException "Invalid price abc".
			price = Double.parseDouble(priceStr);
		}
		catch(NumberFormatException ne)
		{
			throw new ClientException("Invalid price " + priceStr);
		}

		try
		{
			// The parsed double is passed unchanged, and no range or sign check is made here.
			orderService.overridePrice(orderId, orderItemId, price);
		}
		catch (ServiceException e)
		{
			throw new ServerException(e);
		}
	}
	
	@Override
	public void handlePost() {
		// restlet wants a post to have some sort of representation, but none is needed for this one
		post(new StringRepresentation("", MediaType.APPLICATION_XML));
	}

}
