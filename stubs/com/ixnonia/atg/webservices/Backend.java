// Stand-in for the commerce back end behind all web-service client ports: one in-memory store, seeded from backend-seed.xml.
package com.ixnonia.atg.webservices;

import com.atg.www.atg_repository.RepositoryException;
import com.ixnonia.core.authorization.domain.CCAuthMessage;
import com.ixnonia.ws.commons.UrlBuilder;
import com.ixnonia.ws.commons.domain.AccountPayment;
import com.ixnonia.ws.commons.domain.Address;
import com.ixnonia.ws.commons.domain.AddressType;
import com.ixnonia.ws.commons.domain.Application;
import com.ixnonia.ws.commons.domain.ApplicationUser;
import com.ixnonia.ws.commons.domain.CreditCard;
import com.ixnonia.ws.commons.domain.CreditCardPayment;
import com.ixnonia.ws.commons.domain.Item;
import com.ixnonia.ws.commons.domain.ItemCatalog;
import com.ixnonia.ws.commons.domain.Order;
import com.ixnonia.ws.commons.domain.OrderItem;
import com.ixnonia.ws.commons.domain.OrderState;
import com.ixnonia.ws.commons.domain.Organization;
import com.ixnonia.ws.commons.domain.Payment;
import com.ixnonia.ws.commons.domain.ShippingOption;
import com.ixnonia.ws.commons.domain.Sku;
import com.ixnonia.ws.commons.domain.Tag;
import com.ixnonia.ws.commons.domain.User;
import com.ixnonia.ws.commons.representation.AddressListXmlRepresentation;
import com.ixnonia.ws.commons.representation.AddressXmlRepresentation;
import com.ixnonia.ws.commons.representation.CreditCardAuthorizationXmlRepresentation;
import com.ixnonia.ws.commons.representation.CreditCardListXmlRepresentation;
import com.ixnonia.ws.commons.representation.CreditCardXmlRepresentation;
import com.ixnonia.ws.commons.representation.ItemListXmlRepresentation;
import com.ixnonia.ws.commons.representation.ItemXmlRepresentation;
import com.ixnonia.ws.commons.representation.OrderItemXmlRepresentation;
import com.ixnonia.ws.commons.representation.OrderListXmlRepresentation;
import com.ixnonia.ws.commons.representation.OrderXmlRepresentation;
import com.ixnonia.ws.commons.representation.OrganizationXmlRepresentation;
import com.ixnonia.ws.commons.representation.ShippingOptionListXmlRepresentation;
import com.ixnonia.ws.commons.representation.TagXmlRepresentation;
import com.ixnonia.ws.commons.representation.UserListXmlRepresentation;
import com.ixnonia.ws.commons.representation.UserXmlRepresentation;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.EnumSet;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.function.Function;
import java.util.function.Predicate;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.Namespace;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;
import org.restlet.data.MediaType;
import org.restlet.resource.Representation;
import org.restlet.resource.StringRepresentation;

/**
 * The one in-memory commerce back end behind every port. XML goes in and out in the project's own
 * formats, read and written by its representation classes. State is kept as domain objects in maps
 * by id; new ids are numbers from one counter, so no two things share an id. Lists answer an empty
 * wrapper when nothing matches, single lookups of an unknown id answer "".
 */
public class Backend {

    private static final String SEED = "backend-seed.xml";
    private static final String APPLICATION_NAMESPACE = "urn:backend:application";
    private static final EnumSet<OrderState> PROBLEM_STATES = EnumSet.of(OrderState.FAILED, OrderState.FAILED_APPROVAL);

    private static Backend instance;

    private final UrlBuilder urls = new UrlBuilder();
    private int nextId = 1000;

    private final Map<String, Application> applications = new LinkedHashMap<>();
    private final Map<String, ApplicationUser> apiUsers = new LinkedHashMap<>(); // by lower-case login
    private final Map<String, Item> products = new LinkedHashMap<>();
    private final Set<String> shippable = new LinkedHashSet<>(); // ids of products that ship
    private final Map<String, Address> addresses = new LinkedHashMap<>();
    private final Map<String, List<String>> userAddressIds = new HashMap<>(); // billing and shipping
    private final Map<String, CreditCard> cards = new LinkedHashMap<>();
    private final Map<String, Organization> organizations = new LinkedHashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Tag> tags = new LinkedHashMap<>();
    private final Map<String, Set<String>> tagProducts = new HashMap<>(); // tag id -> product ids
    private final Map<String, Set<String>> userTags = new HashMap<>(); // user id -> tag ids
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, String> orderOwners = new HashMap<>(); // order id -> user id
    private final Map<String, String> orderPromotions = new HashMap<>(); // order id -> code
    private final Map<String, BigDecimal> linePrices = new HashMap<>(); // order item id -> unit price
    private final Map<String, BigDecimal> promotions = new HashMap<>(); // code -> percent off
    private final Map<String, BigDecimal> taxRates = new HashMap<>(); // state code, "" for others
    private BigDecimal shippingPerItem;

