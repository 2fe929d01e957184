/*
 * Checks HTTP basic credentials against an organization service, treating the login as an account
 * number, and on success stores the matching organization as a request attribute. Service
 * exceptions are logged and mapped to an internal error status, which the guard turns into invalid
 * authentication.
 */
package com.ixnonia.ws.commons.guard.handler.impl;

import com.ixnonia.ws.commons.AttributeMap;
import com.ixnonia.ws.commons.domain.Organization;
import com.ixnonia.ws.commons.guard.handler.AuthenticationHandler;
import com.ixnonia.ws.commons.guard.handler.AuthenticationStatus;
import com.ixnonia.ws.commons.service.OrganizationService;
import com.ixnonia.ws.commons.service.exception.ServiceException;

import java.util.List;

import org.apache.log4j.Logger;
import org.restlet.data.Method;
import org.restlet.data.Request;

/**
 * Authenticate against organizations using data from the back end service.
 * 
 */
public class OrganizationAuthenticationHandler implements AuthenticationHandler {

    private static Logger log = Logger.getLogger(OrganizationAuthenticationHandler.class);

    private final OrganizationService service;

    /**
     * Constructor.
     * 
     * @param service Service used to authenticate the organization.
     */
    public OrganizationAuthenticationHandler(OrganizationService service) {
        this.service = service;
    }

    @Override
    public AuthenticationStatus authenticate(Request request) {
        // The challenge response must be non-null; the guard delegates here only when one is
        // present.
        String login = request.getChallengeResponse().getIdentifier();
        String password = String.valueOf(request.getChallengeResponse().getSecret());

        try {
            log.debug("Call service to authenticate blah");
            boolean authenticated = service.authenticateOrganization(login, password);

            if (authenticated) {
                // An organization that authenticates but cannot be found by account number is
                // reported as invalid credentials, so the attribute is never set to null.
                Organization organization = service.findByAccountNumber(login);
                if (organization == null) {
                    return AuthenticationStatus.INVALID_CREDENTIALS;
                }
                request.getAttributes().put(AttributeMap.AUTHENTICATED_ORGANIZATION, organization);
                return AuthenticationStatus.SUCCESS;
            } 
            
            return AuthenticationStatus.INVALID_CREDENTIALS;
        } catch (ServiceException e) {
            log.error("Error authenticating " + login, e);
            return AuthenticationStatus.INTERNAL_ERROR;
        }
    }
    
    @Override
    public List<Method> getWhiteListedMethods() {
        // Returning null leaves every method subject to authentication.
        return null;
    }
}
