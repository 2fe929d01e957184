/*
 * Rejects requests whose orderItemId attribute does not name an existing order item, checked
 * through OrderService.isExistingOrderItem. A ServiceException is wrapped in a ServerException,
 * and a false answer becomes a NotFoundException. It does not check which order the item belongs
 * to.
 */
package com.ixnonia.ws.commons.resource.predicate;

import com.ixnonia.ws.commons.resource.exception.ClientException;
import com.ixnonia.ws.commons.resource.exception.NotFoundException;
import com.ixnonia.ws.commons.resource.exception.ServerException;
import com.ixnonia.ws.commons.service.OrderService;
import com.ixnonia.ws.commons.service.exception.ServiceException;

import org.restlet.data.Request;

public class OrderItemPredicate implements ResourcePredicate {

    private OrderService orderService;

    public OrderItemPredicate(OrderService orderService) {
        this.orderService = orderService;
    }

    @Override
    public void evaluate(Request request) throws ClientException, NotFoundException, ServerException {
        // The cast means a non-String attribute value fails with ClassCastException rather than a
        // declared exception.
        String orderItemId = (String) request.getAttributes().get("orderItemId");
        boolean isExistingOrderItem = false;
        try {
            isExistingOrderItem = orderService.isExistingOrderItem(orderItemId);
        } catch (ServiceException ex) {
            throw new ServerException(ex);
        }
        if (!isExistingOrderItem) {
            throw new NotFoundException("No order item found for orderItemId " + orderItemId);
        }
    }
}
