/*
 * Implements the order operations of OrderService by forwarding each call to a remote port taken
 * from one of the injected SEIService clients. Outgoing domain objects such as credit cards and
 * addresses are first turned into XML text by the representation classes. XML strings that come
 * back are parsed into Order, OrderItem, Item, ShippingOption or CCAuthMessage objects, and a null
 * or empty reply usually becomes a null result. Each method that calls a port catches Exception
 * and throws what the inherited logServiceExeception helper returns, except addOrderItem, which
 * sorts its failures itself. The class keeps no state beyond the final client references and the
 * inherited logger, and it checks no call order between its methods.
 */
package com.ixnonia.ws.commons.service.impl;

import com.atg.www.atg_repository.RepositoryException;
import com.ixnonia.atg.webservices.AddAccountPaymentToOrderSEIService;
import com.ixnonia.atg.webservices.AddCreditCardPaymentToOrderSEIService;
import com.ixnonia.atg.webservices.AddItemToOrderSEIService;
import com.ixnonia.atg.webservices.AddItemToOrderWithPriceOverrideSEIService;
import com.ixnonia.atg.webservices.AddPromotionalCodeSEIService;
import com.ixnonia.atg.webservices.AddShippingDetailsToOrderSEIService;
import com.ixnonia.atg.webservices.AssociateUserToOrderSEIService;
import com.ixnonia.atg.webservices.AuthorizeCreditCardSEIService;
import com.ixnonia.atg.webservices.CalculateShippingSEIService;
import com.ixnonia.atg.webservices.CalculateTaxSEIService;
import com.ixnonia.atg.webservices.ContainsShippableProductSEIService;
import com.ixnonia.atg.webservices.ContainsValidPaymentInformationSEIService;
import com.ixnonia.atg.webservices.ContainsValidShippingInformationSEIService;
import com.ixnonia.atg.webservices.GetActiveOrderSEIService;
import com.ixnonia.atg.webservices.GetCommerceItemSEIService;
import com.ixnonia.atg.webservices.GetNewOrderSEIService;
import com.ixnonia.atg.webservices.GetOrderSEIService;
import com.ixnonia.atg.webservices.GetOrdersByStateSEIService;
import com.ixnonia.atg.webservices.GetOrdersSEIService;
import com.ixnonia.atg.webservices.GetProblemOrdersByApplicationSEIService;
import com.ixnonia.atg.webservices.GetProblemOrdersByApplicationWithDateRangeSEI;
import com.ixnonia.atg.webservices.GetProblemOrdersByApplicationWithDateRangeSEIService;
import com.ixnonia.atg.webservices.GetPurchasedProductsByApplicationSEIService;
import com.ixnonia.atg.webservices.GetPurchasedProductsByApplicationWithDateRangeSEI;
import com.ixnonia.atg.webservices.GetPurchasedProductsByApplicationWithDateRangeSEIService;
import com.ixnonia.atg.webservices.GetShippingOptionsSEIService;
import com.ixnonia.atg.webservices.IsExistingOrderItemSEIService;
import com.ixnonia.atg.webservices.IsExistingOrderSEIService;
import com.ixnonia.atg.webservices.IsOrderItemOnOrderSEIService;
import com.ixnonia.atg.webservices.IsOrdersPaymentSEIService;
import com.ixnonia.atg.webservices.IsValidPromotionCodeSEIService;
import com.ixnonia.atg.webservices.LwSubmitOrderSEIService;
import com.ixnonia.atg.webservices.OverridePriceSEIService;
import com.ixnonia.atg.webservices.RemoveAllItemsFromOrderSEIService;
import com.ixnonia.atg.webservices.RemoveCommerceItemSEIService;
import com.ixnonia.atg.webservices.UpdateCommerceItemQuantitySEIService;
import com.ixnonia.core.authorization.domain.CCAuthMessage;
import com.ixnonia.ws.commons.domain.Address;
import com.ixnonia.ws.commons.domain.CreditCard;
import com.ixnonia.ws.commons.domain.Item;
import com.ixnonia.ws.commons.domain.Order;
import com.ixnonia.ws.commons.domain.OrderItem;
import com.ixnonia.ws.commons.domain.OrderState;
import com.ixnonia.ws.commons.domain.ShippingOption;
import com.ixnonia.ws.commons.representation.AddressXmlRepresentation;
import com.ixnonia.ws.commons.representation.CreditCardAuthorizationXmlRepresentation;
import com.ixnonia.ws.commons.representation.CreditCardXmlRepresentation;
import com.ixnonia.ws.commons.representation.ItemListXmlRepresentation;
import com.ixnonia.ws.commons.representation.OrderItemXmlRepresentation;
import com.ixnonia.ws.commons.representation.OrderListXmlRepresentation;
import com.ixnonia.ws.commons.representation.OrderXmlRepresentation;
import com.ixnonia.ws.commons.representation.ShippingOptionListXmlRepresentation;
import com.ixnonia.ws.commons.resource.exception.ClientException;
import com.ixnonia.ws.commons.service.OrderService;
import com.ixnonia.ws.commons.service.exception.ServiceException;

