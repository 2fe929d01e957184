/*
 * Attaches a credit-card payment to the order named by orderId, accepting only POST. The card is
 * read from the XML body; a parse failure or a missing card is a ClientException. A card with no
 * id is validated in full. A card with an id must already exist, or the request ends as
 * NotFoundException. The card is then handed to OrderService, and service failures become
 * ServerException.
 */
package com.ixnonia.ws.commons.resource;

import com.ixnonia.ws.commons.domain.CreditCard;
import com.ixnonia.ws.commons.representation.CreditCardXmlRepresentation;
import com.ixnonia.ws.commons.resource.exception.ClientException;
import com.ixnonia.ws.commons.resource.exception.NotFoundException;
import com.ixnonia.ws.commons.resource.exception.ServerException;
import com.ixnonia.ws.commons.service.CreditCardService;
import com.ixnonia.ws.commons.service.OrderService;
import com.ixnonia.ws.commons.service.exception.ServiceException;

import org.apache.commons.lang.StringUtils;
import org.restlet.resource.Representation;

public class OrderCreditCardPaymentResource extends AbstractResource {
	
	private OrderService orderService;
	private CreditCardService creditCardService;
	
	public OrderCreditCardPaymentResource( CreditCardService creditCardService, OrderService orderService ) {
		// Only the third flag is set, matching the single POST handler.
		super( false, false, true, false );
		this.orderService = orderService;
		this.creditCardService = creditCardService;
	}

	@Override
	protected void postXmlRepresentation( Representation xmlRepresentation ) throws ClientException,
			NotFoundException, ServerException {
		String orderId = (String) getAttributeFromRequest( "orderId" );
		CreditCard creditCard = null;
		try {
			creditCard = new CreditCardXmlRepresentation( xmlRepresentation ).getCreditCard();
		} catch ( Exception e ) {
			throw new ClientException( e );
		}
		if ( creditCard == null ) {
			throw new ClientException( "No credit card found in request" );
		}
		// StringUtils.isEmpty treats null and "" alike, so either one means new card details that
		// must pass validate. A non-empty id is taken as a reference to a stored card, and only
		// its existence is checked.
		if ( StringUtils.isEmpty( creditCard.getId() ) ) {
			validate( creditCard );
		}
		else {
			try {
				if ( ! creditCardService.isExistingCreditCard( creditCard.getId() ) ) {
					// This NotFoundException is thrown inside the try, but it is not a
					// ServiceException, so it passes through the catch unchanged.
					throw new NotFoundException( "Credit card not found for id " + creditCard.getId() );
				}
			}
			catch ( ServiceException e ) {
				throw new ServerException( e );
			}
		}

		try {
			// The card is passed on exactly as parsed. For a stored-card reference, the service
			// therefore receives the id together with whatever other fields the body held.
			orderService.addCreditCardPayment( orderId, creditCard );
		}
		catch ( ServiceException e ) {
			throw new ServerException( e );
		}
	}
	
}
