package com.ixnonia.ws.commons.service.impl;

import com.ixnonia.atg.webservices.GetProductsByUserTagIdsSEIService;
import com.ixnonia.atg.webservices.GetProductsByUserTagNamesSEIService;
import com.ixnonia.ws.commons.domain.Contributor;
import com.ixnonia.ws.commons.domain.Item;
import com.ixnonia.ws.commons.domain.ItemCatalog;
import com.ixnonia.ws.commons.representation.ItemListXmlRepresentation;
import com.ixnonia.ws.commons.service.ItemService;
import com.ixnonia.ws.commons.service.exception.ServiceException;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

import org.apache.log4j.Logger;
import org.restlet.resource.Representation;
import org.restlet.resource.StringRepresentation;

/**
 * The implementation class for <code>ItemService</code>.<br>
 * <br>
 * <b>Note:</b> The item lookup methods return a fixed test item.
 */
public class ItemServiceImpl extends AbstractService implements ItemService {

    /**
     * Every lookup method below returns this same instance, so a change a caller makes to it is
     * seen by all later callers.
     */
    protected Item testItem = new Item();
    private final GetProductsByUserTagIdsSEIService getProductsByUserTagIdsSEIService;
    private final GetProductsByUserTagNamesSEIService getProductsByUserTagNamesSEIService;

    /**
     * Creates a new ItemServiceImpl object.
     */
    public ItemServiceImpl(
        GetProductsByUserTagIdsSEIService getProductsByUserTagIdsSEIService,
        GetProductsByUserTagNamesSEIService getProductsByUserTagNamesSEIService) 
    {
        // FOR TESTING ONLY
        testItem.setShortTitle("shortTitle");
        testItem.setMultiOrderCount(1);
        testItem.setLongTitle("longTitle");
        testItem.setDescription("description");
        testItem.setMediaTypeCode("CD");
        testItem.setSalesCount(1);
        testItem.setAudioVideoPlaytime("1:00:00");
        testItem.setRetailPrice(new BigDecimal(1.50));
        testItem.setIxnoniaInventoryCount(1);
        testItem.setId("001");
        testItem.setInventoryItemId(1);
        testItem.setIsbn10("1000000000");
        testItem.setIsbn13("1000000000000");

        // Arrays.asList gives fixed-size lists. Adding or removing contributors or catalogs on the
        // shared item throws UnsupportedOperationException.
        List<Contributor> test = Arrays.asList(
            new Contributor("alice", "sample", 1),
            new Contributor("bob", "tester", 2));
        testItem.setContributors(test);

        ItemCatalog ct = new ItemCatalog();
        ct.setName("catalog1");
        List<ItemCatalog> cts = Arrays.asList(ct);
        testItem.setCatalogs(cts);
        
        this.getProductsByUserTagIdsSEIService = getProductsByUserTagIdsSEIService;
        this.getProductsByUserTagNamesSEIService = getProductsByUserTagNamesSEIService;

        // Sets the inherited log field to this class's category, so the failures logged below are
        // reported under ItemServiceImpl.
        log = Logger.getLogger(ItemServiceImpl.class);
    }

    /**
     * {@inheritDoc}
     */
    public com.ixnonia.ws.commons.domain.Item findItemByInventoryItemId(
        Integer inventoryItemId) throws ServiceException 
    {
        // The argument is ignored. Any id, including null, yields the shared test item, and the
        // method never returns null.
        return testItem;
    }

    /**
     * {@inheritDoc}
     */
    public com.ixnonia.ws.commons.domain.Item findItemByIsbn10(String isbn10)
        throws ServiceException {
        return testItem;
    }

    /**
     * {@inheritDoc}
     */
    public com.ixnonia.ws.commons.domain.Item findItemByIsbn13(String isbn13)
        throws ServiceException {
        return testItem;
    }

    /**
     * {@inheritDoc}
     */
    public com.ixnonia.ws.commons.domain.Item findItemById(String sku)
        throws ServiceException {
        return testItem;
    }

    /**
     * {@inheritDoc}
     */
    public com.ixnonia.ws.commons.domain.Item findItemBySku(String sku)
        throws ServiceException {
        return testItem;
    }

    /**
     * {@inheritDoc}
     */
    public List<com.ixnonia.ws.commons.domain.Item> findItemsByCatalog(
        String catalog) throws ServiceException {
        // The catalog name is ignored. The result is always a one-element fixed-size list holding
        // the shared test item.
        return Arrays.asList(testItem);
    }

    /**
     * {@inheritDoc}
     */
    public List<com.ixnonia.ws.commons.domain.Item> findItemsByCatalog(
        String catalog, Integer firstResult, Integer maxResults)
        throws ServiceException {
        // The paging arguments are ignored as well, so the result is the same for any firstResult
        // or maxResults.
        return Arrays.asList(testItem);
    }

    /**
     * Any failure, checked or unchecked, from the port call or the XML parsing is rethrown as
     * whatever logServiceExeception returns.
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
            throw logServiceExeception(e, "Error getting products by tags for user " + userId + ".");
        }
    }
    
    /**
     * Same contract as getItemsByUserTagIds, with tag names in place of tag ids.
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
     * A null reply gives a null list rather than an empty one. An empty string is not filtered out
     * and still reaches the parser.
     */
    private List<Item> convertXmlToItems(String xmlItems) throws Exception {
        if (xmlItems == null) {
            return null;
        } else {
            Representation rep = new StringRepresentation(xmlItems);
            return new ItemListXmlRepresentation(rep).getItems();
        }
    }
}