import java.io.IOException;
import java.text.ParseException;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.apache.log4j.Logger;
import org.jdom.JDOMException;
import org.restlet.resource.StringRepresentation;

/**
 * Each port-calling method follows one pattern: get a port from the matching client, call it with
 * the arguments, convert the reply, and turn any exception into the helper's result. No port is
 * cached, so every call asks its client for a port anew.
 */
public class OrderServiceImpl extends AbstractService implements OrderService {

    /**
     * One final client per remote operation, set once in the constructor and never reassigned;
     * apart from these and the inherited logger, the class holds no fields.
     */
    private final AddAccountPaymentToOrderSEIService addAccountPaymentToOrderSEIService;
    private final AddCreditCardPaymentToOrderSEIService addCreditCardPaymentToOrderSEIService;
    private final AddItemToOrderSEIService addItemToOrderSEIService;
    private final AddItemToOrderWithPriceOverrideSEIService addItemToOrderWithPriceOverrideSEIService;
    private final AddPromotionalCodeSEIService addPromotionalCodeSEIService;
    private final AddShippingDetailsToOrderSEIService addShippingDetailsToOrderSEIService;
    private final AssociateUserToOrderSEIService associateUserToOrderSEIService;
    private final AuthorizeCreditCardSEIService authorizeCreditCardSEIService;
    private final CalculateShippingSEIService calculateShippingSEIService;
    private final CalculateTaxSEIService calculateTaxSEIService;
    private final ContainsShippableProductSEIService containsShippableProductSEIService;
    private final ContainsValidPaymentInformationSEIService containsValidPaymentInformationSEIService;
    private final ContainsValidShippingInformationSEIService containsValidShippingInformationSEIService;
    private final GetActiveOrderSEIService getActiveOrderSEIService;
    private final GetCommerceItemSEIService getCommerceItemSEIService;
    private final GetNewOrderSEIService getNewOrderSEIService;
    private final GetOrdersByStateSEIService getOrdersByStateSEIService;
    private final GetOrderSEIService getOrderSEIService;
    private final GetOrdersSEIService getOrdersSEIService;
    private final GetProblemOrdersByApplicationSEIService getProblemOrdersByApplicationSEIService;
    private final GetProblemOrdersByApplicationWithDateRangeSEIService getProblemOrdersByApplicationWithDateRangeSEIService;
    private final GetPurchasedProductsByApplicationSEIService getPurchasedProductsByApplicationSEIService;
    private final GetPurchasedProductsByApplicationWithDateRangeSEIService getPurchasedProductsByApplicationWithDateRangeSEIService;
    private final GetShippingOptionsSEIService getShippingOptionsSEIService;
    private final IsExistingOrderSEIService isExistingOrderSEIService;
    private final IsExistingOrderItemSEIService isExistingOrderItemSEIService;
    private final IsOrderItemOnOrderSEIService isOrderItemOnOrderSEIService;
    private final IsOrdersPaymentSEIService isOrdersPaymentSEIService;
    private final IsValidPromotionCodeSEIService isValidPromotionCodeSEIService;
    private final LwSubmitOrderSEIService lwSubmitOrderSEIService;
    private final OverridePriceSEIService overridePriceSEIService;
    private final RemoveAllItemsFromOrderSEIService removeAllItemsFromOrderSEIService;
    private final RemoveCommerceItemSEIService removeCommerceItemSEIService;
    private final UpdateCommerceItemQuantitySEIService updateCommerceItemQuantitySEIService;

