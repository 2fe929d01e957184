package com.ixnonia.ws.commons.guard.handler;

import java.util.List;

import org.restlet.data.Method;
import org.restlet.data.Request;

/**
 * Possible authentication handler outcomes are defined by {@link AuthenticationStatus}. 
 * 
 */
public interface AuthenticationHandler {

    /**
     * Authenticate a request that has a {@link ChallengeResponse ChallengeResponse}
     * @param request the request used by the authentication handler to get the credentials in order to call the back end service for authentication.
     *        If successful authentication occurs then the back end service will return some type of identity, 
     *        which will be stored as a request attribute.
     * @return an {@link AuthenticationStatus AuthenticationStatus} object representing the
     * status of the request
     */
    AuthenticationStatus authenticate(Request request);
    
    /**
     * Authentication handlers require a list of white listed Methods. These will 
     * automatically pass authentication checks.
     * @return a list of white listed {@link Method Method} 
     */
    List<Method> getWhiteListedMethods();
}
