package com.ixnonia.ws.commons.resource;

import com.ixnonia.ws.commons.resource.exception.ServerException;
import com.ixnonia.ws.commons.service.UserService;
import com.ixnonia.ws.commons.service.exception.ServiceException;

import org.restlet.data.Status;
import org.restlet.resource.Representation;

/**
 * Authenticate a username/password combination.
 */
public class AuthenticateUserResource extends AbstractResource {

    private UserService userService;

    /**
     * Standard constructor.
     * 
     * @param userService
     */
    public AuthenticateUserResource(UserService userService) {
        // This resource allows only GET.
        super(false, true, false, false);
        this.userService = userService;
    }

    /**
     * Perform the authentication.
     * 
     * @throws ServerException
     */
    @Override
    protected Representation getXmlRepresentation() throws ServerException {
        // find the account number in the URL
        String accountNumber = (String) getRequest().getAttributes().get("code");

        // read the credentials from the challenge response
        String username = getRequest().getChallengeResponse().getIdentifier();
        // The secret's characters are copied into a String before being passed to the service.
        String password = String.valueOf(getRequest().getChallengeResponse().getSecret());

        // Success answers 204: Restlet turns a 200 without a body into 404.
        setStatus(Status.SUCCESS_NO_CONTENT);
        try {
            // The account number comes from the URI "code" attribute, while username and password
            // come from the challenge.
            if (!userService.authenticateUser(username, password, accountNumber)) {
                log.info("Authentication failed for username " + username);
                // A failed check gives 401 instead. Both return no body.
                setStatus(Status.CLIENT_ERROR_UNAUTHORIZED);
            }
        }
        catch (ServiceException e) {
            throw new ServerException(e);
        }

        return null;
    }

}