    /**
     * Takes every client explicitly, in the same order as the fields. No argument is checked for
     * null, so a missing client shows up only as a NullPointerException inside the first method
     * that uses it, where the catch block converts it like any remote failure.
     */
    public OrderServiceImpl(final AddAccountPaymentToOrderSEIService addAccountPaymentToOrderSEIService,
            final AddCreditCardPaymentToOrderSEIService addCreditCardPaymentToOrderSEIService,
            final AddItemToOrderSEIService addItemToOrderSEIService,
            final AddItemToOrderWithPriceOverrideSEIService addItemToOrderWithPriceOverrideSEIService,
            final AddPromotionalCodeSEIService addPromotionalCodeSEIService,
            final AddShippingDetailsToOrderSEIService addShippingDetailsToOrderSEIService,
            final AssociateUserToOrderSEIService associateUserToOrderSEIService,
            final AuthorizeCreditCardSEIService authorizeCreditCardSEIService,
            final CalculateShippingSEIService calculateShippingSEIService,
            final CalculateTaxSEIService calculateTaxSEIService,
            final ContainsShippableProductSEIService containsShippableProductSEIService,
            final ContainsValidPaymentInformationSEIService containsValidPaymentInformationSEIService,
            final ContainsValidShippingInformationSEIService containsValidShippingInformationSEIService,
            final GetActiveOrderSEIService getActiveOrderSEIService,
            final GetCommerceItemSEIService getCommerceItemSEIService,
            final GetNewOrderSEIService getNewOrderSEIService,
            final GetOrdersByStateSEIService getOrdersByStateSEIService,
            final GetOrderSEIService getOrderSEIService,
            final GetOrdersSEIService getOrdersSEIService,
            final GetProblemOrdersByApplicationSEIService getProblemOrdersByApplicationSEIService,
            final GetProblemOrdersByApplicationWithDateRangeSEIService getProblemOrdersByApplicationWithDateRangeSEIService,
            final GetPurchasedProductsByApplicationSEIService getPurchasedProductsByApplicationSEIService,
            final GetPurchasedProductsByApplicationWithDateRangeSEIService getPurchasedProductsByApplicationWithDateRangeSEIService,
            final GetShippingOptionsSEIService getShippingOptionsSEIService,
            final IsExistingOrderSEIService isExistingOrderSEIService,
            final IsExistingOrderItemSEIService isExistingOrderItemSEIService,
            final IsOrderItemOnOrderSEIService isOrderItemOnOrderSEIService,
            final IsOrdersPaymentSEIService isOrdersPaymentSEIService,
            final IsValidPromotionCodeSEIService isValidPromotionCodeSEIService,
            final LwSubmitOrderSEIService lwSubmitOrderSEIService,
            final OverridePriceSEIService overridePriceSEIService,
            final RemoveAllItemsFromOrderSEIService removeAllItemsFromOrderSEIService,
            final RemoveCommerceItemSEIService removeCommerceItemSEIService,
            final UpdateCommerceItemQuantitySEIService updateCommerceItemQuantitySEIService) {
        // The log field is inherited from AbstractService; setting it here names this class as the
        // logger, so entries written through it, such as the one in addOrderItem, carry this
        // class's name.
        log = Logger.getLogger(OrderServiceImpl.class);

        this.addAccountPaymentToOrderSEIService = addAccountPaymentToOrderSEIService;
        this.addCreditCardPaymentToOrderSEIService = addCreditCardPaymentToOrderSEIService;
        this.addItemToOrderSEIService = addItemToOrderSEIService;
        this.addItemToOrderWithPriceOverrideSEIService = addItemToOrderWithPriceOverrideSEIService;
        this.addPromotionalCodeSEIService = addPromotionalCodeSEIService;
        this.addShippingDetailsToOrderSEIService = addShippingDetailsToOrderSEIService;
        this.associateUserToOrderSEIService = associateUserToOrderSEIService;
        this.authorizeCreditCardSEIService = authorizeCreditCardSEIService;
        this.calculateShippingSEIService = calculateShippingSEIService;
        this.calculateTaxSEIService = calculateTaxSEIService;
        this.containsShippableProductSEIService = containsShippableProductSEIService;
        this.containsValidPaymentInformationSEIService = containsValidPaymentInformationSEIService;
        this.containsValidShippingInformationSEIService = containsValidShippingInformationSEIService;
        this.getActiveOrderSEIService = getActiveOrderSEIService;
        this.getCommerceItemSEIService = getCommerceItemSEIService;
        this.getNewOrderSEIService = getNewOrderSEIService;
        this.getOrdersByStateSEIService = getOrdersByStateSEIService;
        this.getOrderSEIService = getOrderSEIService;
        this.getOrdersSEIService = getOrdersSEIService;
        this.getProblemOrdersByApplicationSEIService = getProblemOrdersByApplicationSEIService;
        this.getProblemOrdersByApplicationWithDateRangeSEIService = getProblemOrdersByApplicationWithDateRangeSEIService;
        this.getPurchasedProductsByApplicationSEIService = getPurchasedProductsByApplicationSEIService;
        this.getPurchasedProductsByApplicationWithDateRangeSEIService = getPurchasedProductsByApplicationWithDateRangeSEIService;
        this.getShippingOptionsSEIService = getShippingOptionsSEIService;
        this.isExistingOrderSEIService = isExistingOrderSEIService;
        this.isExistingOrderItemSEIService = isExistingOrderItemSEIService;
        this.isOrderItemOnOrderSEIService = isOrderItemOnOrderSEIService;
        this.isOrdersPaymentSEIService = isOrdersPaymentSEIService;
        this.isValidPromotionCodeSEIService = isValidPromotionCodeSEIService;
        this.lwSubmitOrderSEIService = lwSubmitOrderSEIService;
        this.overridePriceSEIService = overridePriceSEIService;
        this.removeAllItemsFromOrderSEIService = removeAllItemsFromOrderSEIService;
        this.removeCommerceItemSEIService = removeCommerceItemSEIService;
        this.updateCommerceItemQuantitySEIService = updateCommerceItemQuantitySEIService;
    }

