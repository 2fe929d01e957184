/*
 * Calls a remote order service over HTTP through a Restlet client, with one request per public
 * method. Each request carries an XML body or none, plus a challenge response built from the
 * caller's Authentication. Every method builds the request from a URL given by the inherited
 * urlBuilder, attaches credentials, sends it with client.handle and passes the status to
 * checkStatus, and only then reads the reply body if it returns a result. Failures while building
 * the request or parsing the reply are rethrown as ClientException, except in the two boolean
 * queries, which rethrow an unreadable reply as ServerException. The instance holds no credentials
 * of its own; they are passed per call, and reads of one order or a list of orders go through the
 * private getOrder and getOrders helpers.
 */
package com.ixnonia.ws.commons.client.impl;

import com.ixnonia.core.authorization.domain.CCAuthMessage;
import com.ixnonia.ws.commons.client.Authentication;
import com.ixnonia.ws.commons.client.OrderClient;
import com.ixnonia.ws.commons.client.exception.ClientException;
import com.ixnonia.ws.commons.client.exception.NotAuthorizedException;
import com.ixnonia.ws.commons.client.exception.NotFoundException;
import com.ixnonia.ws.commons.client.exception.ServerException;
import com.ixnonia.ws.commons.domain.Address;
import com.ixnonia.ws.commons.domain.CreditCard;
import com.ixnonia.ws.commons.domain.Order;
import com.ixnonia.ws.commons.domain.OrderItem;
import com.ixnonia.ws.commons.domain.OrderState;
import com.ixnonia.ws.commons.domain.Organization;
import com.ixnonia.ws.commons.domain.ShippingOption;
import com.ixnonia.ws.commons.representation.AddressXmlRepresentation;
import com.ixnonia.ws.commons.representation.CreditCardAuthorizationXmlRepresentation;
import com.ixnonia.ws.commons.representation.CreditCardXmlRepresentation;
import com.ixnonia.ws.commons.representation.OrderItemXmlRepresentation;
import com.ixnonia.ws.commons.representation.OrderListXmlRepresentation;
import com.ixnonia.ws.commons.representation.OrderXmlRepresentation;
import com.ixnonia.ws.commons.representation.OrganizationXmlRepresentation;
import com.ixnonia.ws.commons.representation.ShippingOptionListXmlRepresentation;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.restlet.Client;
import org.restlet.data.Method;
import org.restlet.data.Request;
import org.restlet.data.Response;

public class OrderClientImpl extends BaseClient implements OrderClient {

    /**
     * Package-private, so only code in this package can hand in an existing Restlet Client. Both
     * constructors leave the setup of client and urlBuilder to BaseClient.
     */
    OrderClientImpl(Client client, String baseUrl) throws ClientException {
        super(client, baseUrl);
    }

    public OrderClientImpl(String baseUrl) throws ClientException {
        super(baseUrl);
    }

    /**
     * Exceptions thrown while building the URL, serialising the card or building the challenge are
     * wrapped in ClientException. Because the catch always throws, request is set by the time it
     * is used after the try.
     */
    public void addCreditCardPaymentToOrder(Authentication authentication, String orderId, CreditCard creditCard) throws ServerException, NotAuthorizedException, NotFoundException, ClientException {
        Request request = null;
        try {
            request = new Request(Method.POST,
                    urlBuilder.orderCreditCardPayment(orderId),
                    new CreditCardXmlRepresentation(creditCard));
            request.setChallengeResponse(authentication.buildChallengeResponse());
        } catch (Exception e) {
            throw new ClientException(e);
        }
        // The send and the status check sit outside the try, so whatever client.handle or
        // checkStatus throws reaches the caller unwrapped rather than as ClientException.
        Response response = client.handle(request);
        checkStatus(response.getStatus());
    }

    public void addShippingDetailsToOrder(Authentication authentication, String orderId, Address address) throws ServerException, NotAuthorizedException, NotFoundException, ClientException {
        Request request = null;
        try {
            request = new Request(Method.POST,
                    urlBuilder.orderShippingDetails(orderId),
                    new AddressXmlRepresentation(address));
            request.setChallengeResponse(authentication.buildChallengeResponse());
        } catch (Exception e) {
            throw new ClientException(e);
        }
        Response response = client.handle(request);
        checkStatus(response.getStatus());
    }

    /**
     * Uses PUT to the item-creation URL, whereas the payment and shipping methods use POST.
     */
    public void addItemToOrder(Authentication authentication, String orderId, OrderItem orderItem) throws ServerException, NotAuthorizedException, NotFoundException, ClientException {
        Request request = null;
        try {
            request = new Request(Method.PUT,
                    urlBuilder.orderItemCreate(orderId),
                    new OrderItemXmlRepresentation(orderItem));
            request.setChallengeResponse(authentication.buildChallengeResponse());
        } catch (Exception e) {
            throw new ClientException(e);
        }
        Response response = client.handle(request);
        checkStatus(response.getStatus());
    }

