/*
 * Validates the request's promotionalCode attribute through OrderService.isValidPromotionCode,
 * turning service failures into a ServerException and a false answer into a ClientException.
 */
package com.ixnonia.ws.commons.resource.predicate;

import com.ixnonia.ws.commons.resource.exception.ClientException;
import com.ixnonia.ws.commons.resource.exception.NotFoundException;
import com.ixnonia.ws.commons.resource.exception.ServerException;
import com.ixnonia.ws.commons.service.OrderService;
import com.ixnonia.ws.commons.service.exception.ServiceException;

import org.restlet.data.Request;

public class OrderValidPromotionalCodePredicate implements ResourcePredicate {

    private OrderService orderService;

    public OrderValidPromotionalCodePredicate(OrderService orderService) {
        this.orderService = orderService;
    }

    @Override
    public void evaluate(Request request) throws ClientException, NotFoundException, ServerException {
        // Only the code is read; no orderId is consulted, so validity is judged independently of
        // any particular order.
        String promotionalCode = (String) request.getAttributes().get("promotionalCode");
        boolean validPromotionCode = false;
        try {
            validPromotionCode = orderService.isValidPromotionCode(promotionalCode);
        } catch (ServiceException ex) {
            throw new ServerException(ex);
        }
        if (!validPromotionCode) {
            throw new ClientException("Invalid promotional code " + promotionalCode);
        }
    }
}