    /**
     * Both arguments are checked before any remote work, and these ServiceExceptions are thrown
     * outside the try, so they never reach logServiceExeception. The card is sent as the XML text
     * built by CreditCardXmlRepresentation, and the error message includes the order id so a
     * failure can be tied to its order.
     */
    @Override
	public void addCreditCardPayment(final String orderId, final CreditCard card) throws ServiceException {
        if (orderId == null) {
            throw new ServiceException("Must have an order Id.");
        }

        if (card == null) {
            throw new ServiceException("Must have a Credit Card object.");
        }

        try {
            addCreditCardPaymentToOrderSEIService.getAddCreditCardPaymentToOrderSEIPort().addCreditCardPaymentToOrder(
                    orderId, new CreditCardXmlRepresentation(card).getText());
        } catch (final Exception e) {
            throw logServiceExeception(e, "Error adding Credit Card Payment to Order: "+orderId);
        }
    }

    /**
     * Same null guards as the credit card variant; the organization id is passed unchanged to the
     * account-payment port together with the order id.
     */
    @Override
	public void addOrganizationPayment(final String orderId, final String organizationId) throws ServiceException {
        if (orderId == null) {
            throw new ServiceException("Must have an order Id.");
        }

        if (organizationId == null) {
            throw new ServiceException("Must have an Organization Id.");
        }

        try {
            addAccountPaymentToOrderSEIService.getAddAccountPaymentToOrderSEIPort().addAccountPaymentToOrder(orderId, organizationId);
        } catch (final Exception e) {
            throw logServiceExeception(e, "Error adding Organization Payment to Order: "+orderId);
        }
    }

    /**
     * Convenience overload that passes a null price, which makes the three-argument version use
     * the plain add port instead of the price-override port.
     */
    @Override
	public void addOrderItem(final String orderId, final OrderItem item) throws ServiceException, ClientException {
        addOrderItem(orderId, item, null);
    }

    /**
     * Adds one product line to an order. The item must not be null, and its Item must carry a sku
     * collection with exactly one entry; that sku's id is sent with the product id, the item's
     * application code and its quantity. For example, skus {A} with a null price calls
     * addItemToOrder with sku A, while skus {A, B} fails with "No item or sku information." before
     * any remote call.
     */
    @Override
	public void addOrderItem(final String orderId, final OrderItem item, final Double price) throws ServiceException, ClientException {
        if (item == null) {
            throw new ServiceException("Must have an order Item.");
        }

        final Item product = item.getItem();

        // The three checks short-circuit left to right, so a null product or a null sku collection
        // is never dereferenced; zero skus and several skus both fall to the else branch, since
        // the code has no rule for choosing among several.
        if ((product != null) && (product.getSkus() != null) && (product.getSkus().size() == 1)) {
            try {
                // Only null selects the plain port; because the price is a boxed Double, an
                // override of 0.0 still goes to the override port.
                if (price == null) {
                    addItemToOrderSEIService.getAddItemToOrderSEIPort().addItemToOrder(item.getApplicationCode(), orderId,
                            product.getId(), product.getSkus().iterator().next().getId(), item.getQuantity());
                } else {
                    addItemToOrderWithPriceOverrideSEIService.getAddItemToOrderWithPriceOverrideSEIPort().addItemToOrderWithPriceOverride(
                            item.getApplicationCode(), orderId, product.getId(),
                            product.getSkus().iterator().next().getId(),
                            item.getQuantity(), price);
                }
            } catch (final Exception e) {
                // This method logs and classifies the failure itself instead of using
                // logServiceExeception. A RepositoryException becomes a ClientException that wraps
                // it, and anything else, including runtime exceptions raised inside the try,
                // becomes a ServiceException with the cause attached.
                final String errorMessage = "Error adding item to Order.";
                log.error(errorMessage, e);
                if (e instanceof RepositoryException){
                    throw new ClientException(e);
                } else{
                    throw new ServiceException(errorMessage, e);
                }
            }

        } else {
            // Reached for a null product, a null sku collection, or one whose size is not exactly
            // 1. It is thrown outside the try, so it is neither logged here nor turned into a
            // ClientException.
            throw new ServiceException("No item or sku information.");
        }
    }

