/*
 * Looks up products through nine remote port operations, keyed by inventory item id, ISBN-10,
 * ISBN-13, product id, SKU, catalog, catalog range, or a user's tag ids or tag names, and turns
 * each XML string reply into Item objects. Every public method asks its own injected service
 * object for a port, calls one operation on it, and hands the reply to convertXmlToItem or
 * convertXmlToItems for parsing. Any exception from the call or the parse goes to
 * logServiceExeception, and what that returns is thrown. The service objects are fixed at
 * construction.
 */
package com.ixnonia.ws.commons.service.impl;

import com.ixnonia.atg.webservices.GetProductByInventoryItemIdSEIService;
import com.ixnonia.atg.webservices.GetProductByIsbn10SEIService;
import com.ixnonia.atg.webservices.GetProductByIsbn13SEIService;
import com.ixnonia.atg.webservices.GetProductBySkuSEIService;
import com.ixnonia.atg.webservices.GetProductSEIService;
import com.ixnonia.atg.webservices.GetProductsByCatalogRangeSEIService;
import com.ixnonia.atg.webservices.GetProductsByCatalogSEIService;
import com.ixnonia.atg.webservices.GetProductsByUserTagIdsSEIService;
import com.ixnonia.atg.webservices.GetProductsByUserTagNamesSEIService;
import com.ixnonia.ws.commons.domain.Item;
import com.ixnonia.ws.commons.representation.ItemListXmlRepresentation;
import com.ixnonia.ws.commons.representation.ItemXmlRepresentation;
import com.ixnonia.ws.commons.service.ItemService;
import com.ixnonia.ws.commons.service.exception.ServiceException;

import java.util.List;

import org.apache.log4j.Logger;
import org.restlet.resource.Representation;
import org.restlet.resource.StringRepresentation;

/**
 * The implementation class for <code>ItemService</code>.
 */
public class ItemServiceImpl extends AbstractService implements ItemService {

    /**
     * Each public method uses exactly one of these service objects and asks it for its port on
     * every call; no port is stored, so these fields are the only per-instance state the lookups
     * use.
     */
    private final GetProductsByUserTagIdsSEIService getProductsByUserTagIdsSEIService;
    private final GetProductsByUserTagNamesSEIService getProductsByUserTagNamesSEIService;
    private final GetProductSEIService getProductSEIService;
    private final GetProductBySkuSEIService getProductBySkuSEIService;
    private final GetProductByIsbn10SEIService getProductByIsbn10SEIService;
    private final GetProductByIsbn13SEIService getProductByIsbn13SEIService;
    private final GetProductByInventoryItemIdSEIService getProductByInventoryItemIdSEIService;
    private final GetProductsByCatalogSEIService getProductsByCatalogSEIService;
    private final GetProductsByCatalogRangeSEIService getProductsByCatalogRangeSEIService;

    /**
     * Creates a new ItemServiceImpl object.
     */
    public ItemServiceImpl(
        GetProductsByUserTagIdsSEIService getProductsByUserTagIdsSEIService,
        GetProductsByUserTagNamesSEIService getProductsByUserTagNamesSEIService,
        GetProductSEIService getProductSEIService,
        GetProductBySkuSEIService getProductBySkuSEIService,
        GetProductByIsbn10SEIService getProductByIsbn10SEIService,
        GetProductByIsbn13SEIService getProductByIsbn13SEIService,
        GetProductByInventoryItemIdSEIService getProductByInventoryItemIdSEIService,
        GetProductsByCatalogSEIService getProductsByCatalogSEIService,
        GetProductsByCatalogRangeSEIService getProductsByCatalogRangeSEIService) 
    {
        this.getProductsByUserTagIdsSEIService = getProductsByUserTagIdsSEIService;
        this.getProductsByUserTagNamesSEIService = getProductsByUserTagNamesSEIService;
        this.getProductSEIService = getProductSEIService;
        this.getProductBySkuSEIService = getProductBySkuSEIService;
        this.getProductByIsbn10SEIService = getProductByIsbn10SEIService;
        this.getProductByIsbn13SEIService = getProductByIsbn13SEIService;
        this.getProductByInventoryItemIdSEIService = getProductByInventoryItemIdSEIService;
        this.getProductsByCatalogSEIService = getProductsByCatalogSEIService;
        this.getProductsByCatalogRangeSEIService = getProductsByCatalogRangeSEIService;

        // log is not declared in this class, so this assigns the inherited field; it is set once
        // per instance, after the nine services are stored.
        log = Logger.getLogger(ItemServiceImpl.class);
    }

    /**
     * {@inheritDoc}
     */
    public com.ixnonia.ws.commons.domain.Item findItemByInventoryItemId(
        Integer inventoryItemId) throws ServiceException 
    {
        // The Integer id goes to the port unchanged, so a null id reaches the remote operation; a
        // null or empty reply returns null instead of throwing.
        try {
            return convertXmlToItem(
                getProductByInventoryItemIdSEIService.
                getGetProductByInventoryItemIdSEIPort().
                getProductByInventoryItemId(inventoryItemId));
        } catch (Exception e) {
            // Catching Exception covers both the remote call and the XML parsing;
            // logServiceExeception gets the cause plus a message naming the id, and the object it
            // returns is what the caller sees thrown.
            throw logServiceExeception(e, "Error getting product by inventory item id " + inventoryItemId + ".");
        }
    }

