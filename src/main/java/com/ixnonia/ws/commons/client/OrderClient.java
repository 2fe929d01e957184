/*
 * Declares the order workflow a caller drives against the remote service: obtaining an active, new
 * or existing order, adding items, shipping details and payment, computing shipping and tax,
 * authorizing a card and submitting. getActiveOrder and getOrderById take the Authentication last.
 * Every other method takes it first, and most then take an order id, so these calls act on an
 * order already obtained through one of the creation methods.
 */
package com.ixnonia.ws.commons.client;

import com.ixnonia.core.authorization.domain.CCAuthMessage;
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

import java.util.Date;
import java.util.List;

public interface OrderClient {
	// creation
	public Order getActiveOrder(String userId, Authentication authentication) throws ServerException, NotAuthorizedException, NotFoundException, ClientException;
	/**
	 * Takes the Authentication last, like getActiveOrder, while every method below takes it first.
	 */
	public Order getOrderById(String orderId, Authentication authentication) throws ServerException, NotAuthorizedException, NotFoundException, ClientException;
	public Order getNewOrder(Authentication authentication) throws ServerException, NotAuthorizedException, NotFoundException, ClientException;
	public List<Order> getUserOrders(Authentication authentication, String userId) throws ServerException, NotAuthorizedException, NotFoundException, ClientException;
	public List<Order> getUserOrdersByState(Authentication authentication, String userId, OrderState state) throws ServerException, NotAuthorizedException, NotFoundException, ClientException;
	public List<Order> getProblemOrdersByApplication(Authentication authentication, String application) throws ServerException, NotAuthorizedException, NotFoundException, ClientException;
	/**
	 * Overload bounding the search with startDate and endDate; both are java.util.Date, so passing
	 * them reversed still compiles.
	 */
	public List<Order> getProblemOrdersByApplication(Authentication authentication, String application, Date startDate, Date endDate) throws ServerException, NotAuthorizedException, NotFoundException, ClientException;
	public List<ShippingOption> getShippingOptions(Authentication authentication, String orderId) throws ServerException, NotAuthorizedException, NotFoundException, ClientException;
	/**
	 * This method and containsValidShippingInformation return a plain boolean, so a negative
	 * answer is a result rather than an exception.
	 */
	public boolean containsShippableProduct(Authentication authentication, String orderId) throws ServerException, NotAuthorizedException, NotFoundException, ClientException;
	public boolean containsValidShippingInformation(Authentication authentication, String orderId) throws ServerException, NotAuthorizedException, NotFoundException, ClientException;

	// operations
	public void addItemToOrder(Authentication authentication, String orderId, OrderItem item) throws ServerException, NotAuthorizedException, NotFoundException, ClientException;
	/**
	 * Overload with an explicit cost as a double, where values such as 0.1 have no exact binary
	 * form.
	 */
	public void addItemToOrder(Authentication authentication, String orderId, OrderItem item, double cost) throws ServerException, NotAuthorizedException, NotFoundException, ClientException;
	public void addShippingDetailsToOrder(Authentication authentication, String orderId, Address address) throws ServerException, NotAuthorizedException, NotFoundException, ClientException;
	public void addCreditCardPaymentToOrder(Authentication authentication, String orderId, CreditCard card) throws ServerException, NotAuthorizedException, NotFoundException, ClientException;
	/**
	 * Alternative to addCreditCardPaymentToOrder: the order is paid through an Organization
	 * instead of a card.
	 */
	public void addOrganizationPaymentToOrder(Authentication authentication, String orderId, Organization organization) throws ServerException, NotAuthorizedException, NotFoundException, ClientException;
	/**
	 * creditCardId and ccvNumber are both Strings, so swapping them still compiles; keep the declared order.
	 */
	public CCAuthMessage authorize(Authentication authentication, String orderId, String creditCardId, String ccvNumber) throws ServerException, NotAuthorizedException, NotFoundException, ClientException;
	public void removeOrderItem(Authentication authentication, String orderId, OrderItem orderItem) throws ServerException, NotAuthorizedException, NotFoundException, ClientException;
	public void submitOrder(Authentication authentication, String orderId) throws ServerException, NotAuthorizedException, NotFoundException, ClientException;
	/**
	 * Takes a whole OrderItem, so the new quantity travels inside the item rather than as a
	 * separate argument.
	 */
	public void updateItemQuantity(Authentication authentication, String orderId, OrderItem orderItem) throws ServerException, NotAuthorizedException, NotFoundException, ClientException;
	public void calculateShipping(Authentication authentication, String orderId) throws ServerException, NotAuthorizedException, NotFoundException, ClientException;
	/**
	 * calculateShipping and calculateTax both return void, so neither call hands back the amount
	 * it computes.
	 */
	public void calculateTax(Authentication authentication, String orderId) throws ServerException, NotAuthorizedException, NotFoundException, ClientException;
	public void addPromotionalCode(Authentication authentication, String orderId, String promotionalCode) throws ServerException, NotAuthorizedException, NotFoundException, ClientException;
	/**
	 * Here the item is a String, unlike the OrderItem taken by removeOrderItem and
	 * updateItemQuantity, and newPrice is a double.
	 */
	public void overridePrice(Authentication authentication, String orderId, String item, double newPrice) throws ServerException, NotAuthorizedException, NotFoundException, ClientException;
}
