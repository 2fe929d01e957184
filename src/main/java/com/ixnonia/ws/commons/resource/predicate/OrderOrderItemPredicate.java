/*
 * Checks that the order item in the request's orderItemId attribute belongs to the order in its
 * orderId attribute, using OrderService.isOrderItemOnOrder. A ServiceException is wrapped as a
 * ServerException. A false answer becomes a NotFoundException.
 */
package com.ixnonia.ws.commons.resource.predicate;

import com.ixnonia.ws.commons.resource.exception.ClientException;
import com.ixnonia.ws.commons.resource.exception.NotFoundException;
import com.ixnonia.ws.commons.resource.exception.ServerException;
import com.ixnonia.ws.commons.service.OrderService;
import com.ixnonia.ws.commons.service.exception.ServiceException;

import org.restlet.data.Request;

public class OrderOrderItemPredicate implements ResourcePredicate {

    private OrderService orderService;

    public OrderOrderItemPredicate(OrderService orderService) {
        this.orderService = orderService;
    }

    @Override
    public void evaluate(Request request) throws ClientException, NotFoundException, ServerException {
        String orderId = (String) request.getAttributes().get("orderId");
        String orderItemId = (String) request.getAttributes().get("orderItemId");
        boolean isOrderItemOnOrder = false;
        try {
            isOrderItemOnOrder = orderService.isOrderItemOnOrder(orderId, orderItemId);
        } catch (ServiceException ex) {
            throw new ServerException(ex);
        }
        if (!isOrderItemOnOrder) {
            // Both ids go into the message because a false answer does not say which of the two
            // failed to match.
            throw new NotFoundException("No order item found for orderId " + orderId + " and orderItemId " + orderItemId);
        }
    }
}