    public static synchronized Backend get() {
        if (instance == null) {
            instance = new Backend();
        }
        return instance;
    }

    private Backend() {
        call(() -> {
            urls.loadDefaultUrlMapping();
            seed(new SAXBuilder().build(getClass().getClassLoader().getResource(SEED)).getRootElement());
            return null;
        });
    }

    // ---- addresses

    public synchronized void createCreditCardBillingAddress(String addressXml, String userId) {
        addUserAddress(readAddress(addressXml), userId, AddressType.Billing);
    }

    public synchronized void createShippingAddress(String addressXml, String userId) {
        addUserAddress(readAddress(addressXml), userId, AddressType.Shipping);
    }

    public synchronized String getAddress(String id) {
        Address address = addresses.get(id);
        return address == null ? "" : call(() -> new AddressXmlRepresentation(address).getText());
    }

    public synchronized String getBillingAddressesByUser(String userId) {
        return userAddresses(userId, AddressType.Billing);
    }

    public synchronized String getShippingAddressesByUser(String userId) {
        return userAddresses(userId, AddressType.Shipping);
    }

    /** Changes every field but the id and the type. */
    public synchronized void updateAddress(String addressXml) {
        Address given = readAddress(addressXml);
        Address address = addresses.get(given.getId());
        address.setFirstName(given.getFirstName());
        address.setMiddleName(given.getMiddleName());
        address.setLastName(given.getLastName());
        address.setAddress1(given.getAddress1());
        address.setAddress2(given.getAddress2());
        address.setCityName(given.getCityName());
        address.setCounty(given.getCounty());
        address.setStateCode(given.getStateCode());
        address.setPostalCode(given.getPostalCode());
        address.setCountryCode(given.getCountryCode());
    }

    // ---- application users

    public synchronized boolean authenticateApplicationUser(String login, String password) {
        ApplicationUser apiUser = apiUsers.get(login.toLowerCase());
        return apiUser != null && apiUser.getPassword().equals(password);
    }

    /** The API user's application, as AtgApplicationXmlRepresentation reads it. */
    public synchronized String findApplicationUserByLogin(String login) {
        ApplicationUser apiUser = apiUsers.get(login.toLowerCase());
        if (apiUser == null) {
            return "";
        }
        Namespace ns = Namespace.getNamespace("application", APPLICATION_NAMESPACE);
        Element root = new Element("application", ns);
        root.addContent(new Element("application.appCode", ns).setText(apiUser.getApplication().getCode()));
        root.addContent(new Element("application.title", ns).setText(apiUser.getApplication().getTitle()));
        return new XMLOutputter().outputString(new Document(root));
    }

    // ---- credit cards

    public synchronized void createCreditCard(String cardXml, String userId) {
        CreditCard card = readCard(cardXml);
        card.setId(newId());
        cards.put(card.getId(), card);
        cardsOf(users.get(userId)).add(card);
    }

    public synchronized void removeCreditCard(String userId, String cardId) {
        cards.remove(cardId);
        cardsOf(users.get(userId)).removeIf(card -> card.getId().equals(cardId));
    }

    public synchronized String getCreditCard(String cardId) {
        CreditCard card = cards.get(cardId);
        return card == null ? "" : call(() -> new CreditCardXmlRepresentation(card).getText());
    }

    public synchronized String getCreditCardsByUser(String userId) {
        User user = users.get(userId);
        List<CreditCard> found = user == null ? new ArrayList<>() : new ArrayList<>(cardsOf(user));
        return call(() -> new CreditCardListXmlRepresentation(found).getText());
    }

    public synchronized boolean isExistingCreditCard(String cardId) {
        return cards.containsKey(cardId);
    }

    /** Replaces the stored card with that id; a payment already made with it keeps the old one. */
    public synchronized void updateCreditCard(String cardXml, String userId) {
        CreditCard card = readCard(cardXml);
        cards.put(card.getId(), card);
        Collection<CreditCard> owned = cardsOf(users.get(userId));
        owned.removeIf(old -> old.getId().equals(card.getId()));
        owned.add(card);
    }

    // ---- items

