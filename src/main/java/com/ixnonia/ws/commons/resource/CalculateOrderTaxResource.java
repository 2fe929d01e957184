/*
 * Handles POST only: it asks OrderService to calculate tax for the order in the orderId request
 * attribute. The request body is never read, and success answers 204 with no body.
 */
package com.ixnonia.ws.commons.resource;

import com.ixnonia.ws.commons.resource.exception.ClientException;
import com.ixnonia.ws.commons.resource.exception.NotFoundException;
import com.ixnonia.ws.commons.resource.exception.ServerException;
import com.ixnonia.ws.commons.service.OrderService;
import com.ixnonia.ws.commons.service.exception.ServiceException;

import org.restlet.data.MediaType;
import org.restlet.resource.Representation;
import org.restlet.resource.StringRepresentation;

/**
 * Calculate an order's tax
 */
public class CalculateOrderTaxResource extends AbstractResource {

    private OrderService orderService;

    /**
     * Standard constructor.
     * 
     * @param orderService
     */
    public CalculateOrderTaxResource(OrderService orderService) {
        super(false, false, true, false);
        this.orderService = orderService;
    }

    @Override
    protected void postXmlRepresentation(Representation representation) throws ClientException, NotFoundException,
            ServerException {
        String orderId = (String) getAttributeFromRequest("orderId");

        // run the tax
        try {
            orderService.calculateTax(orderId);
        }
        catch (ServiceException e) {
            // Service errors become ServerException, which AbstractResource answers with 500.
            throw new ServerException(e);
        }
    }

    /**
     * Overriding handlePost passes post() an empty application/xml representation. The XML branch,
     * post predicates and postXmlRepresentation therefore run whatever body or content type the
     * client sent.
     */
    @Override
    public void handlePost() {
        post(new StringRepresentation("", MediaType.APPLICATION_XML));
    }

}
