/*
 * Handles POST only: it removes every item from the order in the orderId request attribute through
 * OrderService. The body is ignored, and success answers 204.
 */
package com.ixnonia.ws.commons.resource;

import com.ixnonia.ws.commons.resource.exception.ServerException;
import com.ixnonia.ws.commons.service.OrderService;
import com.ixnonia.ws.commons.service.exception.ServiceException;

import org.restlet.data.MediaType;
import org.restlet.resource.Representation;
import org.restlet.resource.StringRepresentation;

/**
 * Remove all items from the order.
 */
public class ClearOrderResource extends AbstractResource {

    private OrderService orderService;

    /**
     * Standard constructor.
     * 
     * @param orderService
     */
    public ClearOrderResource(OrderService orderService) {
        super(false, false, true, false);
        this.orderService = orderService;
    }

    @Override
    protected void postXmlRepresentation(Representation representation) throws ServerException {
        // The orderId is read straight from the attribute map, the same lookup
        // getAttributeFromRequest performs.
        String orderId = (String) getRequest().getAttributes().get("orderId");

        try {
            orderService.removeAllOrderItems(orderId);
        }
        catch (ServiceException e) {
            throw new ServerException(e);
        }
    }

    /**
     * Posting an empty application/xml representation means a request with any body or content
     * type still reaches postXmlRepresentation after the post predicates.
     */
    @Override
    public void handlePost() {
        post(new StringRepresentation("", MediaType.APPLICATION_XML));
    }

}