    /**
     * Neither value is checked here; both go to the port as given, so a missing order or code is
     * reported only by the remote side, through the catch block. The code is not validated first;
     * isValidPromotionCode is a separate call a caller can make beforehand.
     */
    @Override
	public void addPromotionalCode(final String orderId, final String promotionalCode) throws ServiceException {
        try {
        	addPromotionalCodeSEIService.getAddPromotionalCodeSEIPort().addPromotionalCode(orderId,promotionalCode);
        } catch (final Exception e) {
            throw logServiceExeception(e, "Error adding promotional code to Order.");
        }
	}

    /**
     * The user id comes first and the order id second, and the port receives them in that same
     * order.
     */
    @Override
	public void associateUserToOrder(final String userId, final String orderId) throws ServiceException {
        try {
            associateUserToOrderSEIService.getAssociateUserToOrderSEIPort().associateUserToOrder(userId, orderId);
        } catch (final Exception e) {
            throw logServiceExeception(e, "Error associating User to Order.");
        }
    }

    /**
     * The port's answer is returned directly. A remote failure never yields false, because it
     * always ends in the thrown exception, so callers can treat false as a real answer; the two
     * checks below behave the same way.
     */
    @Override
	public boolean containsShippableProduct(String orderId) throws ServiceException {
        try {
            return containsShippableProductSEIService.getContainsShippableProductSEIPort().containsShippableProduct(orderId);
        } catch (final Exception e) {
            throw logServiceExeception(e, "Error Checking for Shippable Product.");
        }
    }

    /**
     * Returns the remote answer for the order's payment data unchanged; errors are thrown, never
     * reported as false.
     */
    @Override
	public boolean containsValidPaymentInformation(String orderId) throws ServiceException {
        try {
            return containsValidPaymentInformationSEIService.getContainsValidPaymentInformationSEIPort().containsValidPaymentInformation(orderId);
        } catch (final Exception e) {
            throw logServiceExeception(e, "Error Checking valid billing information.");
        }
    }

    /**
     * Returns the remote answer for the order's shipping data unchanged; errors are thrown, never
     * reported as false.
     */
    @Override
	public boolean containsValidShippingInformation(String orderId) throws ServiceException {
        try {
            return containsValidShippingInformationSEIService.getContainsValidShippingInformationSEIPort().containsValidShippingInformation(orderId);
        } catch (final Exception e) {
            throw logServiceExeception(e, "Error Checking valid shipping information.");
        }
    }

	/**
	 * Shared by findActiveOrder, findOrderById and newOrder to parse the remote XML into an Order.
	 * Null or empty input returns null without parsing, so an empty reply reaches callers as null.
	 * Any other text is wrapped in a restlet StringRepresentation and parsed by
	 * OrderXmlRepresentation, and its JDOM, IO and date-parse exceptions propagate to the caller
	 * unchanged.
	 */
	public Order convertXmlToOrder(final String orderDetails) throws JDOMException, IOException, ParseException{
		if (orderDetails != null && !orderDetails.equals("")) {
			return new OrderXmlRepresentation(new StringRepresentation(orderDetails)).getOrder();
		} else {
			return null;
		}
	}

    /**
     * Looks up a user's active order. An empty reply gives null rather than an exception, so
     * callers must check for null; malformed XML is caught together with remote failures and
     * converted the same way.
     */
    @Override
	public Order findActiveOrder(final String userId) throws ServiceException {
        try {
            return convertXmlToOrder(getActiveOrderSEIService.getGetActiveOrderSEIPort().getActiveOrder(userId));
        } catch (final Exception e) {
            throw logServiceExeception(e, "Error finding Order.");
        }
    }

    /**
     * Same rules as findActiveOrder: null for an empty reply, and one thrown exception for both
     * remote and parse failures.
     */
    @Override
	public Order findOrderById(final String orderId) throws ServiceException {
        try {
            return convertXmlToOrder(getOrderSEIService.getGetOrderSEIPort().getOrder(orderId));
        } catch (final Exception e) {
            throw logServiceExeception(e, "Error finding Order.");
        }
    }

    /**
     * Parses a single commerce item inline, using the same rule as convertXmlToOrder: a null or
     * empty reply returns null, and any other text goes to OrderItemXmlRepresentation.
     */
    @Override
	public OrderItem findOrderItemById(final String orderItemId) throws ServiceException {
        try {
            final String orderItemXml = getCommerceItemSEIService.getGetCommerceItemSEIPort().getCommerceItem(orderItemId);

            if ((orderItemXml != null) && !orderItemXml.equals("")) {
                return new OrderItemXmlRepresentation(new StringRepresentation(orderItemXml)).getOrderItem();
            } else {
                return null;
            }
        } catch (final Exception e) {
            throw logServiceExeception(e, "Error finding Order.");
        }
    }

