/*
 * Returns the item matching a thirteen-character ISBN from the request as item XML. A present
 * value must have exactly 13 characters or it is a ClientException. A null lookup result becomes
 * NotFoundException, and failures in the service or while building the XML become ServerException.
 */
package com.ixnonia.ws.commons.resource;

import com.ixnonia.ws.commons.domain.Item;
import com.ixnonia.ws.commons.representation.ItemXmlRepresentation;
import com.ixnonia.ws.commons.resource.exception.ClientException;
import com.ixnonia.ws.commons.resource.exception.NotFoundException;
import com.ixnonia.ws.commons.resource.exception.ServerException;
import com.ixnonia.ws.commons.service.ItemService;
import com.ixnonia.ws.commons.service.exception.ServiceException;

import org.restlet.resource.Representation;

public class ItemByIsbn13Resource extends AbstractResource {
	
	private ItemService itemService;

	public ItemByIsbn13Resource( ItemService itemService ) {
		super( false, true, false, false );
		this.itemService = itemService;
	}

	@Override
	protected Representation getXmlRepresentation()	throws ClientException, ServerException, NotFoundException {
		String isbn13 = (String) getRequest().getAttributes().get( "isbn13" );
		// A missing isbn13 skips the length check and reaches the service as null. A present value
		// of, say, 10 characters is rejected here before any lookup.
		if ( isbn13 != null ) {
			if ( isbn13.length() != 13 ) {
				throw new ClientException( "Invalid isbn13: " + isbn13 );
			}
		}

		Item item = null;
		try {
			item = itemService.findItemByIsbn13(isbn13);
		}
		catch (ServiceException e) {
			throw new ServerException( e );
		}
		// Whether the value was null or well-formed, an empty lookup result ends as a
		// NotFoundException quoting the value.
		if ( item == null ) {
			throw new NotFoundException( "Error finding item for isbn13 " + isbn13 );
		}
		try {
			return new ItemXmlRepresentation( item );
		}
		catch ( Exception e ) {
			throw new ServerException( e );
		}
	}

}
