package com.ixnonia.ws.commons.resource;

import com.ixnonia.ws.commons.domain.Address;
import com.ixnonia.ws.commons.representation.AddressXmlRepresentation;
import com.ixnonia.ws.commons.resource.exception.ClientException;
import com.ixnonia.ws.commons.resource.exception.NotFoundException;
import com.ixnonia.ws.commons.resource.exception.ServerException;
import com.ixnonia.ws.commons.service.AddressService;
import com.ixnonia.ws.commons.service.OrderService;
import com.ixnonia.ws.commons.service.exception.ServiceException;

import org.apache.commons.lang.StringUtils;
import org.restlet.resource.Representation;

public class OrderShippingAddressResource extends AbstractResource
{
	
	
	private AddressService addressService;
	private OrderService orderService;


	public OrderShippingAddressResource(AddressService theAddressService, OrderService theOrderService)
	{
		super(false, false, true, false);
		addressService = theAddressService;
		orderService = theOrderService;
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
			throw new ClientException(e);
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
				if (addressService.findAddressById(addressId) == null)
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
			orderService.setShippingAddress(orderId, addrInfo);
		}
		catch (ServiceException e)
		{
			throw new ServerException(e);
		}
		
	}
}
