/*
 * Contract for per-request checks: evaluate returns normally to let a request proceed, or throws
 * one of three exceptions to stop it.
 */
package com.ixnonia.ws.commons.resource.predicate;

import com.ixnonia.ws.commons.resource.exception.ClientException;
import com.ixnonia.ws.commons.resource.exception.NotFoundException;
import com.ixnonia.ws.commons.resource.exception.ServerException;

import org.restlet.data.Request;

public interface ResourcePredicate {

    public void evaluate(Request request) throws ClientException, NotFoundException, ServerException;
}
