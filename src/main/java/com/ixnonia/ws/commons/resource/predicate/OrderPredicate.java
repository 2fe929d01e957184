/*
 * Checks that the order named by the orderId attribute exists, using OrderService.isExistingOrder.
 * Service failures surface as a ServerException with the ServiceException as cause. A false answer
 * becomes a NotFoundException naming the id. A true answer lets evaluate return without touching
 * the request.
 */
package com.ixnonia.ws.commons.resource.predicate;

import com.ixnonia.ws.commons.resource.exception.ClientException;
import com.ixnonia.ws.commons.resource.exception.NotFoundException;
import com.ixnonia.ws.commons.resource.exception.ServerException;
import com.ixnonia.ws.commons.service.OrderService;
import com.ixnonia.ws.commons.service.exception.ServiceException;

import org.restlet.data.Request;

public class OrderPredicate implements ResourcePredicate {

    private OrderService orderService;

    public OrderPredicate(OrderService orderService) {
        this.orderService = orderService;
    }

    @Override
    public void evaluate(Request request) throws ClientException, NotFoundException, ServerException {
        String orderId = (String) request.getAttributes().get("orderId");
        boolean isExistingOrder = false;
        try {
            isExistingOrder = orderService.isExistingOrder(orderId);
        } catch (ServiceException ex) {
            throw new ServerException(ex);
        }
        if (!isExistingOrder) {
            throw new NotFoundException("No order found for orderId " + orderId);
        }
    }
}