    /**
     * The price travels in the URL, not the body, as Double.toString output. For example, 19.5
     * becomes "19.5", but 10000000.0 becomes "1.0E7", because Double.toString switches to
     * scientific notation from ten million upward.
     */
    public void addItemToOrder(Authentication authentication, String orderId, OrderItem orderItem, double overridePrice) throws ServerException, NotAuthorizedException, NotFoundException, ClientException {
        Request request = null;
        try {
            request = new Request(Method.PUT,
                    urlBuilder.orderItemCreateWithPriceOverride(orderId, Double.toString(overridePrice)),
                    new OrderItemXmlRepresentation(orderItem));
            request.setChallengeResponse(authentication.buildChallengeResponse());
        } catch (Exception e) {
            throw new ClientException(e);
        }
        Response response = client.handle(request);
        checkStatus(response.getStatus());
    }

    /**
     * The organization representation also receives urlBuilder, unlike the other XML
     * representations built in this class.
     */
    public void addOrganizationPaymentToOrder(Authentication authentication, String orderId, Organization organization) throws ServerException, NotAuthorizedException, NotFoundException, ClientException {
        Request request = null;
        try {
            request = new Request(Method.POST,
                    urlBuilder.orderOrganizationPayment(orderId),
                    new OrganizationXmlRepresentation(organization, urlBuilder));
            request.setChallengeResponse(authentication.buildChallengeResponse());
        } catch (Exception e) {
            throw new ClientException(e);
        }
        Response response = client.handle(request);
        checkStatus(response.getStatus());
    }

    /**
     * Sends a freshly constructed CreditCard that this method fills only with the CVV2; the card
     * itself is named by creditCardId in the URL. After checkStatus the reply body is parsed into
     * a CCAuthMessage, and a parse failure becomes ClientException.
     */
    public CCAuthMessage authorize(Authentication authentication, String orderId, String creditCardId, String ccvNumber) throws ServerException, NotAuthorizedException, NotFoundException, ClientException {
        CreditCard creditCard = new CreditCard();
        creditCard.setCvv2(ccvNumber);
        Request request = null;
        try {
            request = new Request(Method.POST,
                    urlBuilder.orderAuthorizeCreditCard(orderId, creditCardId),
                    new CreditCardXmlRepresentation(creditCard));
            request.setChallengeResponse(authentication.buildChallengeResponse());
        } catch (Exception e) {
            throw new ClientException(e);
        }
        Response response = client.handle(request);
        checkStatus(response.getStatus());

        CCAuthMessage ccAuthMessage = null;
        try {
            ccAuthMessage = new CreditCardAuthorizationXmlRepresentation(response.getEntity()).getAuthorizationMessage();
        } catch (Exception e) {
            throw new ClientException(e);
        }
        return ccAuthMessage;
    }

    /**
     * POST with no body: the order id in the URL is all the server receives, and nothing from the
     * reply is read beyond its status.
     */
    public void calculateShipping(Authentication authentication, String orderId) throws ServerException, NotAuthorizedException, NotFoundException, ClientException {
        Request request = null;
        try {
            request = new Request(Method.POST,
                    urlBuilder.orderCalculateShipping(orderId));
            request.setChallengeResponse(authentication.buildChallengeResponse());
        } catch (Exception e) {
            throw new ClientException(e);
        }
        Response response = client.handle(request);
        checkStatus(response.getStatus());
    }

    /**
     * Same body-less POST as calculateShipping, aimed at the tax URL for the order.
     */
    public void calculateTax(Authentication authentication, String orderId) throws ServerException, NotAuthorizedException, NotFoundException, ClientException {

        Request request = null;
        try {
            request = new Request(Method.POST,
                    urlBuilder.orderCalculateTax(orderId));
            request.setChallengeResponse(authentication.buildChallengeResponse());
        } catch (Exception e) {
            throw new ClientException(e);
        }
        Response response = client.handle(request);
        checkStatus(response.getStatus());
    }

    /**
     * Reads the reply as plain text and parses it with Boolean.parseBoolean, which yields true
     * only for "true" in any letter case. So "TRUE" gives true, while "yes", "1" or a null text
     * give false rather than an error.
     */
    public boolean containsShippableProduct(Authentication authentication, String orderId) throws ServerException, NotAuthorizedException, NotFoundException, ClientException {
        Request request = null;
        try {
            request = new Request(Method.GET,
                    urlBuilder.orderContainsShippableProduct(orderId));
            request.setChallengeResponse(authentication.buildChallengeResponse());
        } catch (Exception e) {
            throw new ClientException(e);
        }
        Response response = client.handle(request);
        checkStatus(response.getStatus());
        boolean hasShippableProduct = false;
        try {
            hasShippableProduct = Boolean.parseBoolean(response.getEntity().getText());
        } catch (Exception e) {
            // A failure reading the body is wrapped as ServerException, not ClientException as
            // elsewhere in this class.
            throw new ServerException(e);
        }
        return hasShippableProduct;
    }

