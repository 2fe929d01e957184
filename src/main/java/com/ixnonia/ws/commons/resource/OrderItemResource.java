/*
 * Manages the items of one order. PUT adds an item from the XML body, at an explicit price when a
 * price attribute is given. POST changes only the quantity of the existing item named by
 * orderItemId, and DELETE removes that item. All three handlers take orderId from the request and
 * work through OrderService, turning ServiceException into ServerException. Here a failure while
 * parsing the XML body is reported as ServerException, while an empty body is a ClientException.
 */
package com.ixnonia.ws.commons.resource;

import com.ixnonia.ws.commons.AttributeMap;
import com.ixnonia.ws.commons.domain.ApplicationUser;
import com.ixnonia.ws.commons.domain.OrderItem;
import com.ixnonia.ws.commons.representation.OrderItemXmlRepresentation;
import com.ixnonia.ws.commons.resource.exception.ClientException;
import com.ixnonia.ws.commons.resource.exception.NotFoundException;
import com.ixnonia.ws.commons.resource.exception.ServerException;
import com.ixnonia.ws.commons.service.OrderService;
import com.ixnonia.ws.commons.service.exception.ServiceException;

import org.restlet.resource.Representation;

public class OrderItemResource extends AbstractResource {
	
	private OrderService orderService;
	
	public OrderItemResource( OrderService orderService ) {
		// The first, third and fourth flags are set, matching the PUT, POST and DELETE handlers
		// overridden here.
		super( true, false, true, true );
		this.orderService = orderService;
	}

	@Override
	protected void postXmlRepresentation( Representation xmlRepresentation ) throws ClientException,
		NotFoundException, ServerException {
		String orderId = (String) getAttributeFromRequest( "orderId" );
		String orderItemId = (String) getAttributeFromRequest( "orderItemId" );
		OrderItem newOrderItem = null;
		try {
			newOrderItem = new OrderItemXmlRepresentation( xmlRepresentation ).getOrderItem();
		}
		catch ( Exception e ) {
			throw new ServerException( e );
		}
		if ( newOrderItem == null ) {
			throw new ClientException( "No order item found in request" );
		}
		// Validation runs before the lookup, so a body that fails validate never reaches the
		// service.
		validate( newOrderItem );
		try {
			// Only the quantity is copied from the body onto the stored item. Every other field
			// keeps its stored value, and the stored item is what gets saved.
			OrderItem existingOrderItem = orderService.findOrderItemById( orderItemId );
			existingOrderItem.setQuantity( newOrderItem.getQuantity() );
			orderService.updateOrderItem(orderId, existingOrderItem );
		}
		catch ( ServiceException e ) {
			throw new ServerException( e );
		}
	}
	
	@Override
	protected void putXmlRepresentation( Representation xmlRepresentation ) throws ClientException,
		NotFoundException, ServerException {
		String orderId = (String) getAttributeFromRequest( "orderId" );
		// The authenticated user is read from the request attributes. Its application code is put
		// on the new item below, so this handler relies on that attribute being set.
		ApplicationUser applicationUser = (ApplicationUser) getAttributeFromRequest( AttributeMap.AUTHENTICATED_USER );
		String priceText = (String) getAttributeFromRequest( "price" );
		Double price = null;
		// The price is optional. When absent, the two-argument addOrderItem is used. Text such as
		// "12.50" parses to 12.5 and selects the overload that takes a price, while text such as
		// "abc" is a ClientException.
		if ( priceText != null ) {
			try {
				price = Double.parseDouble( priceText );
			}
			catch ( NumberFormatException e ) {
				throw new ClientException( "Invalid price." );
			}			
		}
		OrderItem newOrderItem = null;
		try {
			newOrderItem = new OrderItemXmlRepresentation( xmlRepresentation ).getOrderItem();
		}
		catch ( Exception e ) {
			throw new ServerException( e );
		}
		
		if ( newOrderItem == null ) {
			throw new ClientException( "No order item found in request" );
		}

		try {
			// The application code is taken from the authenticated user, not from the body, so any
			// value in the request XML is overwritten.
			newOrderItem.setApplicationCode( applicationUser.getApplication().getCode() );
			if ( price == null ) {
				orderService.addOrderItem(orderId, newOrderItem);
			}
			else {
				orderService.addOrderItem(orderId, newOrderItem, price);
			}
		}
		catch ( ServiceException e ) {
			throw new ServerException( e );
		}
	}

	@Override
	protected void deleteDelegate() throws ClientException, NotFoundException,
	ServerException {
		String orderId = (String) getAttributeFromRequest( "orderId" );
		String orderItemId = (String) getAttributeFromRequest( "orderItemId" );

		try {
			// Both ids are forwarded, so the service can tie the removed item to its order.
			orderService.removeOrderItem( orderId, orderItemId );
		}
		catch ( ServiceException e ) {
			throw new ServerException( e );
		}
	}
	
}
