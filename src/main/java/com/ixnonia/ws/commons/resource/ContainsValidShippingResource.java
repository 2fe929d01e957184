/*
 * Handles GET only: it answers whether the order in the orderId request attribute has valid
 * shipping information. The body is the plain text true or false from
 * OrderService.containsValidShippingInformation, and any failure becomes 500.
 */
package com.ixnonia.ws.commons.resource;

import com.ixnonia.ws.commons.resource.exception.ClientException;
import com.ixnonia.ws.commons.resource.exception.NotFoundException;
import com.ixnonia.ws.commons.resource.exception.ServerException;
import com.ixnonia.ws.commons.service.OrderService;

import org.restlet.resource.Representation;
import org.restlet.resource.StringRepresentation;

/**
 * Determine if an order contains valid shipping information.
 */
public class ContainsValidShippingResource extends AbstractResource {

    private OrderService orderService;

    /**
     * Standard constructor.
     * 
     * @param orderService
     */
    public ContainsValidShippingResource(OrderService orderService) {
        super(false, true, false, false);
        this.orderService = orderService;
    }

    @Override
    protected Representation getXmlRepresentation() throws ClientException, NotFoundException, ServerException {
        String orderId = (String) getRequest().getAttributes().get("orderId");

        try {
            boolean containsValidShipping = orderService.containsValidShippingInformation(orderId);
            // Boolean.toString gives exactly "true" or "false". The body is that bare word, not an
            // XML document, even though it is returned from the XML branch.
            return new StringRepresentation(Boolean.toString(containsValidShipping));
        }
        catch (Exception e) {
            // Catching Exception wraps service and runtime failures alike, so every error reaches
            // the client as 500.
            throw new ServerException(e);
        }
    }
}
