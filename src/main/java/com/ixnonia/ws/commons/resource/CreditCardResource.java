/*
 * Exposes one stored credit card as XML. PUT creates a card for the userId in the request, POST
 * overwrites the card named by creditCardId, GET returns that card, and DELETE removes it for the
 * user. Each handler reads its ids from request attributes and hands the work to the shared
 * CreditCardService, turning any ServiceException into a ServerException. Request bodies go
 * through getCreditCardFromRequest, which turns parse failures and an empty body into
 * ClientException and runs validate before returning the card.
 */
package com.ixnonia.ws.commons.resource;

import com.ixnonia.ws.commons.domain.CreditCard;
import com.ixnonia.ws.commons.representation.CreditCardXmlRepresentation;
import com.ixnonia.ws.commons.resource.exception.ClientException;
import com.ixnonia.ws.commons.resource.exception.NotFoundException;
import com.ixnonia.ws.commons.resource.exception.ServerException;
import com.ixnonia.ws.commons.service.CreditCardService;
import com.ixnonia.ws.commons.service.exception.ServiceException;

import org.restlet.resource.Representation;

public class CreditCardResource extends AbstractResource  {

	
	private CreditCardService creditCardService;
	
	public CreditCardResource( CreditCardService creditCardService ) {
		// All four flags are true, matching the four handlers this class overrides.
		super( true, true, true, true );
		this.creditCardService = creditCardService;
	}

	@Override
	protected void putXmlRepresentation( Representation xmlText ) throws ClientException,
			NotFoundException, ServerException {
		String userId = (String) getAttributeFromRequest( "userId" );
		CreditCard creditCard = getCreditCardFromRequest( xmlText );
		validate( creditCard );
		
		try {
			// The userId from the request is passed alongside the card, so the new card is created
			// under that user.
			creditCardService.createCreditCard( userId, creditCard );
		}
		catch ( ServiceException e ) {
			throw new ServerException( e );
		}
	} 

	@Override
	protected void postXmlRepresentation( Representation xmlText ) throws ClientException, NotFoundException,
			ServerException {
		String userId = (String) getAttributeFromRequest( "userId" );
		String creditCardId = (String) getAttributeFromRequest( "creditCardId" );
		CreditCard creditCard = getCreditCardFromRequest( xmlText );
		
		try {
			// The stored card is looked up by the creditCardId attribute. Its id is then copied
			// onto the parsed card, so the update always targets the stored card's id, whatever id
			// the request body carried, including none.
			CreditCard existingCard = creditCardService.getCreditCard( creditCardId );
			creditCard.setId( existingCard.getId() );
			creditCardService.updateCreditCard( creditCard, userId );
		}
		catch ( ServiceException e ) {
			throw new ServerException( e );
		}	
	}
	
	@Override
	protected Representation getXmlRepresentation() throws ClientException, NotFoundException,
			ServerException {
		CreditCard creditCard = null;
		String creditCardId = (String) getAttributeFromRequest( "creditCardId" );
		
		try {
			creditCard = creditCardService.getCreditCard( creditCardId );
			return new CreditCardXmlRepresentation( creditCard );
		}
		catch ( Exception e ) {
			throw new ServerException( e );
		}
	}

	@Override
	protected void deleteDelegate() throws ClientException, ServerException, NotFoundException {
		String userId = (String) getAttributeFromRequest( "userId" );
		String creditCardId = (String) getAttributeFromRequest( "creditCardId" );
		
		try {
			// Both ids are forwarded, so the service receives the owning user as well as the card
			// to delete.
			creditCardService.deleteCreditCard( userId, creditCardId );
		}
		catch ( ServiceException e ) {
			throw new ServerException( e );
		}
	}
	
    protected CreditCard getCreditCardFromRequest( Representation xmlRepresentation ) throws ClientException, NotFoundException, ServerException {
    	CreditCard creditCard = null;
    	try {
    		// A failure while reading the body is the caller's fault, so it is reported as
    		// ClientException. The server-side catches in the handlers above are not used for
    		// this.
    		creditCard = new CreditCardXmlRepresentation( xmlRepresentation ).getCreditCard();
    	}
    	catch ( Exception e ) {
    		throw new ClientException( e );
    	}
    	if ( creditCard == null ) {
    		throw new ClientException( "No credit card found in request" );
    	}
    	validate( creditCard );
    	return creditCard;
    }

}