    /**
     * The port receives status.toString(), so changing what OrderState prints changes the value
     * sent. A null status throws NullPointerException at that call inside the try, so it is
     * reported through logServiceExeception like a remote error rather than escaping unchecked.
     */
    @Override
	public List<Order> getOrdersByState(final String userId, final OrderState status) throws ServiceException {
        try {
            return convertXmlToOrderList(getOrdersByStateSEIService.getGetOrdersByStateSEIPort().getOrdersByState(userId,
                    status.toString()));
        } catch (final Exception e) {
            throw logServiceExeception(e, "Error finding Orders by status.");
        }
    }

    /**
     * Returns null, not an empty list, when the remote side replies with null or an empty string;
     * see convertXmlToOrderList.
     */
    @Override
	public List<Order> getOrders(final String userId) throws ServiceException {
        try {
            return convertXmlToOrderList(getOrdersSEIService.getGetOrdersSEIPort().getOrders(userId));
        } catch (final Exception e) {
            throw logServiceExeception(e, "Error finding Orders for user.");
        }
    }

    /**
     * Overload without a date range; the application code goes to the port as given and the reply
     * is converted by convertXmlToOrderList.
     */
    @Override
	public List<Order> getProblemOrdersByApplication(String applicationCode) throws ServiceException {
        try {
        	return convertXmlToOrderList(getProblemOrdersByApplicationSEIService.getGetProblemOrdersByApplicationSEIPort().getProblemOrdersByApplication(applicationCode));
        } catch (final Exception e) {
            throw logServiceExeception(e, "Error finding Orders by status.");
        }
    }

    /**
     * The port takes calendars, so both Date values are copied into GregorianCalendar objects in
     * the JVM default time zone before the call. A null date makes setTime throw
     * NullPointerException inside the try, so it surfaces through logServiceExeception. Nothing
     * here checks that the start comes before the end.
     */
    @Override
	public List<Order> getProblemOrdersByApplication(String applicationCode, Date startDate, Date endDate) throws ServiceException {
        try {
        	GetProblemOrdersByApplicationWithDateRangeSEI port = getProblemOrdersByApplicationWithDateRangeSEIService.getGetProblemOrdersByApplicationWithDateRangeSEIPort();
        	GregorianCalendar startC = new GregorianCalendar();
        	startC.setTime(startDate);
        	GregorianCalendar endC = new GregorianCalendar();
        	endC.setTime(endDate);
        	return convertXmlToOrderList(port.getProblemOrdersByApplicationWithDateRange(applicationCode, startC, endC));
        } catch (final Exception e) {
            throw logServiceExeception(e, "Error finding Orders by status.");
        }
    }

    /**
     * Parses the remote XML into a list of Item with ItemListXmlRepresentation; a null or empty
     * reply gives null rather than an empty list.
     */
    @Override
	public List<Item> getPurchasedProductsByApplication(final String applicationCode, final String userId) throws ServiceException {
        try {
            final String itemsXml = getPurchasedProductsByApplicationSEIService.getGetPurchasedProductsByApplicationSEIPort()
                    .getPurchasedProductsByApplication(applicationCode, userId);

            if ((itemsXml != null) && !itemsXml.equals("")) {
                return new ItemListXmlRepresentation(new StringRepresentation(itemsXml)).getItems();
            } else {
                return null;
            }
        } catch (final Exception e) {
            throw logServiceExeception(e, "Error retrieving purchased products by application.");
        }
    }

    /**
     * Converts the dates to GregorianCalendar values in the same way as the problem-orders
     * date-range query, with the same NullPointerException path for a null date. The reply follows
     * the same null-or-empty-to-null rule as the two-argument version.
     */
    @Override
	public List<Item> getPurchasedProductsByApplication(final String applicationCode, final String userId,
            final Date minOrderDate, final Date orderEndDate) throws ServiceException {
        try {
        	GetPurchasedProductsByApplicationWithDateRangeSEI port = getPurchasedProductsByApplicationWithDateRangeSEIService.getGetPurchasedProductsByApplicationWithDateRangeSEIPort();
        	GregorianCalendar startC = new GregorianCalendar();
        	startC.setTime(minOrderDate);
        	GregorianCalendar endC = new GregorianCalendar();
        	endC.setTime(orderEndDate);

        	final String itemsXml = port.getPurchasedProductsByApplicationWithDateRange(applicationCode, userId,
        					startC, endC);

            if ((itemsXml != null) && !itemsXml.equals("")) {
                return new ItemListXmlRepresentation(new StringRepresentation(itemsXml)).getItems();
            } else {
                return null;
            }
        } catch (final Exception e) {
            throw logServiceExeception(e, "Error retrieving purchased products by application and date range.");
        }
    }
    /**
     * Parses the options with ShippingOptionListXmlRepresentation. Null is returned for an empty
     * reply, so the result alone cannot tell an order with no options from an empty answer.
     */
    @Override
	public List<ShippingOption> getShippingOptions(final String orderId) throws ServiceException {
        try {
            final String shippingOptionsXml = getShippingOptionsSEIService.getGetShippingOptionsSEIPort().getShippingOptions(orderId);

            if ((shippingOptionsXml != null) && !shippingOptionsXml.equals("")) {
                return new ShippingOptionListXmlRepresentation(new StringRepresentation(shippingOptionsXml)).getItems();
            } else {
                return null;
            }
        } catch (final Exception e) {
            throw logServiceExeception(e, "Error retrieving shipping options.");
        }
    }