    /**
     * Uses the same text-to-boolean parsing as containsShippableProduct, so any reply other than a
     * case-insensitive "true" counts as invalid.
     */
    public boolean containsValidShippingInformation(Authentication authentication, String orderId) throws ServerException, NotAuthorizedException, NotFoundException, ClientException {
        Request request = null;
        try {
            request = new Request(Method.GET,
                    urlBuilder.orderContainsValidShipping(orderId));
            request.setChallengeResponse(authentication.buildChallengeResponse());
        } catch (Exception e) {
            throw new ClientException(e);
        }
        Response response = client.handle(request);
        checkStatus(response.getStatus());
        boolean validationResult = false;
        try {
            validationResult = Boolean.parseBoolean(response.getEntity().getText());
        } catch (Exception e) {
            throw new ServerException(e);
        }
        return validationResult;
    }

    /**
     * The three single-order reads differ only in URL. getNewOrder also uses GET, so getting a new
     * order is a read of the order-creation URL rather than a POST.
     */
    public Order getActiveOrder(String userId, Authentication authentication) throws ServerException, NotAuthorizedException, NotFoundException, ClientException {
        return getOrder(urlBuilder.userActiveOrder(userId), authentication);
    }

    public Order getNewOrder(Authentication authentication) throws ServerException, NotAuthorizedException, NotFoundException, ClientException {
        return getOrder(urlBuilder.orderCreate(), authentication);
    }

    public Order getOrderById(String orderId, Authentication authentication) throws ServerException, NotAuthorizedException, NotFoundException, ClientException {
        return getOrder(urlBuilder.order(orderId), authentication);
    }

    public List<Order> getProblemOrdersByApplication(Authentication authentication, String application) throws ServerException, NotAuthorizedException, NotFoundException, ClientException {
        return getOrders(urlBuilder.ordersProblemByApplication(application), authentication);
    }

