/*
 * Requires the order named by the orderId attribute to hold valid shipping information, as judged
 * by OrderService.containsValidShippingInformation. Service failures become a ServerException that
 * keeps the cause.
 */
package com.ixnonia.ws.commons.resource.predicate;

import com.ixnonia.ws.commons.resource.exception.ClientException;
import com.ixnonia.ws.commons.resource.exception.NotFoundException;
import com.ixnonia.ws.commons.resource.exception.ServerException;
import com.ixnonia.ws.commons.service.OrderService;
import com.ixnonia.ws.commons.service.exception.ServiceException;

import org.restlet.data.Request;

public class OrderValidShippingPredicate implements ResourcePredicate {

    private OrderService orderService;

    public OrderValidShippingPredicate(OrderService orderService) {
        this.orderService = orderService;
    }

    @Override
    public void evaluate(Request request) throws ClientException, NotFoundException, ServerException {
        String orderId = (String) request.getAttributes().get("orderId");
        boolean containsValidShippingInformation = false;
        try {
            containsValidShippingInformation = orderService.containsValidShippingInformation(orderId);
        } catch (ServiceException ex) {
            throw new ServerException(ex);
        }
        if (!containsValidShippingInformation) {
            // A false answer is a ClientException, not NotFoundException. The message text is the
            // same one OrderShippableProductPredicate uses, so it does not identify which check
            // rejected the order.
            throw new ClientException("Invalid shipping information for orderId " + orderId);
        }
    }
}