    /** The products linked to those of the given tags that the user has. */
    public synchronized String getProductsByUserTagIds(String userId, String[] tagIds) {
        Set<String> productIds = new LinkedHashSet<>();
        for (String tagId : tagIds) {
            if (userTags.getOrDefault(userId, Collections.emptySet()).contains(tagId)) {
                productIds.addAll(tagProducts.getOrDefault(tagId, Collections.emptySet()));
            }
        }
        List<Item> found = new ArrayList<>();
        for (String productId : productIds) {
            found.add(products.get(productId));
        }
        return items(found);
    }

    public synchronized String getProductsByUserTagNames(String userId, String[] tagNames) {
        List<String> tagIds = new ArrayList<>();
        for (String name : tagNames) {
            Tag tag = tagNamed(name);
            if (tag != null) {
                tagIds.add(tag.getId());
            }
        }
        return getProductsByUserTagIds(userId, tagIds.toArray(new String[0]));
    }

    public synchronized String getProduct(String id) {
        return product(item -> item.getId().equals(id));
    }

    public synchronized String getProductBySku(String skuId) {
        return product(item -> item.getSkus() != null && item.getSkus().contains(new Sku(skuId)));
    }

    public synchronized String getProductByIsbn10(String isbn10) {
        return product(item -> isbn10.equals(item.getIsbn10()));
    }

    public synchronized String getProductByIsbn13(String isbn13) {
        return product(item -> isbn13.equals(item.getIsbn13()));
    }

    public synchronized String getProductByInventoryItemId(int inventoryItemId) {
        return product(item -> Integer.valueOf(inventoryItemId).equals(item.getInventoryItemId()));
    }

    public synchronized String getProductsByCatalog(String catalog) {
        return items(inCatalog(catalog));
    }

    /** At most count products of the catalog, from the 0-based startIndex on. */
    public synchronized String getProductsByCatalogRange(String catalog, int startIndex, int count) {
        List<Item> all = inCatalog(catalog);
        int from = Math.min(startIndex, all.size());
        return items(all.subList(from, Math.min(from + count, all.size())));
    }

    // ---- organizations

    public synchronized void addUserToOrganization(String userId, String organizationId) {
        User user = users.get(userId);
        if (user.getOrganizations() == null) {
            user.setOrganizations(new ArrayList<Organization>());
        }
        if (user.getOrganizations().stream().noneMatch(org -> org.getId().equals(organizationId))) {
            user.getOrganizations().add(organizations.get(organizationId));
        }
    }

    /** The password is the organization's pin. */
    public synchronized boolean authenticateOrganization(String accountNumber, String password) {
        Organization org = organizationNumbered(accountNumber);
        return org != null && org.getPin().equals(password);
    }

    public synchronized String getOrganizationByAccountNumber(String number) {
        return organizationXml(organizationNumbered(number));
    }

    public synchronized String getOrganization(String id) {
        return organizationXml(organizations.get(id));
    }

    public synchronized boolean isExistingOrganization(String id) {
        return organizations.containsKey(id);
    }

    // ---- tags

    public synchronized void addTag(String name) {
        if (tagNamed(name) == null) {
            Tag tag = new Tag();
            tag.setId(newId());
            tag.setName(name);
            tags.put(tag.getId(), tag);
        }
    }

    public synchronized void addUserTag(String userId, String name) {
        addTag(name);
        userTags.computeIfAbsent(userId, id -> new LinkedHashSet<>()).add(tagNamed(name).getId());
    }

    public synchronized boolean isExistingTagById(String id) {
        return tags.containsKey(id);
    }

    public synchronized boolean isExistingTagByName(String name) {
        return tagNamed(name) != null;
    }

    // ---- users

    public synchronized void addApplicationToUser(String userId, String appCode) {
        users.get(userId).addApplicationCode(appCode);
    }

    /** The login's password, and the user belongs to that application. */
    public synchronized boolean authenticateUser(String login, String password, String appCode) {
        User user = userByLogin(login);
        return user != null && user.getPassword().equals(password)
                && user.getApplicationCodes() != null && user.getApplicationCodes().contains(appCode);
    }

    /** Answers the new user's id. */
    public synchronized String createUser(String userXml, String appCode) {
        User user = readUser(userXml);
        user.setId(newId());
        user.addApplicationCode(appCode);
        users.put(user.getId(), user);
        return user.getId();
    }

    public synchronized String getProfile(String userId) {
        return userXml(users.get(userId));
    }

    public synchronized String getProfileByLogin(String login) {
        return userXml(userByLogin(login));
    }

    public synchronized String getUsersByApplication(String appCode) {
        List<User> found = new ArrayList<>();
        for (User user : users.values()) {
            if (user.getApplicationCodes() != null && user.getApplicationCodes().contains(appCode)) {
                found.add(user);
            }
        }
        return call(() -> new UserListXmlRepresentation(found, urls).getText());
    }

