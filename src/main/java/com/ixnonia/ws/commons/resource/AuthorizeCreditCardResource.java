/*
 * Handles POST only: it authorizes a credit-card payment on an order. The XML body is parsed into
 * a CreditCard, whose cvv2 must be non-empty. orderService.authorize is then called with the
 * orderId and paymentId request attributes and that cvv2. The returned CCAuthMessage goes back as
 * XML with status 200, replacing the 204 that AbstractResource.post sets.
 */
package com.ixnonia.ws.commons.resource;

import com.ixnonia.core.authorization.domain.CCAuthMessage;
import com.ixnonia.ws.commons.domain.CreditCard;
import com.ixnonia.ws.commons.representation.CreditCardAuthorizationXmlRepresentation;
import com.ixnonia.ws.commons.representation.CreditCardXmlRepresentation;
import com.ixnonia.ws.commons.resource.exception.ClientException;
import com.ixnonia.ws.commons.resource.exception.NotFoundException;
import com.ixnonia.ws.commons.resource.exception.ServerException;
import com.ixnonia.ws.commons.service.OrderService;

import org.apache.commons.lang.StringUtils;
import org.restlet.data.Status;
import org.restlet.resource.Representation;

/**
 * Authorize a credit card.
 */
public class AuthorizeCreditCardResource extends AbstractResource {

    private OrderService orderService;

    /**
     * Standard constructor.
     * 
     * @param orderService
     */
    public AuthorizeCreditCardResource(OrderService orderService) {
        super(false, false, true, false);
        this.orderService = orderService;
    }

    @Override
    protected void postXmlRepresentation(Representation representation) throws ClientException, NotFoundException,
            ServerException {
        String orderId = (String) getAttributeFromRequest("orderId");
        String paymentId = (String) getAttributeFromRequest("paymentId");

        // read the credit card from the request
        CreditCard creditCard = null;
        try {
            creditCard = new CreditCardXmlRepresentation(representation).getCreditCard();
        }
        catch (Exception e) {
            // A body that cannot be parsed is answered here with 500, not 400.
            throw new ServerException(e);
        }

        // no card??
        if (creditCard == null) {
            throw new ClientException("No credit card found in request");
        }

        // cvv2 needed?
        String cvv2 = creditCard.getCvv2();
        // StringUtils.isEmpty is true for both null and "". A missing card or empty cvv2 gives 400
        // before any authorization is tried.
        if (StringUtils.isEmpty(cvv2)) {
            throw new ClientException("No cvv2 found in request");
        }

        // authorize the card
        try {
            CCAuthMessage ccAuthMessage = orderService.authorize(orderId, paymentId, cvv2);
            // Status and entity are set only after authorize returns. Any exception from authorize
            // or from building the response entity becomes 500, and the partly set response is
            // overwritten by that status.
            setStatus(Status.SUCCESS_OK);
            getResponse().setEntity(new CreditCardAuthorizationXmlRepresentation(ccAuthMessage));
        }
        catch (Exception e) {
            throw new ServerException(e);
        }
    }
}
