package com.ixnonia.ws.commons.resource;

import com.ixnonia.ws.commons.domain.Address;
import com.ixnonia.ws.commons.representation.AddressXmlRepresentation;
import com.ixnonia.ws.commons.resource.exception.ClientException;
import com.ixnonia.ws.commons.resource.exception.NotFoundException;
import com.ixnonia.ws.commons.resource.exception.ServerException;
import com.ixnonia.ws.commons.service.OrderService;
import com.ixnonia.ws.commons.service.UserService;
import com.ixnonia.ws.commons.service.exception.ServiceException;

import org.apache.commons.lang.StringUtils;
import org.restlet.resource.Representation;

public class OrderShippingDetailsResource extends AbstractResource
{
	
	
	private OrderService orderService;
	private UserService userService;


	public OrderShippingDetailsResource(OrderService theOrderService, UserService theUserService)
	{
		super(false, false, true, false);
		orderService = theOrderService;
		userService = theUserService;
	}

	@Override
	protected void postXmlRepresentation(Representation input) throws ClientException,
																		NotFoundException,
																		ServerException
	{
		
		String orderId = (String) getAttributeFromRequest("orderId");
		
		// read the address from the request
		Address addrInfo = null;
		try
		{
			addrInfo = new AddressXmlRepresentation(input).getAddress();
		}
		catch (Exception e)
		{
			throw new ClientException("Error creating address object from xml representation.");
		}

		if (addrInfo == null)
		{
			throw new ClientException("No address found in request");
		}

		// check to see if the address is already given an id
		String addressId = addrInfo.getId();

		if (StringUtils.isEmpty(addressId))
		{
			// an id is not provided, so make sure the address info given is valid
			validate(addrInfo);
		}
		else
		{
			// since the id is provided, make sure the address exists in the system
			try
			{
				if (!userService.isExistingAddress(addressId))
				{
					throw new NotFoundException("Address not found for id " + addressId);
				}
			}
			catch (ServiceException e)
			{
				throw new ServerException(e);
			}
		}
		
		try
		{
			orderService.addShippingDetails(orderId, addrInfo);
		}
		catch (ServiceException e)
		{
			throw new ServerException(e);
		}
	}
}
