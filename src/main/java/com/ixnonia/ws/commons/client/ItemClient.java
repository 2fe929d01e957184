/*
 * Declares read-only lookups of catalog items: single items by one of several identifiers, lists
 * by catalog with an optional range, and the items a user has tagged. Only the tag lookup takes an
 * Authentication, so no other query carries caller credentials in its signature.
 */
package com.ixnonia.ws.commons.client;

import com.ixnonia.ws.commons.client.exception.ClientException;
import com.ixnonia.ws.commons.client.exception.NotAuthorizedException;
import com.ixnonia.ws.commons.client.exception.NotFoundException;
import com.ixnonia.ws.commons.client.exception.ServerException;
import com.ixnonia.ws.commons.domain.Item;

import java.util.List;

public interface ItemClient {

	public List<Item> findItemsByCatalog(String catalogId) throws ClientException, NotAuthorizedException, NotFoundException, ServerException;
	/**
	 * start and count are boxed Integers that select the catalog range.
	 */
	public List<Item> findItemsByCatalog(String catalogId, Integer start, Integer count) throws ClientException, NotAuthorizedException, NotFoundException, ServerException;
	/**
	 * Takes a boxed Integer, unlike the String identifiers of the sibling lookups; ItemClientImpl
	 * calls toString on it, so a null id fails there before any request is sent.
	 */
	public Item findItemByInventoryItemId(Integer inventoryItemId) throws ClientException, NotAuthorizedException, NotFoundException, ServerException;
	public Item findItemByIsbn10(String isbn10) throws ClientException, NotAuthorizedException, NotFoundException, ServerException;
	public Item findItemByIsbn13(String isbn13) throws ClientException, NotAuthorizedException, NotFoundException, ServerException;
	public Item findItemBySku(String sku) throws ClientException, NotAuthorizedException, NotFoundException, ServerException;
	public Item findItemById(String itemId) throws ClientException, NotAuthorizedException, NotFoundException, ServerException;
	public List<Item> getItemsByUserTags(Authentication authentication, String userId, List<String> tagIds) throws ClientException, NotAuthorizedException, NotFoundException, ServerException;
}
