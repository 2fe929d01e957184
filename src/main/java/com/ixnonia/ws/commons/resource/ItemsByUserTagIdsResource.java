/*
 * Returns, as item-list XML, the items found for a user and a set of that user's tag ids. The ids
 * arrive as one semicolon-separated attribute and are split before the service call. A service
 * failure becomes ServerException, and a null or empty result becomes NotFoundException.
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
 * A list of items for a given userId and userTagIds.
 */
public class ItemsByUserTagIdsResource extends AbstractResource {

	private ItemService itemService;

	public ItemsByUserTagIdsResource( ItemService itemService ) {
		super( false, true, false, false );
		this.itemService = itemService;
	}

	@Override
	protected Representation getXmlRepresentation() throws ClientException,
	ServerException, NotFoundException {
		String userId = (String) getAttributeFromRequest("userId");		
		String tagIdsText = (String) getAttributeFromRequest("tagIds");
		// The text "4;7;9" becomes three ids. String.split drops trailing empty strings, so "4;7;"
		// gives two ids. The text is used without a null check, so the attribute must be present.
		String[] tagIds = tagIdsText.split(";");
		List items = null;
		try {
			items = itemService.getItemsByUserTagIds(userId, tagIds);
		} catch ( ServiceException e ) {
			throw new ServerException( e );
		}
		// A null result and an empty list are both reported as not found.
		if ( items == null || items.isEmpty() ) {
			throw new NotFoundException( "Error finding products by userId and user tag IDs" );
		}
		try {
			return new ItemListXmlRepresentation( items );
		}
		catch ( Exception e ) {
			throw new ServerException( e );
		}
	}

}
