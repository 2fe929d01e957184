/*
 * Checked exception that predicates throw when an id from the request matches no stored record or
 * expected pairing.
 */
package com.ixnonia.ws.commons.resource.exception;

public class NotFoundException extends Exception {

    public NotFoundException() {
    }

    public NotFoundException(String message) {
        super(message);
    }

    public NotFoundException(Throwable cause) {
        super(cause);
    }

    public NotFoundException(String message, Throwable cause) {
        super(message, cause);
    }
}
