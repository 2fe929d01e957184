/*
 * Checks item lookups against the started service using the seeded catalog. ItemClientImpl finds
 * products by id, SKU, both ISBN forms and inventory item id, lists the "featured" catalog, and
 * finds items by a user's tags. The tag-name route is called with a raw Restlet request, and its
 * body is parsed with ItemListXmlRepresentation. Purchases come through UserClientImpl. The
 * failure cases check which client exception or HTTP status comes back. Each test builds its own
 * client from the inherited baseUrl.
 */
package com.ixnonia.ws.commons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.ixnonia.ws.commons.client.Authentication;
import com.ixnonia.ws.commons.client.exception.ClientException;
import com.ixnonia.ws.commons.client.exception.NotFoundException;
import com.ixnonia.ws.commons.client.impl.ItemClientImpl;
import com.ixnonia.ws.commons.client.impl.UserClientImpl;
import com.ixnonia.ws.commons.domain.Item;
import com.ixnonia.ws.commons.representation.ItemListXmlRepresentation;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.restlet.Client;
import org.restlet.data.Method;
import org.restlet.data.Protocol;
import org.restlet.data.Request;
import org.restlet.data.Response;
import org.restlet.data.Status;

/**
 * The Items jobs of jobs.md, through the client library (plain HTTP for the tag-name lookup),
 * against the seeded back end.
 */
public class ItemJobsTest extends ServiceTestSupport {

    /**
     * Keeps the ids in list order, so assertions check the order the service returned as well as
     * which items came back.
     */
    private static List<String> ids(List<Item> items) {
        List<String> ids = new ArrayList<String>();
        for (Item item : items) {
            ids.add(item.getId());
        }
        return ids;
    }

    @Test
    public void itemIsFoundByIdSkuIsbnsAndInventoryItemId() throws Exception {
        ItemClientImpl client = new ItemClientImpl(baseUrl);
        // id, SKU, ISBN-10, ISBN-13, inventory item id of two seeded products
        String[][] products = {
            { "002", "sku002", "0306406152", "9780306406157", "2" },
            { "004", "sku004g", "0140449132", "9780140449136", "4" } };
        // Each row is checked both ways: the id lookup must give the row's ISBN-13, and every
        // other key must lead back to the row's id. The fifth field is parsed with
        // Integer.valueOf, so it must be numeric text.
        for (String[] p : products) {
            assertEquals(p[3], client.findItemById(p[0]).getIsbn13());
            assertEquals(p[0], client.findItemBySku(p[1]).getId());
            assertEquals(p[0], client.findItemByIsbn10(p[2]).getId());
            assertEquals(p[0], client.findItemByIsbn13(p[3]).getId());
            assertEquals(p[0], client.findItemByInventoryItemId(Integer.valueOf(p[4])).getId());
        }
    }

    @Test
    public void catalogIsListedWholeAndByRange() throws Exception {
        ItemClientImpl client = new ItemClientImpl(baseUrl);
        // The two-argument forms take a pair of bounds; the second pair shows that a bound beyond
        // the four seeded items still answers the items that remain.
        assertEquals(Arrays.asList("001", "002", "003", "004"), ids(client.findItemsByCatalog("featured")));
        assertEquals(Arrays.asList("001", "002"), ids(client.findItemsByCatalog("featured", 0, 2)));
        assertEquals(Arrays.asList("003", "004"), ids(client.findItemsByCatalog("featured", 2, 5)));
    }

    @Test
    public void itemsAreFoundByUserTagIdsAndNames() throws Exception {
        ItemClientImpl client = new ItemClientImpl(baseUrl);
        Authentication app = new Authentication("demo-app", "demo-pass");
        // The expected order 002, 003, 001 is not sorted by id, so the service's order is under
        // test. The id route (tags 500 and 501) and the name route (fiction;music) must answer the
        // same list.
        List<String> expected = Arrays.asList("002", "003", "001");
        assertEquals(expected, ids(client.getItemsByUserTags(app, "100", Arrays.asList("500", "501"))));

        Request request = new Request(Method.GET, baseUrl + "/user/100/items/tagNames/fiction;music");
        request.setChallengeResponse(app.buildChallengeResponse());
        Response response = new Client(Protocol.HTTP).handle(request);
        assertEquals(Status.SUCCESS_OK, response.getStatus());
        assertEquals(expected, ids(new ItemListXmlRepresentation(response.getEntity()).getItems()));
    }

    @Test
    public void purchasedItemsAreListedWithAndWithoutDateRange() throws Exception {
        UserClientImpl client = new UserClientImpl(baseUrl, "demo-app", "demo-pass", "DEMO");
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd");
        // the seeded order 600 of user 100, submitted 2024-01-15 10:30
        List<String> expected = Arrays.asList("002", "001");
        // A one-day range of the 15th still includes the order submitted at 10:30 that day, so the
        // end date covers its whole day. A range starting on the 16th is empty.
        assertEquals(expected, ids(client.getItemsPurchasedByApplication("100")));
        assertEquals(expected, ids(client.getItemsPurchasedByApplication("100",
            day.parse("20240115"), day.parse("20240115"))));
        assertEquals(0, client.getItemsPurchasedByApplication("100",
            day.parse("20240116"), day.parse("20240228")).size());
    }

    @Test
    public void badLookupsAnswer400Or404() throws Exception {
        ItemClientImpl client = new ItemClientImpl(baseUrl);
        try {
            client.findItemByIsbn10("030640615");
            fail("ISBN-10 of 9 characters");
        } catch (ClientException expected) {
        }
        try {
            client.findItemBySku("sku999");
            fail("unknown SKU");
        } catch (NotFoundException expected) {
        }
        try {
            client.findItemsByCatalog("featured", 4, 2);
            fail("range past the catalog's end");
        } catch (NotFoundException expected) {
        }
        // The route is hit directly because the client takes an Integer and cannot send a
        // non-numeric id; no credentials are attached.
        Response response = new Client(Protocol.HTTP).handle(
            new Request(Method.GET, baseUrl + "/item/inventoryItemId/two"));
        assertEquals(Status.CLIENT_ERROR_BAD_REQUEST, response.getStatus());
    }
}
