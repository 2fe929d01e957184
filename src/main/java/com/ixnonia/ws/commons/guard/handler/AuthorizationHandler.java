package com.ixnonia.ws.commons.guard.handler;

import java.util.List;

import org.restlet.data.Method;
import org.restlet.data.Request;

public interface AuthorizationHandler {

    /**
     * Authorizes a customer to perform the requested action
     * 
     * @param request
     * @return true if the customer is authorized to perform the requested action
     * and false if they are not
     */
    boolean authorize(Request request);

    /**
     * Authorization handlers require a list of white listed Methods. These will automatically pass authorization checks.
     * 
     * @return a list of white listed {@link Method Method}
     */
    List<Method> getWhiteListedMethods();
}
