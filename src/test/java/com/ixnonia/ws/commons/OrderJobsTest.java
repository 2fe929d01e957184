/*
 * Drives orders through their life against the started service. Each test opens its own order with
 * getNewOrder, changes it through OrderClientImpl, and reads it back with getOrderById to check
 * state and amounts. Lines are built locally from a product id, one SKU and a quantity, and
 * addresses from an id only; the expected amounts come from the seeded prices. Calls on one order
 * follow an order: shipping and tax are computed after lines, code and address are set, and
 * authorization and submission come after a payment is attached.
 */
package com.ixnonia.ws.commons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.ixnonia.core.authorization.domain.CCAuthMessage;
import com.ixnonia.ws.commons.client.Authentication;
import com.ixnonia.ws.commons.client.exception.ClientException;
import com.ixnonia.ws.commons.client.exception.NotFoundException;
import com.ixnonia.ws.commons.client.impl.OrderClientImpl;
import com.ixnonia.ws.commons.client.impl.UserClientImpl;
import com.ixnonia.ws.commons.domain.Address;
import com.ixnonia.ws.commons.domain.CreditCard;
import com.ixnonia.ws.commons.domain.CreditCardPayment;
import com.ixnonia.ws.commons.domain.Item;
import com.ixnonia.ws.commons.domain.Order;
import com.ixnonia.ws.commons.domain.OrderItem;
import com.ixnonia.ws.commons.domain.OrderState;
import com.ixnonia.ws.commons.domain.Sku;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.restlet.Client;
import org.restlet.data.Method;
import org.restlet.data.Protocol;
import org.restlet.data.Request;
import org.restlet.data.Status;

/**
 * The order jobs, run through OrderClientImpl (and UserClientImpl.associateUserToOrder) against the
 * started service. Prices come from the seed: 001 at 1.50, 002 at 12.99, shipping 3.99 a unit that
 * ships (003 does not), tax 9.25% in TN (address 201), SAVE10 takes 10% off.
 */
public class OrderJobsTest extends ServiceTestSupport {

    /**
     * One application login for every order call; UserClientImpl is given the same name and
     * password separately.
     */
    private static final Authentication APP = new Authentication("demo-app", "demo-pass");

    private static OrderClientImpl orders;
    private static UserClientImpl users;

    @BeforeClass
    public static void clients() throws Exception {
        orders = new OrderClientImpl(baseUrl);
        users = new UserClientImpl(baseUrl, "demo-app", "demo-pass", "DEMO");
    }

