/*
 * Checks that the user named by the userId attribute exists, using UserService.isExistingUser. A
 * ServiceException becomes a ServerException with the original kept as its cause.
 */
package com.ixnonia.ws.commons.resource.predicate;

import com.ixnonia.ws.commons.resource.exception.ClientException;
import com.ixnonia.ws.commons.resource.exception.NotFoundException;
import com.ixnonia.ws.commons.resource.exception.ServerException;
import com.ixnonia.ws.commons.service.UserService;
import com.ixnonia.ws.commons.service.exception.ServiceException;

import org.restlet.data.Request;

public class UserPredicate implements ResourcePredicate {

    private UserService userService;

    public UserPredicate(UserService userService) {
        this.userService = userService;
    }

    @Override
    public void evaluate(Request request) throws ClientException, NotFoundException, ServerException {
        String userId = (String) request.getAttributes().get("userId");
        boolean isExistingUser = false;
        try {
            isExistingUser = userService.isExistingUser(userId);
        } catch (ServiceException ex) {
            throw new ServerException(ex);
        }
        // Only a true answer lets evaluate return. A false one becomes a NotFoundException quoting
        // the id as read, which may be null if the attribute is absent.
        if (!isExistingUser) {
            throw new NotFoundException("No user found for userId " + userId);
        }
    }
}
