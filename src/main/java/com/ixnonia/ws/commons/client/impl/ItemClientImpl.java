/*
 * Implements item lookups by turning each query into a URL from the shared UrlBuilder and passing
 * it to one of two helpers. getItem sends a GET without credentials and parses one item. getItems
 * builds a Request, attaches the Authentication's challenge response only when one is given, and
 * parses a list. Both helpers run checkStatus first and replace any parsing failure with a bare
 * ClientException.
 */
package com.ixnonia.ws.commons.client.impl;

import com.ixnonia.ws.commons.client.Authentication;
import com.ixnonia.ws.commons.client.ItemClient;
import com.ixnonia.ws.commons.client.exception.ClientException;
import com.ixnonia.ws.commons.client.exception.NotAuthorizedException;
import com.ixnonia.ws.commons.client.exception.NotFoundException;
import com.ixnonia.ws.commons.client.exception.ServerException;
import com.ixnonia.ws.commons.domain.Item;
import com.ixnonia.ws.commons.representation.ItemListXmlRepresentation;
import com.ixnonia.ws.commons.representation.ItemXmlRepresentation;

import java.util.List;

import org.restlet.Client;
import org.restlet.data.Method;
import org.restlet.data.Request;
import org.restlet.data.Response;

public class ItemClientImpl extends BaseClient implements ItemClient {
	
	/**
	 * Package-private, so only classes in this package can supply their own Client; other callers
	 * use the public constructor, which creates one.
	 */
	ItemClientImpl(Client client, String baseUrl) throws ClientException {
		super(client, baseUrl);
	}
	
	public ItemClientImpl(String baseUrl) throws ClientException {
		super(baseUrl);
	}

	@Override
	public Item findItemById(String id) throws ClientException, NotAuthorizedException, NotFoundException, ServerException {
		return getItem(urlBuilder.item(id));
	}

	@Override
	public Item findItemByIsbn10(String isbn10) throws ClientException, NotAuthorizedException, NotFoundException, ServerException {
		return getItem(urlBuilder.itemByIsbn10(isbn10));
	}

	@Override
	public Item findItemByIsbn13(String isbn13) throws ClientException, NotAuthorizedException, NotFoundException, ServerException {
		return getItem(urlBuilder.itemByIsbn13(isbn13));
	}

	@Override
	public Item findItemBySku(String sku) throws ClientException, NotAuthorizedException, NotFoundException, ServerException {
		return getItem(urlBuilder.itemBySku(sku));
	}

	@Override
	public List<Item> findItemsByCatalog(String catalogId) throws ClientException, NotAuthorizedException, NotFoundException, ServerException {
		// A null Authentication makes getItems send the catalog query without credentials.
		return getItems(null, urlBuilder.itemByCatalog(catalogId));
	}

	@Override
	public List<Item> findItemsByCatalog(String catalogId, Integer start, Integer count) throws ClientException, NotAuthorizedException, NotFoundException, ServerException {
		return getItems(null, urlBuilder.itemByCatalogRange(catalogId, start, count));
	}
	
	@Override
	public List<Item> getItemsByUserTags(Authentication authentication, String userId, List<String> tagIds) throws ClientException, NotAuthorizedException, NotFoundException, ServerException {
		return getItems(authentication, urlBuilder.itemsByUserTagIds(userId, tagIds));
	}
	
	@Override
	public Item findItemByInventoryItemId(Integer inventoryItemId) throws ClientException, NotAuthorizedException, NotFoundException, ServerException {
		// inventoryItemId.toString() throws NullPointerException for a null id before any request
		// is made, outside any catch.
		return getItem(urlBuilder.itemByInventoryId(inventoryItemId.toString()));
	}

	// helper and support methods
	protected Item getItem(String url) throws ClientException, NotAuthorizedException, NotFoundException, ServerException {
		// client.get sends the URL directly, so single-item lookups never carry credentials.
		Response response = client.get(url);
		checkStatus(response.getStatus());

		try {
			return new ItemXmlRepresentation(response.getEntity()).getItem();
		} catch (Exception e) {
			// The caught exception is not kept as the cause, so this ClientException has neither a
			// message nor a cause.
			throw new ClientException();
		}
	}

	protected List<Item> getItems(Authentication authentication, String url) throws ServerException, NotAuthorizedException, NotFoundException, ClientException {
		Request request = new Request(Method.GET, url);
		// A challenge is attached only for a non-null authentication; both catalog lookups pass
		// null.
		if (authentication != null)
			request.setChallengeResponse(authentication.buildChallengeResponse());
		Response response = client.handle(request);
		checkStatus(response.getStatus());

		try {
			return new ItemListXmlRepresentation(response.getEntity()).getItems();
		} catch (Exception e) {
			throw new ClientException();
		}
	}
}
