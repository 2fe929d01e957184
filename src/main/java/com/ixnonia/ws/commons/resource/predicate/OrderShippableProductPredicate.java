/*
 * Requires the order named by the orderId attribute to contain a shippable product, as reported by
 * OrderService.containsShippableProduct. Service failures become a ServerException with the
 * original cause kept.
 */
package com.ixnonia.ws.commons.resource.predicate;

import com.ixnonia.ws.commons.resource.exception.ClientException;
import com.ixnonia.ws.commons.resource.exception.NotFoundException;
import com.ixnonia.ws.commons.resource.exception.ServerException;
import com.ixnonia.ws.commons.service.OrderService;
import com.ixnonia.ws.commons.service.exception.ServiceException;

import org.restlet.data.Request;

public class OrderShippableProductPredicate implements ResourcePredicate {

    private OrderService orderService;

    public OrderShippableProductPredicate(OrderService orderService) {
        this.orderService = orderService;
    }

    @Override
    public void evaluate(Request request) throws ClientException, NotFoundException, ServerException {
        String orderId = (String) request.getAttributes().get("orderId");
        boolean containsShippableProduct = false;
        try {
            containsShippableProduct = orderService.containsShippableProduct(orderId);
        } catch (ServiceException ex) {
            throw new ServerException(ex);
        }
        if (!containsShippableProduct) {
            // A false answer is treated as a client error, not NotFoundException. The message
            // matches OrderValidShippingPredicate's text, so the message alone does not tell the
            // two checks apart.
            throw new ClientException("Invalid shipping information for orderId " + orderId);
        }
    }
}