    public synchronized boolean isExistingAddress(String addressId) {
        return addresses.containsKey(addressId);
    }

    public synchronized boolean isExistingUser(String userId) {
        return users.containsKey(userId);
    }

    public synchronized boolean isUsersCreditCard(String userId, String cardId) {
        User user = users.get(userId);
        return user != null && cardsOf(user).stream().anyMatch(card -> card.getId().equals(cardId));
    }

    public synchronized boolean isUsersOrder(String userId, String orderId) {
        return userId != null && userId.equals(orderOwners.get(orderId));
    }

    /** Changes the names, login, password, email and (when given) the applications. */
    public synchronized void lwUpdateUser(String userXml) {
        User given = readUser(userXml);
        User user = users.get(given.getId());
        user.setUsername(given.getUsername());
        user.setPassword(given.getPassword());
        user.setEmail(given.getEmail());
        user.setFirstName(given.getFirstName());
        user.setLastName(given.getLastName());
        if (given.getApplicationCodes() != null) {
            user.setApplicationCodes(given.getApplicationCodes());
        }
    }

    // ---- orders

    public synchronized String getNewOrder() {
        Order order = new Order();
        order.setId(newId());
        order.setState(OrderState.INCOMPLETE);
        order.setOrderItems(new ArrayList<OrderItem>());
        order.setShippingAmount(BigDecimal.ZERO);
        order.setSalesTax(BigDecimal.ZERO);
        orders.put(order.getId(), order);
        recompute(order);
        return orderXml(order);
    }

    public synchronized String getOrder(String orderId) {
        return orderXml(orders.get(orderId));
    }

    /** The user's latest INCOMPLETE order. */
    public synchronized String getActiveOrder(String userId) {
        Order active = null;
        for (Order order : ordersWhere(order -> isUsersOrder(userId, order.getId()))) {
            if (order.getState() == OrderState.INCOMPLETE) {
                active = order;
            }
        }
        return orderXml(active);
    }

    public synchronized void associateUserToOrder(String userId, String orderId) {
        orderOwners.put(orderId, userId);
    }

    public synchronized String getOrders(String userId) {
        return ordersXml(ordersWhere(order -> isUsersOrder(userId, order.getId())));
    }

    public synchronized String getOrdersByState(String userId, String stateName) {
        return ordersXml(ordersWhere(order -> isUsersOrder(userId, order.getId())
                && String.valueOf(order.getState()).equals(stateName)));
    }

    public synchronized void addItemToOrder(String appCode, String orderId, String productId, String skuId,
            long quantity) throws RepositoryException {
        addLine(appCode, orderId, productId, skuId, quantity, null);
    }

    public synchronized void addItemToOrderWithPriceOverride(String appCode, String orderId, String productId,
            String skuId, long quantity, double price) throws RepositoryException {
        addLine(appCode, orderId, productId, skuId, quantity, BigDecimal.valueOf(price));
    }

    public synchronized String getCommerceItem(String orderItemId) {
        OrderItem line = line(orderItemId);
        return line == null ? "" : call(() -> new OrderItemXmlRepresentation(line).getText());
    }

    public synchronized void updateCommerceItemQuantity(String orderId, String orderItemId, long quantity) {
        Order order = orders.get(orderId);
        lineOn(order, orderItemId).setQuantity(quantity);
        recompute(order);
    }

    public synchronized void removeCommerceItem(String orderId, String orderItemId) {
        Order order = orders.get(orderId);
        order.getOrderItems().removeIf(line -> line.getId().equals(orderItemId));
        linePrices.remove(orderItemId);
        recompute(order);
    }

    public synchronized void removeAllItemsFromOrder(String orderId) {
        Order order = orders.get(orderId);
        order.getOrderItems().forEach(line -> linePrices.remove(line.getId()));
        order.getOrderItems().clear();
        recompute(order);
    }

    public synchronized void overridePrice(String commerceItemId, String orderId, double price) {
        Order order = orders.get(orderId);
        linePrices.put(lineOn(order, commerceItemId).getId(), BigDecimal.valueOf(price));
        recompute(order);
    }

    public synchronized boolean isExistingOrder(String orderId) {
        return orders.containsKey(orderId);
    }

    public synchronized boolean isExistingOrderItem(String orderItemId) {
        return line(orderItemId) != null;
    }

    public synchronized boolean isOrderItemOnOrder(String orderId, String orderItemId) {
        return orders.containsKey(orderId) && lineOn(orders.get(orderId), orderItemId) != null;
    }

