/*
 * On GET, checks an organization's account number and password, taken from the request's challenge
 * response, against OrganizationService. It answers 204 when the check succeeds and 401 when it
 * fails, with no body either way. A ServiceException becomes a ServerException, so the client gets
 * 500.
 */
package com.ixnonia.ws.commons.resource;

import com.ixnonia.ws.commons.resource.exception.ServerException;
import com.ixnonia.ws.commons.service.OrganizationService;
import com.ixnonia.ws.commons.service.exception.ServiceException;

import org.restlet.data.Status;
import org.restlet.resource.Representation;

/**
 * Authenticate a organization.
 */
public class AuthenticateOrganizationResource extends AbstractResource {
    private OrganizationService organizationService;

    /**
     * Standard constructor.
     * 
     * @param organizationService
     */
    public AuthenticateOrganizationResource(OrganizationService organizationService) {
        // Only GET is allowed.
        super(false, true, false, false);
        this.organizationService = organizationService;
    }

    @Override
    protected Representation getXmlRepresentation() throws ServerException {
        // The identifier serves as the account number and the secret as the password;
        // String.valueOf yields the secret as a String for the service call.
        String accountNumber = getRequest().getChallengeResponse().getIdentifier();
        String password = String.valueOf(getRequest().getChallengeResponse().getSecret());

        // Success answers 204: Restlet turns a 200 without a body into 404.
        setStatus(Status.SUCCESS_NO_CONTENT);
        try {
            if (!organizationService.authenticateOrganization(accountNumber, password)) {
                log.info("Authentication failed for accountNumber " + accountNumber);
                // A failed check gives 401 instead. Either way the body is empty.
                setStatus(Status.CLIENT_ERROR_UNAUTHORIZED);
            }
        }
        catch (ServiceException e) {
            // A failing service call replaces the 204 or 401 with 500 through AbstractResource.
            throw new ServerException(e);
        }

        return null;
    }
}
