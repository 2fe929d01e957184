/*
 * Attaches an organization as the payment for an order in response to a POST. The order id comes
 * from the request attributes and the organization comes from the XML body. The organization is
 * then checked either by account number and pin or by its id, and the code reaches
 * orderService.addOrganizationPayment only after one of those checks passes. Service failures are
 * rethrown as ServerException, while a missing or unverifiable organization gives a
 * ClientException.
 */
package com.ixnonia.ws.commons.resource;

import com.ixnonia.ws.commons.domain.Organization;
import com.ixnonia.ws.commons.representation.OrganizationXmlRepresentation;
import com.ixnonia.ws.commons.resource.exception.ClientException;
import com.ixnonia.ws.commons.resource.exception.NotFoundException;
import com.ixnonia.ws.commons.resource.exception.ServerException;
import com.ixnonia.ws.commons.service.OrderService;
import com.ixnonia.ws.commons.service.OrganizationService;
import com.ixnonia.ws.commons.service.exception.ServiceException;

import org.restlet.resource.Representation;

public class OrderOrganizationPaymentResource extends AbstractResource
{

	
	private OrderService orderService;
	private OrganizationService organizationService;


	public OrderOrganizationPaymentResource(OrderService theOrderService, OrganizationService theOrganizationService)
	{
		// Passes the same four flags as the other resources here that override only
		// postXmlRepresentation.
		super(false, false, true, false);
		orderService = theOrderService;
		organizationService = theOrganizationService;
	}

	@Override
	protected void postXmlRepresentation(Representation input) throws ClientException,
																NotFoundException,
																ServerException
	{

		String orderId = (String) getAttributeFromRequest("orderId");

		// read the organization info from the request
		Organization organizationInfo = null;
		try
		{
			// Any failure while parsing the body is reported as a ServerException rather than a
			// ClientException.
			organizationInfo = new OrganizationXmlRepresentation(input).getOrganization();
		}
		catch (Exception e)
		{
			throw new ServerException(e);
		}

		if (organizationInfo == null)
		{
			throw new ClientException("No organization found in request");
		}

		// verify the organization
		if(organizationInfo.getId() == null || organizationInfo.getId().equals(""))
		{
			// no id given, so authenticate with the account number and pin
			try{
				// An id of null or "" sends the request down this branch, and the parsed number
				// and pin are the only credentials checked.
				if(organizationService.authenticateOrganization(organizationInfo.getNumber(), organizationInfo.getPin()))
				{
					// authenticated, replace our organization with the stored one that carries the id
					organizationInfo = organizationService.findByAccountNumber(organizationInfo.getNumber());
				}
				else
				{
					throw new ClientException("Can't authenticate Organization found in request.");
				}
			}
			catch(ServiceException se)
			{
				throw new ServerException(se);
			}
		}
		else
		{
			try{
				// use the given organization id
				if(!organizationService.isExistingOrganization(organizationInfo.getId()))
				{
					throw new ClientException("Organization does not exist for the given id.");
				}
			}
			catch(ServiceException se)
			{
				throw new ServerException(se);
			}
		}
		
		try
		{
			// organizationInfo is either the parsed body, whose id was confirmed to exist, or the
			// organization fetched by account number; in the second case the id comes from the
			// stored record rather than from the request.
			orderService.addOrganizationPayment(orderId, organizationInfo.getId());
		}
		catch (ServiceException e)
		{
			throw new ServerException(e);
		}
	}
}
