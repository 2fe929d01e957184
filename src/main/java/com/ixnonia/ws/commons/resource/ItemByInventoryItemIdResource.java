/*
 * Looks up one item by a numeric inventory item id taken from the request and returns it as item
 * XML. The id text is parsed first; text that is not a number is a ClientException. A service
 * failure becomes ServerException, a null result becomes NotFoundException, and any failure while
 * building the XML is again a ServerException.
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

public class ItemByInventoryItemIdResource extends AbstractResource {
	
	private ItemService itemService;

	public ItemByInventoryItemIdResource( ItemService itemService ) {
		// Only the second flag is set, matching the single GET handler here.
		super( false, true, false, false );
		this.itemService = itemService;
	}

	@Override
	protected Representation getXmlRepresentation()	throws ClientException, ServerException, NotFoundException {
		String inventoryItemIdText = null;
		Integer inventoryItemId = 0;
		try {
			inventoryItemIdText = (String) getRequest().getAttributes().get( "inventoryItemId" );
			// Integer.valueOf throws NumberFormatException for text such as "12a" and for a
			// missing (null) attribute. The catch reports both as a ClientException that quotes
			// the raw text.
			inventoryItemId = Integer.valueOf( inventoryItemIdText );
		}
		catch ( NumberFormatException e ) {
			throw new ClientException( "Invalid inventoryItemId: " + inventoryItemIdText );
		}

		Item item = null;
		try {
			item = itemService.findItemByInventoryItemId( inventoryItemId );
		}
		catch ( ServiceException e ) {
			throw new ServerException( e );
		}
		// A null item means the lookup ran but matched nothing, so it becomes not found rather
		// than a server error.
		if ( item == null ) {
			throw new NotFoundException( "Error finding item for inventoryItemId " + inventoryItemId );
		}
		try {
			return new ItemXmlRepresentation( item );
		}
		catch ( Exception e ) {
			throw new ServerException( e );
		}
	}

}
