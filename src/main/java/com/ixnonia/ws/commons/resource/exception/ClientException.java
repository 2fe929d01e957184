/*
 * Checked exception that predicates throw when values taken from the request fail a check, such as
 * an unparseable date.
 */
package com.ixnonia.ws.commons.resource.exception;

public class ClientException extends Exception {

    public ClientException() {
    }

    public ClientException(String message) {
        super(message);
    }

    public ClientException(Throwable cause) {
        super(cause);
    }

    public ClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
