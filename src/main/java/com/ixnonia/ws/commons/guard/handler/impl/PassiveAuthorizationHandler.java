/*
 * Approves every request and white-lists no methods, so with the guard any authenticated request
 * reaches the guarded resource.
 */
package com.ixnonia.ws.commons.guard.handler.impl;

import com.ixnonia.ws.commons.guard.handler.AuthorizationHandler;

import java.util.List;

import org.restlet.data.Method;
import org.restlet.data.Request;

/**
 * Authorizes every request.
 * 
 */
public class PassiveAuthorizationHandler implements AuthorizationHandler {

    @Override
    public boolean authorize(Request request) {
        return true;
    }
    
    @Override
    public List<Method> getWhiteListedMethods() {
        return null;
    }
}