    /** The whole story: started, given to user 100, filled, changed, priced, paid, authorized, submitted. */
    @Test
    public void orderPaidByCardIsPricedAuthorizedSubmittedAndListedForItsUser() throws Exception {
        String id = orders.getNewOrder(APP).getId();
        users.associateUserToOrder("100", id);
        orders.addItemToOrder(APP, id, line("001", "sku001", 2));
        orders.addItemToOrder(APP, id, line("002", "sku002", 1), 5.00);
        Order order = orders.getOrderById(id, APP);
        assertEquals(OrderState.INCOMPLETE, order.getState());
        assertEquals(2, order.getOrderItems().size());
        assertMoney("8.00", order.getSubtotal()); // 2 x 1.50 + 5.00 (override)

        // The line read back carries the id the service gave it, which updateItemQuantity and
        // overridePrice need; line() sets no id.
        OrderItem first = lineFor(order, "001");
        first.setQuantity(3);
        orders.updateItemQuantity(APP, id, first);
        orders.overridePrice(APP, id, first.getId(), 1.00);
        assertMoney("8.00", orders.getOrderById(id, APP).getSubtotal()); // 3 x 1.00 + 5.00

        orders.addPromotionalCode(APP, id, "SAVE10");
        orders.addShippingDetailsToOrder(APP, id, addressNumbered("201"));
        assertTrue(orders.containsShippableProduct(APP, id));
        assertTrue(orders.containsValidShippingInformation(APP, id));
        assertFalse(orders.getShippingOptions(APP, id).isEmpty());
        orders.calculateShipping(APP, id);
        orders.calculateTax(APP, id);
        order = orders.getOrderById(id, APP);
        // SAVE10 takes 10% off 8.00, giving 7.20. Shipping is 3.99 for each of 4 units (3 of 001,
        // 1 of 002), giving 15.96. Tax at 9.25% of 7.20 is 0.666, shown as 0.67, so tax is on the
        // subtotal only. The total is 7.20 + 15.96 + 0.67 = 23.83.
        assertMoney("7.20", order.getSubtotal());
        assertMoney("15.96", order.getShippingAmount()); // 4 units
        assertMoney("0.67", order.getSalesTax());
        assertMoney("23.83", order.getTotal());

        CreditCard card = new CreditCard();
        card.setId("400");
        orders.addCreditCardPaymentToOrder(APP, id, card);
        // The card is referred to only by id 400. The wrong code 999 is declined with a message
        // naming cvv2. The retry with 123 is approved for the full total, so totals must be
        // computed before authorizing.
        CCAuthMessage declined = orders.authorize(APP, id, "400", "999");
        assertFalse(declined.isApproved());
        assertTrue(declined.getMessage(), declined.getMessage().contains("cvv2"));
        CCAuthMessage approved = orders.authorize(APP, id, "400", "123");
        assertTrue(approved.getMessage(), approved.isApproved());
        assertEquals("Approved", approved.getMessage());
        assertMoney("23.83", approved.getAmount());

        // The submitted date must fall within two seconds either side of the submit call.
        Date before = new Date();
        orders.submitOrder(APP, id);
        Order submitted = find(orders.getUserOrders(APP, "100"), id);
        assertEquals(OrderState.SUBMITTED, submitted.getState());
        assertEquals("400", ((CreditCardPayment) submitted.getPayment()).getCreditCard().getId());
        // the date reads back as stored, to the second and on a 24-hour clock
        assertTrue(submitted.getSubmittedDate().getTime() > before.getTime() - 2000);
        assertTrue(submitted.getSubmittedDate().getTime() < new Date().getTime() + 2000);
        assertNotNull(find(orders.getUserOrdersByState(APP, "100", OrderState.SUBMITTED), id));
    }

    @Test
    public void orderGivenToUserIsTheirActiveOrder() throws Exception {
        String id = orders.getNewOrder(APP).getId();
        users.associateUserToOrder("101", id);
        assertEquals(id, orders.getActiveOrder("101", APP).getId());
        assertNotNull(find(orders.getUserOrdersByState(APP, "101", OrderState.INCOMPLETE), id));
    }

    @Test
    public void itemRemovedAndOrderClearedOverHttp() throws Exception {
        String id = orders.getNewOrder(APP).getId();
        orders.addItemToOrder(APP, id, line("001", "sku001", 1));
        orders.addItemToOrder(APP, id, line("002", "sku002", 1));
        // The 2.00 override on 003 matters here: after 002 is removed, the subtotal is 1 x 1.50 +
        // 2.00 = 3.50.
        orders.addItemToOrder(APP, id, line("003", "sku003", 1), 2.00);
        orders.removeOrderItem(APP, id, lineFor(orders.getOrderById(id, APP), "002"));
        Order order = orders.getOrderById(id, APP);
        assertEquals(2, order.getOrderItems().size());
        assertMoney("3.50", order.getSubtotal());

        // Clearing has no client method, so a raw POST with the application login is sent. It
        // answers 204 and leaves no lines and a zero subtotal.
        Request clear = new Request(Method.POST, baseUrl + "/order/" + id + "/clear");
        clear.setChallengeResponse(APP.buildChallengeResponse());
        assertEquals(Status.SUCCESS_NO_CONTENT, new Client(Protocol.HTTP).handle(clear).getStatus());
        order = orders.getOrderById(id, APP);
        assertTrue(order.getOrderItems().isEmpty());
        assertMoney("0.00", order.getSubtotal());
    }

