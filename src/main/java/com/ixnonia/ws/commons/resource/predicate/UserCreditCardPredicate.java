/*
 * Checks that the credit card in the creditCardId attribute belongs to the user in the userId
 * attribute, using UserService.isUsersCreditCard. A ServiceException is rethrown as a
 * ServerException with the original cause, and a false answer becomes a NotFoundException.
 */
package com.ixnonia.ws.commons.resource.predicate;

import com.ixnonia.ws.commons.resource.exception.ClientException;
import com.ixnonia.ws.commons.resource.exception.NotFoundException;
import com.ixnonia.ws.commons.resource.exception.ServerException;
import com.ixnonia.ws.commons.service.UserService;
import com.ixnonia.ws.commons.service.exception.ServiceException;

import org.restlet.data.Request;

public class UserCreditCardPredicate implements ResourcePredicate {

    private UserService userService;

    public UserCreditCardPredicate(UserService userService) {
        this.userService = userService;
    }

    @Override
    public void evaluate(Request request) throws ClientException, NotFoundException, ServerException {
        String userId = (String) request.getAttributes().get("userId");
        String creditCardId = (String) request.getAttributes().get("creditCardId");
        // The initial false is always replaced by the service answer or left unread, because the
        // catch always rethrows.
        boolean isExistingUserCreditCard = false;
        try {
            isExistingUserCreditCard = userService.isUsersCreditCard(userId, creditCardId);
        } catch (ServiceException ex) {
            throw new ServerException(ex);
        }
        if (!isExistingUserCreditCard) {
            // Both ids are quoted because a false answer does not say whether the user, the card
            // or their pairing failed.
            throw new NotFoundException("No credit card found for userId " + userId + " and creditCardId " + creditCardId);
        }
    }
}
