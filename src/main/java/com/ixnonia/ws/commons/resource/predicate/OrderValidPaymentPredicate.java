/*
 * Requires the order named by the orderId attribute to hold valid payment information, as judged
 * by OrderService.containsValidPaymentInformation. Service failures are wrapped in a
 * ServerException.
 */
package com.ixnonia.ws.commons.resource.predicate;

import com.ixnonia.ws.commons.resource.exception.ClientException;
import com.ixnonia.ws.commons.resource.exception.NotFoundException;
import com.ixnonia.ws.commons.resource.exception.ServerException;
import com.ixnonia.ws.commons.service.OrderService;
import com.ixnonia.ws.commons.service.exception.ServiceException;

import org.restlet.data.Request;

public class OrderValidPaymentPredicate implements ResourcePredicate {

    private OrderService orderService;

    public OrderValidPaymentPredicate(OrderService orderService) {
        this.orderService = orderService;
    }

    @Override
    public void evaluate(Request request) throws ClientException, NotFoundException, ServerException {
        String orderId = (String) request.getAttributes().get("orderId");
        boolean containsValidPaymentInformation = false;
        try {
            containsValidPaymentInformation = orderService.containsValidPaymentInformation(orderId);
        } catch (ServiceException ex) {
            throw new ServerException(ex);
        }
        if (!containsValidPaymentInformation) {
            // A false answer is reported as ClientException rather than NotFoundException. Whether
            // the order exists is left to the service call and is not checked separately here.
            throw new ClientException("Invalid payment information for orderId " + orderId);
        }
    }
}