    public synchronized boolean isOrdersPayment(String orderId, String paymentId) {
        return payment(orderId, paymentId) != null;
    }

    public synchronized void addPromotionalCode(String orderId, String code) {
        orderPromotions.put(orderId, code);
        recompute(orders.get(orderId));
    }

    public synchronized boolean isValidPromotionCode(String code) {
        return promotions.containsKey(code);
    }

    /** Ships to the stored address of that id, or to the given one, stored as new. */
    public synchronized void addShippingDetailsToOrder(String orderId, String addressXml) {
        Address given = readAddress(addressXml);
        Address address = addresses.containsKey(given.getId()) ? addresses.get(given.getId())
                : newAddress(given, AddressType.Shipping);
        Order order = orders.get(orderId);
        order.setShippingAddress(address);
        recompute(order);
    }

    /** Every option for an order with something to ship, none otherwise. */
    public synchronized String getShippingOptions(String orderId) {
        List<ShippingOption> options = containsShippableProduct(orderId)
                ? Arrays.asList(ShippingOption.values()) : new ArrayList<>();
        return call(() -> new ShippingOptionListXmlRepresentation(options).getText());
    }

    public synchronized boolean containsShippableProduct(String orderId) {
        Order order = orders.get(orderId);
        return order != null && order.getOrderItems().stream().anyMatch(line -> shippable.contains(line.getItem().getId()));
    }

    public synchronized boolean containsValidShippingInformation(String orderId) {
        return !containsShippableProduct(orderId) || orders.get(orderId).getShippingAddress() != null;
    }

    public synchronized boolean containsValidPaymentInformation(String orderId) {
        return orders.get(orderId).getPayment() != null;
    }

    /** The shipping rate for each unit of a product that ships. */
    public synchronized void calculateShipping(String orderId) {
        Order order = orders.get(orderId);
        long units = 0;
        for (OrderItem line : order.getOrderItems()) {
            if (shippable.contains(line.getItem().getId())) {
                units += line.getQuantity();
            }
        }
        order.setShippingAmount(money(shippingPerItem.multiply(BigDecimal.valueOf(units))));
        recompute(order);
    }

    /** The subtotal at the tax rate of the shipping address's state (or the rate for other places). */
    public synchronized void calculateTax(String orderId) {
        Order order = orders.get(orderId);
        Address shipTo = order.getShippingAddress();
        BigDecimal rate = shipTo == null ? null : taxRates.get(shipTo.getStateCode());
        order.setSalesTax(money(subtotal(order).multiply(rate == null ? taxRates.get("") : rate)));
        recompute(order);
    }

    public synchronized void addCreditCardPaymentToOrder(String orderId, String cardXml) {
        CreditCard card = readCard(cardXml);
        if (cards.containsKey(card.getId())) {
            card = cards.get(card.getId());
        } else {
            card.setId(newId());
            cards.put(card.getId(), card);
        }
        CreditCardPayment payment = new CreditCardPayment();
        payment.setCreditCard(card);
        pay(orderId, payment, "creditCard");
    }

    /** Paid on the organization's account, billed to its first billing address. */
    public synchronized void addAccountPaymentToOrder(String orderId, String organizationId) {
        Organization org = organizations.get(organizationId);
        AccountPayment payment = new AccountPayment();
        payment.setAccountNumber(org.getNumber());
        if (org.getBillingAddresses() != null && !org.getBillingAddresses().isEmpty()) {
            payment.setAddress(org.getBillingAddresses().iterator().next());
        }
        pay(orderId, payment, "ixnoNiaAccount");
    }

    /**
     * Approves the order's total when the card is the one the order is paid with and the cvv2 is
     * the card's; declines otherwise. An approval is recorded on the payment.
     */
    public synchronized String authorizeCreditCard(String orderId, String creditCardId, String cvv2) {
        Payment payment = payment(orderId, creditCardId);
        BigDecimal amount = orders.containsKey(orderId) ? recompute(orders.get(orderId)) : null;
        final CCAuthMessage message;
        if (!(payment instanceof CreditCardPayment)) {
            message = new CCAuthMessage(false, amount, "Declined: card " + creditCardId + " does not pay order " + orderId);
        } else if (!cvv2.equals(((CreditCardPayment) payment).getCreditCard().getCvv2())) {
            message = new CCAuthMessage(false, amount, "Declined: cvv2 does not match the card");
        } else {
            payment.setAuthorizedAmount(amount);
            payment.setState("AUTHORIZED");
            message = new CCAuthMessage(true, amount, "Approved");
        }
        return call(() -> new CreditCardAuthorizationXmlRepresentation(message).getText());
    }

