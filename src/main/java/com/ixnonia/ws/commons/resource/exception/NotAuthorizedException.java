/*
 * Checked exception carrying an optional message and cause through four constructors, extending
 * Exception directly rather than any sibling resource exception.
 */
package com.ixnonia.ws.commons.resource.exception;

public class NotAuthorizedException extends Exception {

    public NotAuthorizedException() {
    }

    public NotAuthorizedException(String message) {
        super(message);
    }

    public NotAuthorizedException(Throwable cause) {
        super(cause);
    }

    public NotAuthorizedException(String message, Throwable cause) {
        super(message, cause);
    }
}
