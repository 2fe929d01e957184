/*
 * Builds full URLs for the service's endpoints: each method looks up a path template by key in
 * urlMapping, swaps its brace-delimited placeholders for the arguments, and prefixes baseUrl. The
 * mapping comes from the constructor, setUrlMapping, or loadDefaultUrlMapping, which reads
 * urlMap.properties from the classpath. Every call shares baseUrl and the mapping, so both must be
 * set before building. Methods with one placeholder go through simpleReplace, those with several
 * chain String.replace calls, and those with none append the template to baseUrl directly.
 */
package com.ixnonia.ws.commons;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class UrlBuilder {

    /**
     * Classpath resource read by loadDefaultUrlMapping; keys absent from it leave the matching
     * builder methods with no template.
     */
    private static final String URL_PROPERTIES = "urlMap.properties";

    /**
     * Maps a template key to a path template; it is replaced wholesale by loadDefaultUrlMapping or
     * setUrlMapping, never merged.
     */
    private Map<String, String> urlMapping;

    /**
     * Prefix joined in front of every built path with no separator added, so either it or the
     * template must supply any slash between them.
     */
    private String baseUrl;

    /**
     * Starts with an empty mapping and an empty prefix, so methods that substitute placeholders
     * return null until a mapping is loaded or set.
     */
    public UrlBuilder() {
        urlMapping = new HashMap<String, String>();
        baseUrl = "";
    }

    /**
     * Uses the given map directly as urlMapping, so later changes to that map show up in built
     * URLs.
     */
    public UrlBuilder(String url, Map<String, String> uMap) {
        baseUrl = url;
        urlMapping = uMap;
    }

    public String address(String addressId) {
        return simpleReplace("address", "{addressId}", addressId);
    }

    public String item(String id) {
        return simpleReplace("item", "{id}", id);
    }

    public String itemByCatalog(String catalog) {
        return simpleReplace("items.byCatalog", "{catalog}", catalog);
    }

    /**
     * With a template such as /catalog/{catalog}/items/{startIndex}/{count}, baseUrl /svc, catalog
     * books, 10 and 5, the result is /svc/catalog/books/items/10/5.
     */
    public String itemByCatalogRange(String catalog, int startIndex, int count) {
        String url = urlMapping.get("items.byCatalogRange");

        if (url != null) {
            url = baseUrl.concat(url.replace("{catalog}", catalog).replace("{startIndex}",
                    Integer.toString(startIndex)).replace("{count}", Integer.toString(count)));
        }

        return url;
    }

    public String itemByInventoryId(String iiId) {
        return simpleReplace("item.byInventoryItemId", "{inventoryItemId}", iiId);
    }

    public String itemByIsbn10(String isbn10) {
        return simpleReplace("item.byIsbn10", "{isbn10}", isbn10);
    }

    public String itemByIsbn13(String isbn13) {
        return simpleReplace("item.byIsbn13", "{isbn13}", isbn13);
    }

    public String itemBySku(String sku) {
        return simpleReplace("item.bySku", "{sku}", sku);
    }

    public String itemsByUserTagIds(String userId, List<String> tagIds) {
        String tstring = "";
        // Each id is followed by a semicolon, including the last: ids a and b give a;b; and an
        // empty list gives an empty string, leaving the {tagIds} slot blank.
        for (String stid : tagIds) {
            tstring += stid + ";";
        }

        String url = urlMapping.get("items.byUserTagIds");
        if (url != null) {
            url = baseUrl.concat(url.replace("{userId}", userId).replace("{tagIds}", tstring));
        }

        return url;
    }

    /**
     * Same joining as itemsByUserTagIds, applied to tag names under the {tagNames} placeholder.
     */
    public String itemsByUserTagNames(String userId, List<String> tagNames) {
        String tnstring = "";
        for (String tn : tagNames) {
            tnstring += tn + ";";
        }

        String url = urlMapping.get("items.byUserTagNames");
        if (url != null) {
            url = baseUrl.concat(url.replace("{userId}", userId).replace("{tagNames}", tnstring));
        }

        return url;
    }

    public String organization(String id) {
        return simpleReplace("organization", "{id}", id);
    }

    /**
     * No placeholder, so the template is appended to baseUrl with plain string concatenation
     * rather than through simpleReplace.
     */
    public String organizationAuthenticate() {
        return baseUrl + urlMapping.get("organization.authenticate");
    }

    public String order(String orderId) {
        return simpleReplace("order", "{orderId}", orderId);
    }

    public String orderContainsShippableProduct(String orderId) {
        return simpleReplace("order.containsShippableProduct", "{orderId}", orderId);
    }

    public String orderContainsValidShipping(String orderId) {
        return simpleReplace("order.containsValidShipping", "{orderId}", orderId);
    }

    public String orderCreate() {
        return baseUrl + urlMapping.get("order.create");
    }

    public String clearOrder(String orderId) {
        return simpleReplace("order.clear", "{orderId}", orderId);
    }

    public String orderAuthorizeCreditCard(String orderId, String paymentId) {
        String url = urlMapping.get("order.authorizeCreditCard");

        if (url != null) {
            url = baseUrl.concat(url.replace("{orderId}", orderId).replace("{paymentId}", paymentId));
        }

        return url;
    }

    public String orderCreditCardPayment(String orderId) {
        return simpleReplace("order.creditCardPayment", "{orderId}", orderId);
    }

    public String orderItem(String orderId, String orderItemId) {
        String url = urlMapping.get("orderItem");

        if (url != null) {
            url = baseUrl.concat(url.replace("{orderId}", orderId).replace("{orderItemId}",
                    orderItemId));
        }

        return url;
    }

    public String orderItemCreate(String orderId) {
        return simpleReplace("orderItem.create", "{orderId}", orderId);
    }

    public String orderItemCreateWithPriceOverride(String orderId, String price) {
        String url = urlMapping.get("orderItem.createWithPriceOverride");

        if (url != null) {
            url = baseUrl.concat(url.replace("{orderId}", orderId).replace("{price}", price));
        }

        return url;
    }

    public String orderItemOverridePrice(String orderId, String orderItemId, String price) {
        String url = urlMapping.get("orderItem.overridePrice");

        if (url != null) {
            url = baseUrl.concat(url.replace("{orderId}", orderId).replace("{orderItemId}",
                    orderItemId).replace("{price}", price));
        }

        return url;
    }

    public String orderOrganizationPayment(String orderId) {
        return simpleReplace("order.organizationPayment", "{orderId}", orderId);
    }

    /**
     * Takes the promotional code before the order id, the reverse of the other two-argument order
     * methods.
     */
    public String orderPromotion(String promotionalCode, String orderId) {
        String url = urlMapping.get("order.promotion");

        if (url != null) {
            url = baseUrl.concat(url.replace("{orderId}", orderId).replace("{promotionalCode}",
                    promotionalCode));
        }

        return url;
    }

    public String orderShippingDetails(String orderId) {
        return simpleReplace("order.shippingDetails", "{orderId}", orderId);
    }

    public String ordersProblemByApplication(String code) {
        return simpleReplace("orders.problemsByApplication", "{code}", code);
    }
    
    /**
     * Overload that reads the separate orders.problemsByApplicationDates template; the dates are
     * inserted exactly as given, with no formatting or checking.
     */
    public String ordersProblemByApplication(String code, String startDate, String endDate) {
        String url = urlMapping.get("orders.problemsByApplicationDates");

        if (url != null) {
            url = baseUrl.concat(url.replace("{code}", code).replace(
                    "{startDate}", startDate).replace(
                    "{endDate}", endDate));
        }

        return url;
    }

    public String orderShippingOptions(String orderId) {
        return simpleReplace("order.shippingOptions", "{orderId}", orderId);
    }

    public String orderSubmit(String orderId) {
        return simpleReplace("order.submitOrder", "{orderId}", orderId);
    }

    public String orderCalculateShipping(String orderId) {
        return simpleReplace("order.calculateShipping", "{orderId}", orderId);
    }

    public String orderCalculateTax(String orderId) {
        return simpleReplace("order.calculateTax", "{orderId}", orderId);
    }

    public String organizationByNumber(String accountNumber) {
        return simpleReplace("organization.byNumber", "{accountNumber}", accountNumber);
    }

    public String tagCreate() {
        return baseUrl + urlMapping.get("tag.create");
    }

    public String user(String id) {
        return simpleReplace("user", "{id}", id);
    }

    public String userActiveOrder(String userId) {
        return simpleReplace("user.activeOrder", "{userId}", userId);
    }

    public String userAddressesByType(String userId, String type) {
        String url = urlMapping.get("user.addressesByType");

        if (url != null) {
            url = baseUrl.concat(url.replace("{userId}", userId).replace("{type}", type));
        }

        return url;
    }

    public String userAddTag(String userId) {
        return simpleReplace("user.addUserTag", "{userId}", userId);
    }

    public String userAddToApplication(String userId) {
        return simpleReplace("user.addToApplication", "{userId}", userId);
    }

    public String userAddToOrganization(String userId) {
        return simpleReplace("user.addToOrganization", "{userId}", userId);
    }

    public String userAssociateOrder(String userId, String orderId) {
        String url = urlMapping.get("user.associateOrder");

        if (url != null) {
            url = baseUrl.concat(url.replace("{userId}", userId).replace("{orderId}", orderId));
        }

        return url;
    }

    public String userAuthenticate(String code) {
        return simpleReplace("user.authenticate", "{code}", code);
    }

    public String userBillingAddress(String userId) {
        return simpleReplace("user.billingAddress", "{userId}", userId);
    }

    public String userByApplication(String code) {
        return simpleReplace("users.byApplication", "{code}", code);
    }

    public String userByUsername(String username) {
        return simpleReplace("user.byUsername", "{username}", username);
    }

    public String userCreate() {
        return baseUrl + urlMapping.get("user.create");
    }

    public String userCreateCreditCard(String userId) {
        return simpleReplace("user.createCreditCard", "{userId}", userId);
    }

    public String userCreditCard(String userId, String creditCardId) {
        String url = urlMapping.get("user.creditCard");

        if (url != null) {
            url = baseUrl.concat(url.replace("{creditCardId}", creditCardId).replace("{userId}",
                    userId));
        }

        return url;
    }

    /**
     * Built inline rather than through simpleReplace, with the same result: null when the key is
     * missing.
     */
    public String userCreditCards(String userId) {
        String url = urlMapping.get("user.creditCards");

        if (url != null) {
            url = baseUrl.concat(url.replace("{userId}", userId));
        }

        return url;
    }

    public String userItemsPurchasedByApplication(String userId) {
        String url = urlMapping.get("user.itemsPurchasedByApplication");

        if (url != null) {
            url = baseUrl.concat(url.replace("{userId}", userId));
        }

        return url;
    }

    /**
     * Same date-bounded pattern as the three-argument ordersProblemByApplication, keyed by user
     * instead of application code.
     */
    public String userItemsPurchasedByApplicationDates(String userId, String startDate,
            String endDate) {
        String url = urlMapping.get("user.itemsPurchasedByApplicationDates");

        if (url != null) {
            url = baseUrl.concat(url.replace("{userId}", userId).replace("{startDate}", startDate)
                    .replace("{endDate}", endDate));
        }
        return url;
    }

    public String userOrders(String userId) {
        return simpleReplace("user.orders", "{userId}", userId);
    }

    public String userOrdersByState(String userId, String state) {
        String url = urlMapping.get("user.ordersByState");

        if (url != null) {
            url = baseUrl.concat(url.replace("{userId}", userId).replace("{state}", state));
        }

        return url;
    }

    public String userShippingAddress(String userId) {
        return simpleReplace("user.shippingAddress", "{userId}", userId);
    }

    /**
     * Replaces urlMapping with a new Hashtable filled from urlMap.properties, copying keys and
     * values as strings; any mapping set earlier is discarded.
     */
    public void loadDefaultUrlMapping() throws IOException {
        Properties props = new Properties();
        // try-with-resources closes the stream once loading ends, even when load throws; an
        // IOException from reading propagates to the caller.
        try (InputStream in = this.getClass().getClassLoader().getResourceAsStream(URL_PROPERTIES)) {
            props.load(in);
        }
        urlMapping = new Hashtable<String, String>();
        for (Map.Entry e : props.entrySet()) {
            urlMapping.put(e.getKey().toString(), e.getValue().toString());
        }
    }

    /**
     * Shared path for single-placeholder methods: returns null when the key is absent, otherwise
     * baseUrl followed by the template with every occurrence of find replaced. With baseUrl /svc,
     * template /users/{id}, find {id} and replace 42, the result is /svc/users/42. A null replace
     * makes String.replace throw NullPointerException, so callers must pass non-null values.
     */
    private String simpleReplace(String key, String find, String replace) {
        String url = urlMapping.get(key);

        if (url != null) {
            url = baseUrl.concat(url.replace(find, replace));
        }

        return url;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    /**
     * Takes effect on the next URL built, since each method reads baseUrl at call time.
     */
    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public Map<String, String> getUrlMapping() {
        return urlMapping;
    }

    /**
     * Used as given; a map without the expected keys makes the placeholder methods return null.
     */
    public void setUrlMapping(Map<String, String> urlMapping) {
        this.urlMapping = urlMapping;
    }
}
