/*
 * Answers a GET with the item whose id is in the request, as item XML. A service failure becomes
 * ServerException, a null result becomes NotFoundException, and a failure while building the XML
 * becomes ServerException.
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

/**
 * Gets product detail for id. 
 */
public class ItemResource extends AbstractResource {
	
	private ItemService itemService;

	public ItemResource( ItemService itemService ) {
		super( false, true, false, false );
		this.itemService = itemService;
	}

	@Override
	protected Representation getXmlRepresentation()	throws ClientException, ServerException, NotFoundException {
		// The id is passed to the service unchecked, so a missing attribute reaches findItemById
		// as null.
		String id = (String) getRequest().getAttributes().get( "id" );
		Item item = null;
		try {
			item = itemService.findItemById(id);
		}
		catch (ServiceException e) {
			throw new ServerException( e );
		}
		// Not found is decided only by a null result, after the service call has succeeded.
		if ( item == null ) {
			throw new NotFoundException( "Error finding item for id " + id );
		}
		try {
			return new ItemXmlRepresentation( item );
		}
		catch ( Exception e ) {
			throw new ServerException( e );
		}
	}

}