    public List<Order> getProblemOrdersByApplication(Authentication authentication, String application, Date start, Date end) throws ServerException, NotAuthorizedException, NotFoundException, ClientException {
        // A SimpleDateFormat is created per call because that class is not thread-safe. Both dates
        // are written as eight digits, four for the year then two each for month and day, with no
        // separators. A null start or end throws from format outside any try, so that exception is
        // not wrapped.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        return getOrders(
                urlBuilder.ordersProblemByApplication(application, dateFormat.format(start), dateFormat.format(end)),
                authentication);
    }

    /**
     * Same flow as getOrder, but the body is parsed into a list of shipping options; a parse
     * failure becomes ClientException.
     */
    public List<ShippingOption> getShippingOptions(Authentication authentication, String orderId) throws ServerException, NotAuthorizedException, NotFoundException, ClientException {

        Request request = null;
        try {
            request = new Request(Method.GET,
                    urlBuilder.orderShippingOptions(orderId));
            request.setChallengeResponse(authentication.buildChallengeResponse());
        } catch (Exception e) {
            throw new ClientException(e);
        }
        Response response = client.handle(request);
        checkStatus(response.getStatus());

        List<ShippingOption> options = null;
        try {
            ShippingOptionListXmlRepresentation representation = new ShippingOptionListXmlRepresentation(response.getEntity());
            options = representation.getItems();
        } catch (Exception e) {
            throw new ClientException(e);
        }
        return options;
    }

    public List<Order> getUserOrders(Authentication authentication, String userId) throws ServerException, NotAuthorizedException, NotFoundException, ClientException {
        return getOrders(urlBuilder.userOrders(userId), authentication);
    }

    public List<Order> getUserOrdersByState(Authentication authentication, String userId, OrderState state) throws ServerException, NotAuthorizedException, NotFoundException, ClientException {
        // Round-trips state through toString and OrderState.valueOf before putting its string form
        // in the URL. A null state fails here with a NullPointerException that is not wrapped.
        OrderState orderState = OrderState.valueOf(state.toString());
        return getOrders(urlBuilder.userOrdersByState(userId, orderState.toString()), authentication);
    }

    public void addPromotionalCode(Authentication authentication, String orderId, String promotionCode) throws ServerException, NotAuthorizedException, NotFoundException, ClientException {
        Request request = null;
        try {
            // urlBuilder.orderPromotion takes the promotion code first and the order id second,
            // the reverse of this method's parameter order.
            request = new Request(Method.POST,
                    urlBuilder.orderPromotion(promotionCode, orderId));
            request.setChallengeResponse(authentication.buildChallengeResponse());
        } catch (Exception e) {
            throw new ClientException(e);
        }
        Response response = client.handle(request);
        checkStatus(response.getStatus());
    }

    /**
     * Changes the price of an existing item named by itemId. The price goes in the URL, formatted
     * by Double.toString as in the price-overriding addItemToOrder.
     */
    public void overridePrice(Authentication authentication, String orderId, String itemId, double overridePrice) throws ServerException, NotAuthorizedException, NotFoundException, ClientException {
        Request request = null;
        try {
            request = new Request(Method.POST,
                    urlBuilder.orderItemOverridePrice(orderId, itemId, Double.toString(overridePrice)));
            request.setChallengeResponse(authentication.buildChallengeResponse());
        } catch (Exception e) {
            throw new ClientException(e);
        }
        Response response = client.handle(request);
        checkStatus(response.getStatus());
    }

    /**
     * Sends DELETE with the item's XML as the body. The item URL uses orderItem.getId(), so a null
     * orderItem fails inside the try and surfaces as ClientException.
     */
    public void removeOrderItem(Authentication authentication, String orderId, OrderItem orderItem) throws ServerException, NotAuthorizedException, NotFoundException, ClientException {
        Request request = null;
        try {
            request = new Request(Method.DELETE,
                    urlBuilder.orderItem(orderId, orderItem.getId()),
                    new OrderItemXmlRepresentation(orderItem));
            request.setChallengeResponse(authentication.buildChallengeResponse());
        } catch (Exception e) {
            throw new ClientException(e);
        }

        Response response = client.handle(request);
        checkStatus(response.getStatus());
    }

    /**
     * The body is an OrderXmlRepresentation of a newly constructed Order; the order being
     * submitted is identified only by orderId in the URL.
     */
    public void submitOrder(Authentication authentication, String orderId) throws ServerException, NotAuthorizedException, NotFoundException, ClientException {
        Request request = null;
        try {
            request = new Request(Method.POST,
                    urlBuilder.orderSubmit(orderId),
                    new OrderXmlRepresentation(new Order()));
            request.setChallengeResponse(authentication.buildChallengeResponse());
        } catch (Exception e) {
            throw new ClientException(e);
        }
        Response response = client.handle(request);
        checkStatus(response.getStatus());
    }

    /**
     * Posts to the same item URL that removeOrderItem deletes, so the HTTP method alone tells the
     * server whether to update or remove. The whole item is sent as the body.
     */
    public void updateItemQuantity(Authentication authentication, String orderId, OrderItem orderItem) throws ServerException, NotAuthorizedException, NotFoundException, ClientException {
        Request request = null;
        try {
            request = new Request(Method.POST,
                    urlBuilder.orderItem(orderId, orderItem.getId()),
                    new OrderItemXmlRepresentation(orderItem));
            request.setChallengeResponse(authentication.buildChallengeResponse());
        } catch (Exception e) {
            throw new ClientException(e);
        }
        Response response = client.handle(request);
        checkStatus(response.getStatus());
    }

    /**
     * Shared by getActiveOrder, getNewOrder and getOrderById. Here the Request is built outside
     * the try, so only a failure in buildChallengeResponse is wrapped. The body is parsed only
     * after checkStatus returns.
     */
    private Order getOrder(String url, Authentication authentication) throws ServerException, NotAuthorizedException, NotFoundException, ClientException {
        Request request = new Request(Method.GET, url);
        try {
            request.setChallengeResponse(authentication.buildChallengeResponse());
        } catch (Exception e) {
            throw new ClientException(e);
        }
        Response response = client.handle(request);

        checkStatus(response.getStatus());

        Order order = null;
        try {
            order = new OrderXmlRepresentation(response.getEntity()).getOrder();
        } catch (Exception e) {
            throw new ClientException(e);
        }
        return order;
    }

    /**
     * List counterpart of getOrder, used by the problem-order and user-order queries. The reply is
     * parsed with OrderListXmlRepresentation, and a parse failure becomes ClientException.
     */
    private List<Order> getOrders(String url, Authentication authentication) throws ServerException, NotAuthorizedException, NotFoundException, ClientException {
        Request request = new Request(Method.GET, url);
        try {
            request.setChallengeResponse(authentication.buildChallengeResponse());
        } catch (Exception e) {
            throw new ClientException(e);
        }

        Response response = client.handle(request);

        checkStatus(response.getStatus());
        List<Order> ordersList = null;
        try {
            ordersList = new OrderListXmlRepresentation(response.getEntity()).getItems();
        } catch (Exception e) {
            throw new ClientException(e);
        }
        return ordersList;

    }
}