    @Test
    public void orderPaidOnOrganizationAccountIsSubmitted() throws Exception {
        String id = orders.getNewOrder(APP).getId();
        orders.addItemToOrder(APP, id, line("001", "sku001", 1));
        orders.addItemToOrder(APP, id, line("003", "sku003", 2));
        orders.addShippingDetailsToOrder(APP, id, addressNumbered("201"));
        // as the client's own lookup answers it, billing and shipping addresses included
        orders.addOrganizationPaymentToOrder(APP, id, users.getOrganizationById("300"));
        orders.submitOrder(APP, id);
        Order order = orders.getOrderById(id, APP);
        assertEquals(OrderState.SUBMITTED, order.getState());
        // No authorize step comes before this submit, unlike the card payment.
        assertEquals("ixnoNiaAccount", order.getPayment().getType());
    }

    @Test
    public void problemOrdersOfTheApplicationWithAndWithoutDateRange() throws Exception {
        // Order 610 is a seeded problem order. A range ending on the 20th includes its 12:15
        // submission, and a range from the 21st is empty.
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd");
        // submitted 2024-02-20 at 12:15, which reads back as it is, not as 00:15
        assertEquals(new SimpleDateFormat("yyyyMMddHHmm").parse("202402201215"),
            find(orders.getProblemOrdersByApplication(APP, "DEMO"), "610").getSubmittedDate());
        assertNotNull(find(orders.getProblemOrdersByApplication(APP, "DEMO", day.parse("20240201"), day.parse("20240220")), "610"));
        assertTrue(orders.getProblemOrdersByApplication(APP, "DEMO", day.parse("20240221"), day.parse("20240331")).isEmpty());
    }

    @Test
    public void badRequestsAnswer400AndUnknownOrders404() throws Exception {
        String id = orders.getNewOrder(APP).getId();
        // An unknown product is refused, and so is a SKU of another product even with a price
        // override. Valid lines can still be added to the same order afterwards.
        assertThrows(ClientException.class, () -> orders.addItemToOrder(APP, id, line("999", "sku999", 1)));
        assertThrows(ClientException.class, () -> orders.addItemToOrder(APP, id, line("001", "sku002", 1), 1.00));
        orders.addItemToOrder(APP, id, line("003", "sku003", 1));
        orders.addItemToOrder(APP, id, line("001", "sku001", 1));
        assertThrows(ClientException.class, () -> orders.addPromotionalCode(APP, id, "NOSUCHCODE"));
        orders.addShippingDetailsToOrder(APP, id, addressNumbered("201"));
        assertThrows(ClientException.class, () -> orders.submitOrder(APP, id)); // no payment
        assertEquals(OrderState.INCOMPLETE, orders.getOrderById(id, APP).getState());

        // Unknown order ids answer not found on reads and writes alike.
        assertThrows(NotFoundException.class, () -> orders.getOrderById("999999", APP));
        assertThrows(NotFoundException.class, () -> orders.addPromotionalCode(APP, "999999", "SAVE10"));
        assertThrows(NotFoundException.class, () -> orders.submitOrder(APP, "999999"));
    }

    private static OrderItem line(String productId, String skuId, long quantity) {
        Item item = new Item();
        item.setId(productId);
        item.addSku(new Sku(skuId));
        OrderItem line = new OrderItem();
        line.setItem(item);
        line.setQuantity(quantity);
        return line;
    }

    /**
     * Returns the first line whose item id matches. A missing product fails with AssertionError
     * rather than returning null.
     */
    private static OrderItem lineFor(Order order, String productId) {
        for (OrderItem line : order.getOrderItems()) {
            if (line.getItem().getId().equals(productId)) {
                return line;
            }
        }
        throw new AssertionError("no line for " + productId + " on order " + order.getId());
    }

    private static Address addressNumbered(String id) {
        Address address = new Address();
        address.setId(id);
        return address;
    }

    /**
     * Returns the matching order or null; a null list is treated as empty, so callers only need
     * assertNotNull.
     */
    private static Order find(List<Order> found, String id) {
        for (Order order : found == null ? new ArrayList<Order>() : found) {
            if (order.getId().equals(id)) {
                return order;
            }
        }
        return null;
    }

    /**
     * Compares with compareTo so that scale is ignored: 8.0 and 8.00 count as equal here, where
     * BigDecimal.equals would tell them apart.
     */
    private static void assertMoney(String expected, BigDecimal actual) {
        assertEquals(0, new BigDecimal(expected).compareTo(actual));
    }
}
