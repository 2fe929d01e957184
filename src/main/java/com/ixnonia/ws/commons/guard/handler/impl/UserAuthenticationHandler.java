/*
 * Reports success for every request without reading credentials or storing any identity attribute.
 * The guard still sends requests with no challenge response to its base class instead of here.
 */
package com.ixnonia.ws.commons.guard.handler.impl;

import com.ixnonia.ws.commons.guard.handler.AuthenticationHandler;
import com.ixnonia.ws.commons.guard.handler.AuthenticationStatus;

import java.util.List;

import org.restlet.data.Method;
import org.restlet.data.Request;

/**
 * Treats every request as successfully authenticated.
 */
public class UserAuthenticationHandler implements AuthenticationHandler {

    @Override
    public AuthenticationStatus authenticate(Request request) {
        return AuthenticationStatus.SUCCESS;
    }

    @Override
    public List<Method> getWhiteListedMethods() {
        return null;
    }
}