    public synchronized void lwSubmitOrder(String orderId) {
        Order order = orders.get(orderId);
        order.setState(OrderState.SUBMITTED);
        order.setSubmittedDate(new Date());
    }

    public synchronized String getProblemOrdersByApplication(String appCode) {
        return problemOrders(appCode, null, null);
    }

    public synchronized String getProblemOrdersByApplicationWithDateRange(String appCode, GregorianCalendar start,
            GregorianCalendar end) {
        return problemOrders(appCode, start, end);
    }

    public synchronized String getPurchasedProductsByApplication(String appCode, String userId) {
        return purchased(appCode, userId, null, null);
    }

    public synchronized String getPurchasedProductsByApplicationWithDateRange(String appCode, String userId,
            GregorianCalendar start, GregorianCalendar end) {
        return purchased(appCode, userId, start, end);
    }

    // ---- order helpers

    private void addLine(String appCode, String orderId, String productId, String skuId, long quantity,
            BigDecimal price) throws RepositoryException {
        Order order = orders.get(orderId);
        Item product = products.get(productId);
        if (product == null || product.getSkus() == null || !product.getSkus().contains(new Sku(skuId))) {
            throw new RepositoryException("No product " + productId + " with SKU " + skuId);
        }
        OrderItem line = new OrderItem();
        line.setId(newId());
        line.setApplicationCode(appCode);
        line.setQuantity(quantity);
        line.setItem(product);
        linePrices.put(line.getId(), price == null ? product.getRetailPrice() : price);
        order.getOrderItems().add(line);
        recompute(order);
    }

    private OrderItem line(String orderItemId) {
        for (Order order : orders.values()) {
            OrderItem line = lineOn(order, orderItemId);
            if (line != null) {
                return line;
            }
        }
        return null;
    }

    private static OrderItem lineOn(Order order, String orderItemId) {
        for (OrderItem line : order.getOrderItems()) {
            if (line.getId().equals(orderItemId)) {
                return line;
            }
        }
        return null;
    }

    /** The lines at their prices, less the order's promotion. */
    private BigDecimal subtotal(Order order) {
        BigDecimal subtotal = BigDecimal.ZERO;
        for (OrderItem line : order.getOrderItems()) {
            subtotal = subtotal.add(linePrices.get(line.getId()).multiply(BigDecimal.valueOf(line.getQuantity())));
        }
        BigDecimal percentOff = promotions.getOrDefault(orderPromotions.get(order.getId()), BigDecimal.ZERO);
        return money(subtotal.subtract(subtotal.multiply(percentOff).movePointLeft(2)));
    }

    /** Sets the subtotal and the total (subtotal, shipping and tax), which the payment is for. Answers the total. */
    private BigDecimal recompute(Order order) {
        BigDecimal subtotal = subtotal(order);
        BigDecimal total = subtotal.add(zeroIfNull(order.getShippingAmount())).add(zeroIfNull(order.getSalesTax()));
        order.setSubtotal(subtotal);
        order.setTotal(total);
        if (order.getPayment() != null) {
            order.getPayment().setAmount(total);
        }
        return total;
    }

    private void pay(String orderId, Payment payment, String type) {
        Order order = orders.get(orderId);
        payment.setId(newId());
        payment.setType(type);
        order.setPayment(payment);
        recompute(order);
    }

    /** The order's payment if it answers to this id: its own, or for a card payment its card's. */
    private Payment payment(String orderId, String id) {
        Order order = orders.get(orderId);
        Payment payment = order == null ? null : order.getPayment();
        if (payment != null && (payment.getId().equals(id) || payment instanceof CreditCardPayment
                && ((CreditCardPayment) payment).getCreditCard().getId().equals(id))) {
            return payment;
        }
        return null;
    }

    private List<Order> ordersWhere(Predicate<Order> test) {
        List<Order> found = new ArrayList<>();
        for (Order order : orders.values()) {
            if (test.test(order)) {
                found.add(order);
            }
        }
        return found;
    }

    /** Orders in a problem state with a line of the application, submitted within the range if one is given. */
    private String problemOrders(String appCode, GregorianCalendar start, GregorianCalendar end) {
        return ordersXml(ordersWhere(order -> PROBLEM_STATES.contains(order.getState())
                && order.getOrderItems().stream().anyMatch(line -> appCode.equals(line.getApplicationCode()))
                && within(order, start, end)));
    }

