/*
 * Submits an order on POST after checking that it has a payment of a known type. The order id is a
 * request attribute. The order is loaded and its payment inspected, and orderService.submitOrder
 * is called only when both checks pass.
 */
package com.ixnonia.ws.commons.resource;

import com.ixnonia.ws.commons.domain.Order;
import com.ixnonia.ws.commons.domain.Payment;
import com.ixnonia.ws.commons.resource.exception.ClientException;
import com.ixnonia.ws.commons.resource.exception.ServerException;
import com.ixnonia.ws.commons.service.OrderService;
import com.ixnonia.ws.commons.service.exception.ServiceException;

import org.restlet.data.MediaType;
import org.restlet.resource.Representation;
import org.restlet.resource.StringRepresentation;

public class SubmitOrderResource extends AbstractResource
{
	
	
	private OrderService orderService;


	public SubmitOrderResource(OrderService orderService)
	{
		super(false, false, true, false);
		this.orderService = orderService;
	}

	@Override
	protected void postXmlRepresentation(Representation input) throws ClientException, ServerException
	{
		
		String orderId = (String) getAttributeFromRequest("orderId");

		// check to make sure there is payment info for the order
		Order order = null;
		try
		{
			order = orderService.findOrderById(orderId);
		}
		catch (ServiceException e)
		{
			throw new ServerException(e);
		}
		Payment payment = order.getPayment();
		if (payment == null)
		{
			throw new ClientException("Order " + orderId + " has no payment method");
		}
		// Exactly two type strings are accepted, "creditCard" and "ixnoNiaAccount"; any other
		// value, including null, gives a ClientException naming the type.
		if (!"creditCard".equals(payment.getType())
				&& !"ixnoNiaAccount".equals(payment.getType()))
		{
			throw new ClientException("Order " + orderId + " has an unknown payment type " + payment.getType());
		}

		try
		{
			// Only the id is passed on; the Order object checked above is not handed to the
			// service.
			orderService.submitOrder(orderId);
		}
		catch (ServiceException e)
		{
			throw new ServerException(e);
		}
	}
	
	/**
	 * As in the other POST resources here, the incoming body is replaced by an empty XML string.
	 */
	@Override
	public void handlePost() {
		// restlet wants a post to have some sort of representation, but none is needed for this one
		post(new StringRepresentation("", MediaType.APPLICATION_XML));
	}

}
