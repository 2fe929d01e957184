/*
 * Returns, as item-list XML, the items found for a user and a set of that user's tag names. The
 * names arrive as one semicolon-separated attribute and are split before the service call. A
 * service failure becomes ServerException, and a null or empty result becomes NotFoundException.
 */
package com.ixnonia.ws.commons.resource;

import com.ixnonia.ws.commons.representation.ItemListXmlRepresentation;
import com.ixnonia.ws.commons.resource.exception.ClientException;
import com.ixnonia.ws.commons.resource.exception.NotFoundException;
import com.ixnonia.ws.commons.resource.exception.ServerException;
import com.ixnonia.ws.commons.service.ItemService;
import com.ixnonia.ws.commons.service.exception.ServiceException;

import java.util.List;

import org.restlet.resource.Representation;

/**
 * A list of items for a given userId and userTagNames.
 */
public class ItemsByUserTagNamesResource extends AbstractResource {

	private ItemService itemService;

	public ItemsByUserTagNamesResource( ItemService itemService ) {
		super( false, true, false, false );
		this.itemService = itemService;
	}

	@Override
	protected Representation getXmlRepresentation() throws ClientException,
	ServerException, NotFoundException {
		String userId = (String) getAttributeFromRequest("userId");		
		String tagNamesText = (String) getAttributeFromRequest("tagNames");
		// The text "books;music" becomes two names. An empty string yields a single empty name
		// rather than none. The attribute must be present, since it is split without a null check.
		String[] tagNames = tagNamesText.split(";");
		List items = null;
		try {
			items = itemService.getItemsByUserTagNames( userId, tagNames );
		} catch ( ServiceException e ) {
			throw new ServerException( e );
		}
		// An empty list counts as not found, just like null.
		if ( items == null || items.isEmpty() ) {
			throw new NotFoundException( "Error finding products by userId and user tag names" );
		}
		try {
			return new ItemListXmlRepresentation( items );
		}
		catch ( Exception e ) {
			throw new ServerException( e );
		}
	}

}
