/*
 * Returns the item matching a ten-character ISBN from the request as item XML. The only check made
 * here is the length, before the service is called. A null lookup result becomes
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

public class ItemByIsbn10Resource extends AbstractResource {
	
	private ItemService itemService;

	public ItemByIsbn10Resource( ItemService itemService ) {
		super( false, true, false, false );
		this.itemService = itemService;
	}

	@Override
	protected Representation getXmlRepresentation()	throws ClientException, ServerException, NotFoundException {
		String isbn10 = (String) getRequest().getAttributes().get( "isbn10" );
		// Only the length is checked, so any ten characters pass and a nine-character value is a
		// ClientException. The attribute is used without a null check, so it must be present.
		if ( isbn10.length() != 10 ) {
			throw new ClientException( "Invalid isbn10: " + isbn10 );
		}

		Item item = null;
		try {
			item = itemService.findItemByIsbn10(isbn10);
		}
		catch (ServiceException e) {
			throw new ServerException( e );
		}
		// A null item means nothing matched, which is reported as not found rather than a server
		// error.
		if ( item == null ) {
			throw new NotFoundException( "Error finding item for isbn10 " + isbn10 );
		}
		try {
			return new ItemXmlRepresentation( item );
		}
		catch ( Exception e ) {
			throw new ServerException( e );
		}
	}

}