    /** The products on the application's lines of the user's submitted orders. */
    private String purchased(String appCode, String userId, GregorianCalendar start, GregorianCalendar end) {
        Map<String, Item> found = new LinkedHashMap<>();
        for (Order order : ordersWhere(order -> order.getState() == OrderState.SUBMITTED
                && isUsersOrder(userId, order.getId()) && within(order, start, end))) {
            for (OrderItem line : order.getOrderItems()) {
                if (appCode.equals(line.getApplicationCode())) {
                    found.put(line.getItem().getId(), line.getItem());
                }
            }
        }
        return items(found.values());
    }

    /** True without a range; else submitted on a day from the start day through the end day. */
    private static boolean within(Order order, GregorianCalendar start, GregorianCalendar end) {
        if (start == null) {
            return true;
        }
        GregorianCalendar afterEnd = (GregorianCalendar) end.clone();
        afterEnd.add(Calendar.DATE, 1);
        Date submitted = order.getSubmittedDate();
        return submitted != null && !submitted.before(start.getTime()) && submitted.before(afterEnd.getTime());
    }

    // ---- other helpers

    private String newId() {
        return String.valueOf(nextId++);
    }

    private void addUserAddress(Address address, String userId, AddressType type) {
        userAddressIds.computeIfAbsent(userId, id -> new ArrayList<>()).add(newAddress(address, type).getId());
    }

    private Address newAddress(Address address, AddressType type) {
        address.setId(newId());
        address.setAddressType(type);
        addresses.put(address.getId(), address);
        return address;
    }

    private String userAddresses(String userId, AddressType type) {
        List<Address> found = new ArrayList<>();
        for (String id : userAddressIds.getOrDefault(userId, Collections.emptyList())) {
            if (addresses.get(id).getAddressType() == type) {
                found.add(addresses.get(id));
            }
        }
        return call(() -> new AddressListXmlRepresentation(found).getText());
    }

    private static Collection<CreditCard> cardsOf(User user) {
        if (user.getCreditCards() == null) {
            user.setCreditCards(new ArrayList<CreditCard>());
        }
        return user.getCreditCards();
    }

    private User userByLogin(String login) {
        for (User user : users.values()) {
            if (user.getUsername().equalsIgnoreCase(login)) {
                return user;
            }
        }
        return null;
    }

    private Organization organizationNumbered(String number) {
        for (Organization org : organizations.values()) {
            if (org.getNumber().equals(number)) {
                return org;
            }
        }
        return null;
    }

    private Tag tagNamed(String name) {
        for (Tag tag : tags.values()) {
            if (tag.getName().equals(name)) {
                return tag;
            }
        }
        return null;
    }

    private String product(Predicate<Item> test) {
        for (Item item : products.values()) {
            if (test.test(item)) {
                return call(() -> new ItemXmlRepresentation(item).getText());
            }
        }
        return "";
    }

    private List<Item> inCatalog(String catalog) {
        List<Item> found = new ArrayList<>();
        for (Item item : products.values()) {
            if (item.getCatalogs().stream().anyMatch(c -> c.getName().equals(catalog))) {
                found.add(item);
            }
        }
        return found;
    }