    /**
     * {@inheritDoc}
     */
    public com.ixnonia.ws.commons.domain.Item findItemByIsbn10(String isbn10)
        throws ServiceException {
        try {
            // The ISBN-10 string is forwarded as given, with no format check or trimming here.
            return convertXmlToItem(
                getProductByIsbn10SEIService.getGetProductByIsbn10SEIPort().getProductByIsbn10(isbn10));
        } catch (Exception e) {
            throw logServiceExeception(e, "Error getting product by isbn10 " + isbn10 + ".");
        }
    }

    /**
     * {@inheritDoc}
     */
    public com.ixnonia.ws.commons.domain.Item findItemByIsbn13(String isbn13)
        throws ServiceException {
        try {
            // Same path as the ISBN-10 lookup, against the ISBN-13 service; the key is not checked
            // here either.
            return convertXmlToItem(
                getProductByIsbn13SEIService.getGetProductByIsbn13SEIPort().getProductByIsbn13(isbn13));
        } catch (Exception e) {
            throw logServiceExeception(e, "Error getting product by isbn13 " + isbn13 + ".");
        }
    }

    /**
     * {@inheritDoc}
     */
    public com.ixnonia.ws.commons.domain.Item findItemById(String itemId)
        throws ServiceException {
        try {
            // Generic lookup by product id; like the other single-item finders, a null or empty
            // reply means no product and gives null.
            return convertXmlToItem(getProductSEIService.getGetProductSEIPort().getProduct(itemId));
        } catch (Exception e) {
            throw logServiceExeception(e, "Error getting product " + itemId + ".");
        }
    }

    /**
     * {@inheritDoc}
     */
    public com.ixnonia.ws.commons.domain.Item findItemBySku(String sku)
        throws ServiceException {
        try {
            // The SKU text appears verbatim in the error message if the call or the parse fails.
            return convertXmlToItem(getProductBySkuSEIService.getGetProductBySkuSEIPort().getProductBySku(sku));
        } catch (Exception e) {
            throw logServiceExeception(e, "Error getting product by sku " + sku + ".");
        }
    }

    /**
     * {@inheritDoc}
     */
    public List<com.ixnonia.ws.commons.domain.Item> findItemsByCatalog(
        String catalog) throws ServiceException {
        try {
            // List replies go through convertXmlToItems, where only a null reply gives null; an
            // empty string is still handed to the list parser.
            return convertXmlToItems(
                getProductsByCatalogSEIService.getGetProductsByCatalogSEIPort().getProductsByCatalog(catalog));
        } catch (Exception e) {
            throw logServiceExeception(e, "Error getting products of catalog " + catalog + ".");
        }
    }

    /**
     * {@inheritDoc}
     */
    public List<com.ixnonia.ws.commons.domain.Item> findItemsByCatalog(
        String catalog, Integer firstResult, Integer maxResults)
        throws ServiceException {
        try {
            // firstResult and maxResults are forwarded unchanged, including null or negative
            // values, since no bounds check is made here.
            return convertXmlToItems(
                getProductsByCatalogRangeSEIService.getGetProductsByCatalogRangeSEIPort().
                getProductsByCatalogRange(catalog, firstResult, maxResults));
        } catch (Exception e) {
            // The message matches the unranged lookup and omits firstResult and maxResults, so the
            // log alone does not show which range failed.
            throw logServiceExeception(e, "Error getting products of catalog " + catalog + ".");
        }
    }

    /**
     * Resolves products for a user's tags given as ids; the array goes to the port as is, so a
     * null or empty array is not screened out here.
     */
    @Override
    
    public List<Item> getItemsByUserTagIds(String userId, String[] tagIds)
            throws ServiceException {
        try {
            String items = 
                getProductsByUserTagIdsSEIService.
                getGetProductsByUserTagIdsSEIPort().
                getProductsByUserTagIds(userId, tagIds);
            return convertXmlToItems(items);
        }
        catch (Exception e) {
            // Only the user id is named in the message, not the tag ids, and the tag-name variant
            // uses the same text.
            throw logServiceExeception(e, "Error getting products by tags for user " + userId + ".");
        }
    }
    
    /**
     * Tag-name counterpart of getItemsByUserTagIds, following the same call, convert and error
     * path with its own service object.
     */
    @Override
    public List<Item> getItemsByUserTagNames(String userId, String[] tagNames)
            throws ServiceException {
        try {
            String items =
                getProductsByUserTagNamesSEIService.
                getGetProductsByUserTagNamesSEIPort().
                getProductsByUserTagNames(userId, tagNames);
            return convertXmlToItems(items);
        } catch (Exception e) {
            throw logServiceExeception(e, "Error getting products by tags for user " + userId + ".");
        }
    }
 
    /**
     * Wraps the reply in a Restlet StringRepresentation and lets ItemListXmlRepresentation parse
     * it; parse failures propagate as Exception into the caller's catch. A null reply yields null,
     * not an empty list, so callers must handle null.
     */
    private List<Item> convertXmlToItems(String xmlItems) throws Exception {
        if (xmlItems == null) {
            return null;
        } else {
            Representation rep = new StringRepresentation(xmlItems);
            return new ItemListXmlRepresentation(rep).getItems();
        }
    }

    /**
     * A null or empty reply (no such product) gives null.
     */
    private Item convertXmlToItem(String xmlItem) throws Exception {
        // Unlike convertXmlToItems, the empty string also counts as no product; any other text,
        // even whitespace only, is parsed.
        if (xmlItem == null || xmlItem.equals("")) {
            return null;
        } else {
            // No media type is set before parsing, while the organization and user converters set
            // application/xml on theirs.
            Representation rep = new StringRepresentation(xmlItem);
            return new ItemXmlRepresentation(rep).getItem();
        }
    }
}
