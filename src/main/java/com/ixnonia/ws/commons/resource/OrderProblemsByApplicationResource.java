/*
 * Answers a GET with the problem orders for the authenticated caller's application, as an XML
 * list. The date range and the authenticated user are both read from request attributes. When no
 * range is present the query without dates is used; otherwise the start and end dates are passed
 * through.
 */
package com.ixnonia.ws.commons.resource;

import com.ixnonia.ws.commons.AttributeMap;
import com.ixnonia.ws.commons.domain.ApplicationUser;
import com.ixnonia.ws.commons.domain.DateRange;
import com.ixnonia.ws.commons.representation.OrderListXmlRepresentation;
import com.ixnonia.ws.commons.resource.exception.ClientException;
import com.ixnonia.ws.commons.resource.exception.NotFoundException;
import com.ixnonia.ws.commons.resource.exception.ServerException;
import com.ixnonia.ws.commons.resource.exception.UnsupportedMediaTypeException;
import com.ixnonia.ws.commons.service.OrderService;
import com.ixnonia.ws.commons.service.exception.ServiceException;

import java.util.List;

import org.restlet.resource.Representation;

public class OrderProblemsByApplicationResource extends AbstractResource
{
	
	
	private OrderService orderService;


	public OrderProblemsByApplicationResource(OrderService theOrderService)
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
		
		DateRange dateRange = (DateRange) getAttributeFromRequest(AttributeMap.DATE_RANGE);
		ApplicationUser applicationUser = (ApplicationUser) getAttributeFromRequest(AttributeMap.AUTHENTICATED_USER);

		Representation representation = null;
		List orders = null;

		try
		{
			// The application code is the only value taken from the user, and the caller's own
			// identity is not passed to the service.
			String code = applicationUser.getApplication().getCode();
			
			// A null range selects the overload that takes only the code; otherwise the range's
			// start and end dates go to the service unchanged.
			if(dateRange == null)
			{
				orders = orderService.getProblemOrdersByApplication(code);
			}
			else
			{
				orders = orderService.getProblemOrdersByApplication(code, dateRange.getStartDate(), dateRange.getEndDate());
			}
		}
		catch (ServiceException e)
		{
			throw new ServerException(e);
		}
		
		try
		{
			// Building the XML from the list can fail separately from the query, so it has its own
			// ServerException wrapping.
			representation = new OrderListXmlRepresentation(orders);
		}
		catch (Exception e)
		{
			throw new ServerException(e);
		}

		return representation;
	}
}
