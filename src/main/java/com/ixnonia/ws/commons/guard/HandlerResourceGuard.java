package com.ixnonia.ws.commons.guard;

import com.ixnonia.ws.commons.guard.handler.AuthenticationHandler;
import com.ixnonia.ws.commons.guard.handler.AuthenticationStatus;
import com.ixnonia.ws.commons.guard.handler.AuthorizationHandler;

import java.io.IOException;
import java.util.List;

import org.apache.log4j.Logger;
import org.restlet.Finder;
import org.restlet.Guard;
import org.restlet.data.ChallengeScheme;
import org.restlet.data.Method;
import org.restlet.data.Request;
import org.restlet.data.Response;

/**
 * Authenticates against an {@link AuthenticationHandler} instance and authorizes against an
 * {@link AuthorizationHandler} instance before passing the call on to the guarded finder.
 * 
 *
 */
public class HandlerResourceGuard extends Guard {

    private static Logger log = Logger.getLogger(HandlerResourceGuard.class);

    private AuthenticationHandler authenticationHandler;
    private AuthorizationHandler authorizationHandler;

    /**
     * Constructor.
     * 
     * @param authenticationHandler
     * @param authorizationHandler
     * @param resource The resource to receive the client's call if authentication and authorization succeeds.
     */
    public HandlerResourceGuard(AuthenticationHandler authenticationHandler, AuthorizationHandler authorizationHandler, Finder resource) {
        super(null, ChallengeScheme.HTTP_BASIC, "ITD Service");
        this.authenticationHandler = authenticationHandler;
        this.authorizationHandler = authorizationHandler;
        setNext(resource);
    }

    @Override
    public int authenticate(Request request) {
        log.debug("authenticate()");
        List<Method> whiteListedMethods = authenticationHandler.getWhiteListedMethods();
        if(whiteListedMethods != null && whiteListedMethods.contains(request.getMethod())){
            log.debug(request.getMethod()+ " is white listed");
            return Guard.AUTHENTICATION_VALID;
        }

        if (request.getChallengeResponse() == null) {
            log.debug("ChallengeResponse is null, delegating to super");
            return super.authenticate(request);
        }

        log.debug("Delegating handler to " + authenticationHandler.getClass());
        AuthenticationStatus status = authenticationHandler.authenticate(request);
        log.debug("Authentication status: " + status);
        int authenticationStatus = Guard.AUTHENTICATION_INVALID;
        
        switch (status) {
            case CREDENTIALS_NOT_FOUND: authenticationStatus = Guard.AUTHENTICATION_MISSING;   break;
            case SUCCESS:               authenticationStatus = Guard.AUTHENTICATION_VALID;     break;
            case INVALID_CREDENTIALS:   authenticationStatus = Guard.AUTHENTICATION_INVALID;   break;
            case INTERNAL_ERROR:        authenticationStatus = Guard.AUTHENTICATION_INVALID;   break;
        }
        
        return authenticationStatus;
    }

    @Override
    public boolean authorize(Request request) {
        log.debug("authorize()");

        List<Method> whiteListedMethods = authorizationHandler.getWhiteListedMethods();
        if(whiteListedMethods != null && whiteListedMethods.contains(request.getMethod())){
            log.debug(request.getMethod()+ " is white listed");
            return true;
        }

        boolean authorized = authorizationHandler.authorize(request);
        log.debug("authorized: " + authorized);

        return authorized;
    }

    /**
     * Reads what the call left of the request's entity (a refusal, a failed predicate): the
     * connection closes after the answer, and unread input would reset it under a client still
     * sending, which would then never read the answer.
     */
    @Override
    public int doHandle(Request request, Response response) {
        int result = super.doHandle(request, response);
        try {
            if (request.isEntityAvailable()) {
                request.getEntity().exhaust();
            }
        } catch (IOException e) {
            log.debug("Could not read the rest of the request's entity", e);
        }
        return result;
    }

}
