/*
 * Declares catalog item lookups. A single item can be found by inventory id, ISBN-10, ISBN-13, SKU
 * or item id, and lists can be taken for a whole catalog, for one page of it, or from a user's
 * tags.
 */
package com.ixnonia.ws.commons.service;

import com.ixnonia.ws.commons.domain.Item;
import com.ixnonia.ws.commons.service.exception.ServiceException;

import java.util.List;

public interface ItemService {

	public abstract Item findItemByInventoryItemId(Integer inventoryItemId) throws ServiceException;

	public abstract Item findItemByIsbn10(String isbn10) throws ServiceException;

	public abstract Item findItemByIsbn13(String isbn13) throws ServiceException;

	public abstract Item findItemBySku(String sku) throws ServiceException;

	public abstract Item findItemById(String itemId) throws ServiceException;

	public abstract List<Item> findItemsByCatalog(String catalog) throws ServiceException;

	/**
	 * Paged form of the catalog query, taking a start offset and a page size as boxed Integers.
	 */
	public abstract List<Item> findItemsByCatalog(String catalog, Integer firstResult, Integer maxResults) throws ServiceException;
	
	/**
	 * Selects items by the given user's tags, named by id here and by name in
	 * getItemsByUserTagNames.
	 */
	public abstract List<Item> getItemsByUserTagIds(String userId, String[] tagIds) throws ServiceException;

	public abstract List<Item> getItemsByUserTagNames(String userId, String[] tagNames) throws ServiceException;

}
