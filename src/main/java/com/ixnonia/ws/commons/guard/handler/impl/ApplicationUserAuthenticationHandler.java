/*
 * Checks HTTP basic credentials from a request's challenge response against an application user
 * service. On success it loads the full user record and stores it as a request attribute for later
 * handlers. Service failures are logged and reported as an internal error status rather than
 * thrown. No methods are white-listed.
 */
package com.ixnonia.ws.commons.guard.handler.impl;

import com.ixnonia.ws.commons.AttributeMap;
import com.ixnonia.ws.commons.domain.ApplicationUser;
import com.ixnonia.ws.commons.guard.handler.AuthenticationHandler;
import com.ixnonia.ws.commons.guard.handler.AuthenticationStatus;
import com.ixnonia.ws.commons.service.ApplicationUserService;
import com.ixnonia.ws.commons.service.exception.ServiceException;

import java.util.List;

import org.apache.log4j.Logger;
import org.restlet.data.Method;
import org.restlet.data.Request;

/**
 * Authenticates application users against the back end service.
 */
public class ApplicationUserAuthenticationHandler implements AuthenticationHandler {

    private static Logger log = Logger.getLogger(ApplicationUserAuthenticationHandler.class);

    private ApplicationUserService service;

    public ApplicationUserAuthenticationHandler(ApplicationUserService service) {
        this.service = service;
    }

    @Override
    public AuthenticationStatus authenticate(Request request) {
        // Assumes a challenge response is present; the guard calls this only after checking that
        // it is not null.
        String login = request.getChallengeResponse().getIdentifier();
        String password = String.valueOf(request.getChallengeResponse().getSecret());

        try {
            ApplicationUser applicationUser = new ApplicationUser();
            applicationUser.setUsername(login);
            applicationUser.setPassword(password);

            log.debug("Call service to authenticate blah");
            boolean authenticated = service.authenticateUser(applicationUser);

            if (authenticated) {
                // A user can pass authentication yet be missing from the lookup. That case is
                // treated as invalid credentials, so no null user is ever stored as the attribute.
                ApplicationUser user = service.findByUsername(login);
                if (user == null) {
                    return AuthenticationStatus.INVALID_CREDENTIALS;
                }
                request.getAttributes().put(AttributeMap.AUTHENTICATED_USER, user);
                
                return AuthenticationStatus.SUCCESS;
            } else {
                return AuthenticationStatus.INVALID_CREDENTIALS;
            }

        } catch (ServiceException e) {
            log.error("Error authenticating " + login, e);
            return AuthenticationStatus.INTERNAL_ERROR;
        }
    }
    
    @Override
    public List<Method> getWhiteListedMethods() {
        // Null means no method bypasses authentication; the guard checks for null before using the
        // list.
        return null;
    }
}