    /**
     * Boolean check passed straight through; errors are thrown, never turned into false.
     */
    @Override
	public boolean isExistingOrder(final String orderId) throws ServiceException {
        try {
            return isExistingOrderSEIService.getIsExistingOrderSEIPort().isExistingOrder(orderId);
        } catch (final Exception e) {
            throw logServiceExeception(e, "Error checking Order existence.");
        }
    }

    /**
     * Checks only the item id, whereas isOrderItemOnOrder also takes an order id.
     */
    @Override
	public boolean isExistingOrderItem(final String orderItemId) throws ServiceException {
        try {
            return isExistingOrderItemSEIService.getIsExistingOrderItemSEIPort().isExistingOrderItem(orderItemId);
        } catch (final Exception e) {
            throw logServiceExeception(e, "Error checking OrderItem existence.");
        }
    }

    /**
     * Both ids go to the port in the order given, order id first; an exception rather than false
     * signals failure.
     */
    @Override
	public boolean isOrderItemOnOrder(final String orderId, final String orderItemId) throws ServiceException {
        try {
            return isOrderItemOnOrderSEIService.getIsOrderItemOnOrderSEIPort().isOrderItemOnOrder(orderId, orderItemId);
        } catch (final Exception e) {
            throw logServiceExeception(e, "Error checking OrderItem existence on Order.");
        }
    }

    /**
     * Takes one order id and one payment id, passed in that order, and returns the port's answer
     * unchanged.
     */
    @Override
	public boolean isOrdersPayment(final String orderId, final String paymentId) throws ServiceException {
        try {
            return isOrdersPaymentSEIService.getIsOrdersPaymentSEIPort().isOrdersPayment(orderId, paymentId);
        } catch (final Exception e) {
            throw logServiceExeception(e, "Error checking Payment existence in Order.");
        }
    }

    /**
     * Checks a code on its own, with no order id, so the answer cannot depend on a particular
     * order; addPromotionalCode is the call that applies a code to an order.
     */
    @Override
    public boolean isValidPromotionCode(String promotionalCode) throws ServiceException{
    	try {
			return isValidPromotionCodeSEIService.getIsValidPromotionCodeSEIPort().isValidPromotionCode(promotionalCode);
		} catch (Exception e) {
			throw logServiceExeception(e, "Error checking Promotional Code.");
		}
    }

    /**
     * Requests a new order from the remote side and parses it with convertXmlToOrder; as with the
     * other Order lookups, an empty reply gives null rather than an error.
     */
    @Override
	public Order newOrder() throws ServiceException {
        try {
            return convertXmlToOrder(getNewOrderSEIService.getGetNewOrderSEIPort().getNewOrder());
        } catch (final Exception e) {
            throw logServiceExeception(e, "Error checking Order existence.");
        }
    }

    /**
     * The port receives the commerce item id first and the order id second, the reverse of this
     * method's parameters; keep that order when editing the call. The primitive double means a
     * price is always sent, so there is no null-means-no-override case as in addOrderItem.
     */
    @Override
	public void overridePrice(final String orderId, final String commerceItemId, final double price) throws ServiceException {
        try {
        	overridePriceSEIService.getOverridePriceSEIPort().overridePrice(commerceItemId, orderId, price);
        } catch (final Exception e) {
            throw logServiceExeception(e, "Error overriding the price.");
        }
    }

    /**
     * Removes every item of the order in one remote call, instead of one removeOrderItem call per
     * item.
     */
    @Override
	public void removeAllOrderItems(String orderId) throws ServiceException{
    	try {
			removeAllItemsFromOrderSEIService.getRemoveAllItemsFromOrderSEIPort().removeAllItemsFromOrder(orderId);
		} catch (Exception e) {
			throw logServiceExeception(e, "Error removing all items from the order.");
		}
    }

