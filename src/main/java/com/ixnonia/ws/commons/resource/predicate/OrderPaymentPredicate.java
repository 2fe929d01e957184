/*
 * Checks that the payment in the paymentId attribute belongs to the order in the orderId
 * attribute, using OrderService.isOrdersPayment. Service failures are rethrown as ServerException
 * with the ServiceException kept as the cause.
 */
package com.ixnonia.ws.commons.resource.predicate;

import com.ixnonia.ws.commons.resource.exception.ClientException;
import com.ixnonia.ws.commons.resource.exception.NotFoundException;
import com.ixnonia.ws.commons.resource.exception.ServerException;
import com.ixnonia.ws.commons.service.OrderService;
import com.ixnonia.ws.commons.service.exception.ServiceException;

import org.restlet.data.Request;

public class OrderPaymentPredicate implements ResourcePredicate {

    private OrderService orderService;

    public OrderPaymentPredicate(OrderService orderService) {
        this.orderService = orderService;
    }

    @Override
    public void evaluate(Request request) throws ClientException, NotFoundException, ServerException {
        String orderId = (String) request.getAttributes().get("orderId");
        String paymentId = (String) request.getAttributes().get("paymentId");
        boolean isOrdersPayment = false;
        try {
            isOrdersPayment = orderService.isOrdersPayment(orderId, paymentId);
        } catch (ServiceException ex) {
            throw new ServerException(ex);
        }
        if (!isOrdersPayment) {
            // The message names only orderId; paymentId is not included even though a false answer
            // concerns the pair.
            throw new NotFoundException("No order found for orderId " + orderId);
        }
    }
}
