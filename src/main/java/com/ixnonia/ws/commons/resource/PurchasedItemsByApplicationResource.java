/*
 * Answers a GET with the items a user bought through the authenticated caller's application, as an
 * XML item list. The user id, an optional date range and the authenticated user are all read from
 * request attributes. The application code and user id go to the service in both branches, and the
 * range's dates are added only when a range is present.
 */
package com.ixnonia.ws.commons.resource;

import com.ixnonia.ws.commons.AttributeMap;
import com.ixnonia.ws.commons.domain.ApplicationUser;
import com.ixnonia.ws.commons.domain.DateRange;
import com.ixnonia.ws.commons.representation.ItemListXmlRepresentation;
import com.ixnonia.ws.commons.resource.exception.ClientException;
import com.ixnonia.ws.commons.resource.exception.NotFoundException;
import com.ixnonia.ws.commons.resource.exception.ServerException;
import com.ixnonia.ws.commons.resource.exception.UnsupportedMediaTypeException;
import com.ixnonia.ws.commons.service.OrderService;
import com.ixnonia.ws.commons.service.exception.ServiceException;

import java.util.List;

import org.restlet.resource.Representation;

public class PurchasedItemsByApplicationResource extends AbstractResource
{
	
	
	private OrderService orderService;


	public PurchasedItemsByApplicationResource(OrderService theOrderService)
	{
		super(false, true, false, false);
		orderService = theOrderService;
	}
	
	@Override
	protected Representation getXmlRepresentation() throws ClientException,
															NotFoundException,
															ServerException,
															UnsupportedMediaTypeException
	{
		// No comparison is made here between userId and the authenticated user, which only
		// supplies the application code.
		String userId = (String) getAttributeFromRequest("userId");
		DateRange dateRange = (DateRange) getAttributeFromRequest(AttributeMap.DATE_RANGE);
		ApplicationUser applicationUser = (ApplicationUser) getAttributeFromRequest(AttributeMap.AUTHENTICATED_USER);

		Representation representation = null;
		List items = null;

		try
		{
			String code = applicationUser.getApplication().getCode();
			
			if(dateRange == null)
			{
				items = orderService.getPurchasedProductsByApplication(code, userId);
			}
			else
			{
				items = orderService.getPurchasedProductsByApplication(code, userId, dateRange.getStartDate(), dateRange.getEndDate());
			}
		}
		catch (ServiceException e)
		{
			throw new ServerException(e);
		}
		
		try
		{
			// Failures while rendering the list are wrapped separately from query failures, though
			// both become ServerException.
			representation = new ItemListXmlRepresentation(items);
		}
		catch (Exception e)
		{
			throw new ServerException(e);
		}

		return representation;
	}
}
