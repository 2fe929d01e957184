/*
 * Handles GET only: it looks up the active order for the userId request attribute through
 * OrderService and returns it as an OrderXmlRepresentation. Every failure in the lookup or in
 * building the representation becomes a ServerException, which AbstractResource answers with 500.
 */
package com.ixnonia.ws.commons.resource;

import com.ixnonia.ws.commons.domain.Order;
import com.ixnonia.ws.commons.representation.OrderXmlRepresentation;
import com.ixnonia.ws.commons.resource.exception.ClientException;
import com.ixnonia.ws.commons.resource.exception.NotFoundException;
import com.ixnonia.ws.commons.resource.exception.ServerException;
import com.ixnonia.ws.commons.service.OrderService;
import com.ixnonia.ws.commons.service.exception.ServiceException;

import org.restlet.resource.Representation;

/**
 * Find the user's active order.
 */
public class ActiveOrderResource extends AbstractResource {

    private OrderService orderService;

    /**
     * Standard constructor.
     * 
     * @param orderService
     */
    public ActiveOrderResource(OrderService orderService) {
        // The flags are in delete, get, post, put order, so only GET is accepted.
        super(false, true, false, false);
        this.orderService = orderService;
    }

    /**
     * Get the representation.
     * 
     * @throws ClientException
     * @throws NotFoundException
     * @throws ServerException
     */
    @Override
    protected Representation getXmlRepresentation() throws ClientException, NotFoundException, ServerException {
        String userId = (String) getAttributeFromRequest("userId");

        try {
            Order activeOrder = orderService.findActiveOrder(userId);
            return new OrderXmlRepresentation(activeOrder);
        }
        catch (ServiceException e) {
            throw new ServerException(e);
        }
        catch (Exception e) {
            // Catching Exception also wraps runtime failures from the service or the
            // representation, so each one reaches the client as 500.
            throw new ServerException(e);
        }
    }

}
