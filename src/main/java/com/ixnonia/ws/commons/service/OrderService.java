/*
 * Declares the order workflow: create an order and link it to a user, then add, update, reprice or
 * remove items. It attaches card or organization payment, promotional codes and shipping details,
 * calculates shipping and tax, authorizes a card and submits the order. Query methods find orders
 * by id, user, state or application, list purchased products, and check that orders, items and
 * payments exist and belong together. Every method can throw ServiceException, and the two
 * addOrderItem overloads can also throw ClientException from the resource layer. The
 * containsValid... predicates let a caller test whether an order has usable payment and shipping
 * data.
 */
package com.ixnonia.ws.commons.service;

import com.ixnonia.core.authorization.domain.CCAuthMessage;
import com.ixnonia.ws.commons.domain.Address;
import com.ixnonia.ws.commons.domain.CreditCard;
import com.ixnonia.ws.commons.domain.Item;
import com.ixnonia.ws.commons.domain.Order;
import com.ixnonia.ws.commons.domain.OrderItem;
import com.ixnonia.ws.commons.domain.OrderState;
import com.ixnonia.ws.commons.domain.ShippingOption;
import com.ixnonia.ws.commons.resource.exception.ClientException;
import com.ixnonia.ws.commons.service.exception.ServiceException;

import java.util.Date;
import java.util.List;

public interface OrderService {

	public abstract void addCreditCardPayment(String orderId, CreditCard creditCard) throws ServiceException;

	/**
	 * Adds an item without an explicit price; the overload below passes one as a Double.
	 */
	public abstract void addOrderItem(String orderId, OrderItem orderItem) throws ServiceException, ClientException;
	
	public abstract void addOrderItem(String orderId, OrderItem orderItem, Double price) throws ServiceException, ClientException;

	public abstract void addOrganizationPayment(String orderId, String organizationId)throws ServiceException;

	public abstract void addPromotionalCode(String orderId, String promotionalCode) throws ServiceException;

	/**
	 * Takes the same arguments as setShippingAddress, an order id and an Address.
	 */
	public abstract void addShippingDetails(String orderId, Address address) throws ServiceException;

	public abstract void associateUserToOrder(String userId, String orderId) throws ServiceException;

	/**
	 * Authorizes payment for the order on a stored card id with its verification value, and
	 * returns the result as a CCAuthMessage rather than a boolean.
	 */
	public abstract CCAuthMessage authorize(String orderId, String creditCardId, String cvv2)throws ServiceException;

	public abstract boolean containsShippableProduct(String orderId) throws ServiceException;

	public abstract boolean containsValidPaymentInformation(String orderId) throws ServiceException;

	public abstract boolean containsValidShippingInformation(String orderId) throws ServiceException;

	public abstract Order findActiveOrder(String userId) throws ServiceException;

	public abstract Order findOrderById(String orderId) throws ServiceException;

	public abstract OrderItem findOrderItemById(String orderItemId) throws ServiceException;

	public abstract List<Order> getOrders(String userId)throws ServiceException;

	public abstract List<Order> getOrdersByState(String userId, OrderState orderState)throws ServiceException;

	/**
	 * Problem orders for one application, with no date bounds.
	 */
	public abstract List<Order> getProblemOrdersByApplication(
			String applicationId) throws ServiceException;

	/**
	 * Date-bounded form of the problem-order query above.
	 */
	public abstract List<Order> getProblemOrdersByApplication(
			String applicationId, Date startDate, Date endDate) throws ServiceException;

	/**
	 * Lists items a user has bought through an application; the overload after it adds a start and
	 * end date.
	 */
	public abstract List<Item> getPurchasedProductsByApplication(
			String applicationId, String userId) throws ServiceException;

	public abstract List<Item> getPurchasedProductsByApplication(
			String applicationId, String userId, Date startDate, Date endDate)
			throws ServiceException;

	public abstract List<ShippingOption> getShippingOptions(String orderId)throws ServiceException;;

	public abstract boolean isExistingOrder(String orderId) throws ServiceException;

	public abstract boolean isExistingOrderItem(String orderItemId) throws ServiceException;

	public abstract boolean isOrderItemOnOrder(String orderId, String orderItemId) throws ServiceException;

	/**
	 * Checks that paymentId belongs to orderId; isOrderItemOnOrder does the same for items.
	 */
	public abstract boolean isOrdersPayment(String orderId, String paymentId) throws ServiceException;

	public abstract boolean isValidPromotionCode(String promotionId) throws ServiceException;

	/**
	 * Takes no user argument; associateUserToOrder links an order to a user separately.
	 */
	public abstract Order newOrder() throws ServiceException;

	/**
	 * Sets one item's unit price as a primitive double, unlike the boxed Double accepted by
	 * addOrderItem.
	 */
	public abstract void overridePrice(String orderId, String orderItemId, double unitPrice) throws ServiceException;

	public abstract void removeAllOrderItems(String orderId) throws ServiceException;

	public abstract void removeOrderItem(String orderId, String orderItemId) throws ServiceException;
	
	public abstract void updateOrderItem(String orderId, OrderItem orderItem) throws ServiceException;
	
	/**
	 * Submission, shipping and tax calculation all act on an order id alone and return nothing.
	 */
	public abstract void submitOrder(String orderId) throws ServiceException;
	
	public abstract void calculateShipping(String orderId) throws ServiceException;
	
	public abstract void calculateTax(String orderId) throws ServiceException;
	
	public abstract void setShippingAddress(String orderId, Address address) throws ServiceException;

}