    private static BigDecimal money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP);
    }

    private static BigDecimal zeroIfNull(BigDecimal amount) {
        return amount == null ? BigDecimal.ZERO : amount;
    }

    // ---- XML in and out, through the representation classes

    private static Representation rep(String xml) {
        return new StringRepresentation(xml, MediaType.APPLICATION_XML);
    }

    private static Representation rep(Element element) {
        return rep(new XMLOutputter().outputString(element));
    }

    /** Runs XML work, whose checked exceptions the ports do not declare. */
    private static <T> T call(Callable<T> work) {
        try {
            return work.call();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Address readAddress(String xml) {
        return call(() -> new AddressXmlRepresentation(rep(xml)).getAddress());
    }

    /** The card, with its billing address the stored one of that id. */
    private CreditCard readCard(String xml) {
        CreditCard card = call(() -> new CreditCardXmlRepresentation(rep(xml)).getCreditCard());
        if (card.getAddress() != null && addresses.containsKey(card.getAddress().getId())) {
            card.setAddress(addresses.get(card.getAddress().getId()));
        }
        return card;
    }

    private static User readUser(String xml) {
        return call(() -> new UserXmlRepresentation(rep(xml)).getUser());
    }

    private String userXml(User user) {
        return user == null ? "" : call(() -> new UserXmlRepresentation(user, urls).getText());
    }

    private String organizationXml(Organization org) {
        return org == null ? "" : call(() -> new OrganizationXmlRepresentation(org, urls).getText());
    }

    private static String orderXml(Order order) {
        return order == null ? "" : call(() -> new OrderXmlRepresentation(order).getText());
    }

    private static String ordersXml(List<Order> found) {
        return call(() -> new OrderListXmlRepresentation(found).getText());
    }

    private static String items(Collection<Item> found) {
        return call(() -> new ItemListXmlRepresentation(new ArrayList<>(found)).getText());
    }

    // ---- seed

    private void seed(Element root) throws Exception {
        shippingPerItem = new BigDecimal(root.getChild("shipping").getAttributeValue("perItem"));
        for (Element e : children(root, "tax")) {
            taxRates.put(e.getAttributeValue("stateCode", ""), new BigDecimal(e.getAttributeValue("rate")));
        }
        for (Element e : children(root, "promotion")) {
            promotions.put(e.getAttributeValue("code"), new BigDecimal(e.getAttributeValue("percentOff")));
        }
        for (Element e : children(root, "application")) {
            Application application = new Application();
            application.setCode(e.getAttributeValue("code"));
            application.setTitle(e.getAttributeValue("title"));
            applications.put(application.getCode(), application);
        }
        for (Element e : children(root, "apiUser")) {
            ApplicationUser apiUser = new ApplicationUser();
            apiUser.setUsername(e.getAttributeValue("login"));
            apiUser.setPassword(e.getAttributeValue("password"));
            apiUser.setApplication(applications.get(e.getAttributeValue("application")));
            apiUsers.put(apiUser.getUsername().toLowerCase(), apiUser);
        }
        for (Element e : children(root, "item")) {
            Item item = new ItemXmlRepresentation(rep(e)).getItem();
            List<ItemCatalog> catalogs = new ArrayList<>();
            for (String name : e.getAttributeValue("catalogs").split(" ")) {
                ItemCatalog catalog = new ItemCatalog();
                catalog.setName(name);
                catalogs.add(catalog);
            }
            item.setCatalogs(catalogs);
            products.put(item.getId(), item);
            if (Boolean.parseBoolean(e.getAttributeValue("ships"))) {
                shippable.add(item.getId());
            }
        }
        for (Element e : children(root, "address")) {
            Address address = new AddressXmlRepresentation(rep(e)).getAddress();
            addresses.put(address.getId(), address);
            if (e.getAttributeValue("user") != null) {
                userAddressIds.computeIfAbsent(e.getAttributeValue("user"), id -> new ArrayList<>()).add(address.getId());
            }
        }
        for (Element e : children(root, "creditCard")) {
            CreditCard card = readCard(new XMLOutputter().outputString(e));
            cards.put(card.getId(), card);
        }
        for (Element e : children(root, "organization")) {
            Organization org = new OrganizationXmlRepresentation(rep(e)).getOrganization();
            org.setBillingAddresses(stored(org.getBillingAddresses(), addresses, Address::getId));
            org.setShippingAddresses(stored(org.getShippingAddresses(), addresses, Address::getId));
            organizations.put(org.getId(), org);
        }
        for (Element e : children(root, "tag")) {
            Tag tag = new TagXmlRepresentation(rep(e)).getTagObject();
            tags.put(tag.getId(), tag);
            tagProducts.put(tag.getId(), new LinkedHashSet<>(Arrays.asList(e.getAttributeValue("products").split(" "))));
        }
        for (Element e : children(root, "user")) {
            User user = new UserXmlRepresentation(rep(e)).getUser();
            user.setCreditCards(stored(user.getCreditCards(), cards, CreditCard::getId));
            user.setOrganizations(stored(user.getOrganizations(), organizations, Organization::getId));
            users.put(user.getId(), user);
            userTags.put(user.getId(), new LinkedHashSet<>(Arrays.asList(e.getAttributeValue("tags").split(" "))));
        }
        for (Element e : children(root, "order")) {
            Order order = new OrderXmlRepresentation(rep(e)).getOrder();
            for (OrderItem line : order.getOrderItems()) {
                line.setItem(products.get(line.getItem().getId()));
                linePrices.put(line.getId(), line.getItem().getRetailPrice());
            }
            if (order.getShippingAddress() != null) {
                order.setShippingAddress(addresses.get(order.getShippingAddress().getId()));
            }
            orders.put(order.getId(), order);
            orderOwners.put(order.getId(), e.getAttributeValue("user"));
            calculateShipping(order.getId());
            calculateTax(order.getId());
        }
    }

    @SuppressWarnings("unchecked")
    private static List<Element> children(Element parent, String name) {
        return parent.getChildren(name);
    }

    /** The stored objects for the ids of the given ones (which carry only an id). */
    private static <T> List<T> stored(Collection<T> given, Map<String, T> store, Function<T, String> id) {
        List<T> found = new ArrayList<>();
        if (given != null) {
            for (T t : given) {
                found.add(store.get(id.apply(t)));
            }
        }
        return found;
    }
}
