/*
 * Confirms that the card named by the creditCardId request attribute exists, using
 * CreditCardService.isExistingCreditCard. Any ServiceException becomes a ServerException with the
 * original as its cause. A false answer becomes a NotFoundException naming the id.
 */
package com.ixnonia.ws.commons.resource.predicate;

import com.ixnonia.ws.commons.resource.exception.ClientException;
import com.ixnonia.ws.commons.resource.exception.NotFoundException;
import com.ixnonia.ws.commons.resource.exception.ServerException;
import com.ixnonia.ws.commons.service.CreditCardService;
import com.ixnonia.ws.commons.service.exception.ServiceException;

import org.restlet.data.Request;

public class CreditCardPredicate implements ResourcePredicate {

    private CreditCardService creditCardService;

    public CreditCardPredicate(CreditCardService creditCardService) {
        this.creditCardService = creditCardService;
    }

    @Override
    public void evaluate(Request request) throws ClientException, NotFoundException, ServerException {
        String creditCardId = (String) request.getAttributes().get("creditCardId");

        // The initial false is never read on its own: the call either overwrites it or throws, and
        // the catch always rethrows.
        boolean isExistingCreditCard = false;
        try {
            isExistingCreditCard = creditCardService.isExistingCreditCard(creditCardId);
        } catch (ServiceException ex) {
            throw new ServerException(ex);
        }

        if (!isExistingCreditCard) {
            throw new NotFoundException("No card found for creditCardId " + creditCardId);
        }
    }
}
