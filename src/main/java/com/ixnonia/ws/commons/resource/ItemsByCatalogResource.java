/*
 * Lists the items of a catalog as item-list XML: either every item, or one page set by the
 * startIndex and count attributes. The paging text is parsed before any lookup. A bad number is a
 * ClientException, a service failure a ServerException, and a null or empty result a
 * NotFoundException.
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

public class ItemsByCatalogResource extends AbstractResource {

	private ItemService itemService;

	public ItemsByCatalogResource( ItemService itemService ) {
		super( false, true, false, false );
		this.itemService = itemService;
	}

	@Override
	protected Representation getXmlRepresentation() throws ClientException,
	ServerException, NotFoundException {
		String catalog = (String) getAttributeFromRequest( "catalog" );
		String startIndex = (String) getAttributeFromRequest( "startIndex" );
		String count = (String) getAttributeFromRequest( "count" );
		boolean nullPage = false;
		Integer startIndexValue = 0;
		Integer countValue = 0;
		// Paging is skipped only when both attributes are absent. If just one is present, the null
		// one fails Integer.valueOf and the request is rejected as a ClientException. For example,
		// startIndex=20 and count=10 call the paged lookup with 20 and 10.
		if ( startIndex == null && count == null ) {
			nullPage = true;
			log.warn( "Either startIndex or count is not a number; assuming all items." );
		}
		else {
			try {
				startIndexValue = Integer.valueOf(startIndex);
				countValue = Integer.valueOf(count);
			}
			catch ( NumberFormatException e ) {
				throw new ClientException( "Invalid values for startIndex and count " + startIndex + ", " + count );
			}
		}
		List itemsByCatalog = null;
		try {
			if ( nullPage ) {
				itemsByCatalog = itemService.findItemsByCatalog(catalog);
			} else {
				itemsByCatalog = itemService.findItemsByCatalog(catalog, startIndexValue, countValue);
			}
		} catch (ServiceException e) {
			throw new ServerException( e );
		}
		// An empty list is treated the same as null, so a query or page that matches nothing
		// returns NotFoundException instead of an empty list.
		if ( itemsByCatalog == null || itemsByCatalog.isEmpty() ) {
			throw new NotFoundException( "Not items found" );
		}
		try {
			return new ItemListXmlRepresentation( itemsByCatalog );
		}  
		catch ( Exception e ) {
			throw new ServerException( e );
		}
	}

}
