/*
 * Checked exception the predicates use to wrap a ServiceException from a service call, keeping
 * that exception as its cause.
 */
package com.ixnonia.ws.commons.resource.exception;

public class ServerException extends Exception {

    public ServerException() {
    }

    public ServerException(String message) {
        super(message);
    }

    public ServerException(Throwable cause) {
        super(cause);
    }

    public ServerException(String message, Throwable cause) {
        super(message, cause);
    }
}