    /**
     * Removes one item by id; both ids go to the port in the same order as this method's
     * parameters.
     */
    @Override
	public void removeOrderItem(final String orderId, final String orderItemId) throws ServiceException {
        try {
            removeCommerceItemSEIService.getRemoveCommerceItemSEIPort().removeCommerceItem(orderId, orderItemId);
        } catch (final Exception e) {
            throw logServiceExeception(e, "Error removing item from Order.");
        }
    }

    /**
     * Shipping data reaches the remote side only through addShippingDetails.
     */
    @Override
	public void setShippingAddress(final String orderId, final Address shipTo) throws ServiceException {
       // Does nothing.
    }

    /**
     * Only the item's id and quantity are sent; the other fields of the OrderItem are not read. A
     * null orderItem fails with NullPointerException inside the try and is converted like a remote
     * error.
     */
    @Override
    public void updateOrderItem( final String orderId, final OrderItem orderItem) throws ServiceException {
    	try {
    		updateCommerceItemQuantitySEIService.getUpdateCommerceItemQuantitySEIPort().updateCommerceItemQuantity(orderId,
    				orderItem.getId(), orderItem.getQuantity());
    	} catch (Exception e) {
    		throw logServiceExeception(e, "Error updating the quantity of the order.");
        }
    }

    /**
     * Sends the order id, the card id and the cvv2 to the remote side and parses the XML reply
     * into a CCAuthMessage through CreditCardAuthorizationXmlRepresentation. Unlike the lookups,
     * the reply gets no null-or-empty check, so it is always handed to the parser, and a parse
     * failure ends in the catch block.
     */
    @Override
	public CCAuthMessage authorize(final String orderId, final String creditCardId, final String cvv2) throws ServiceException {
        try {
        	// The cvv2 is passed to the remote side as the string given, with no parsing or
        	// check here.
        	final String authResponse = authorizeCreditCardSEIService.getAuthorizeCreditCardSEIPort().authorizeCreditCard(orderId,creditCardId,cvv2);
            return new CreditCardAuthorizationXmlRepresentation(new StringRepresentation(authResponse)).getAuthorizationMessage();
        } catch (final Exception e) {
            throw logServiceExeception(e, "Error authorizing the credit card.");
        }
    }

    /**
     * Sends only the order id. Nothing here checks shipping, payment or authorization first;
     * containsValidShippingInformation, containsValidPaymentInformation and authorize are separate
     * methods a caller runs beforehand when it needs them.
     */
    @Override
	public void submitOrder(final String orderId) throws ServiceException {
        try {
        	lwSubmitOrderSEIService.getLwSubmitOrderSEIPort().lwSubmitOrder(orderId);
        } catch (Exception e) {
        	throw logServiceExeception(e, "Error updating the quantity of the order.");
        }
    }

    /**
     * The Address is turned into XML text by AddressXmlRepresentation and sent with the order id.
     * Neither argument is checked here, and a failure while building the XML also ends in the
     * catch block.
     */
    @Override
	public void addShippingDetails(final String orderId, final Address shippingDetails) throws ServiceException{
    	try {
    		addShippingDetailsToOrderSEIService.getAddShippingDetailsToOrderSEIPort().addShippingDetailsToOrder(orderId,new AddressXmlRepresentation(shippingDetails).getText());
    	} catch(Exception e){
    		throw logServiceExeception(e,"Error submitting shipping details.");
    	}
    }

    /**
     * Starts the remote shipping calculation and returns nothing; any effect on the order is seen
     * only through a later call such as findOrderById.
     */
    @Override
	public void calculateShipping(final String orderId) throws ServiceException {
        try {
        	calculateShippingSEIService.getCalculateShippingSEIPort().calculateShipping(orderId);
        } catch (Exception e) {
        	throw logServiceExeception(e, "Error calculating the order's shipping.");
        }
    }

    /**
     * Same shape as calculateShipping; the two are independent calls and neither invokes the
     * other, so a caller that wants both must run each one.
     */
    @Override
	public void calculateTax(final String orderId) throws ServiceException {
        try {
        	calculateTaxSEIService.getCalculateTaxSEIPort().calculateTax(orderId);
        } catch (final Exception e) {
            throw logServiceExeception(e, "Error calculating the order's Tax.");
        }
    }

    /**
     * Shared by the four Order-list queries. Null or empty XML returns null, not an empty list, so
     * callers must null-check; any other text is parsed by OrderListXmlRepresentation. It declares
     * Exception because each caller invokes it inside a try that catches Exception.
     */
    private List<Order> convertXmlToOrderList(final String orderListXml) throws Exception {
        if ((orderListXml != null) && !orderListXml.equals("")) {
            return new OrderListXmlRepresentation(new StringRepresentation(orderListXml)).getItems();
        } else {
            return null;
        }
    }
}
