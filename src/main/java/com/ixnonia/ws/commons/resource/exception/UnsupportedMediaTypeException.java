/*
 * Checked exception with an optional message and cause; like its sibling exceptions it extends
 * Exception directly, so callers must catch or declare it.
 */
package com.ixnonia.ws.commons.resource.exception;

public class UnsupportedMediaTypeException extends Exception {

    public UnsupportedMediaTypeException() {
    }

    public UnsupportedMediaTypeException(String message) {
        super(message);
    }

    public UnsupportedMediaTypeException(Throwable cause) {
        super(cause);
    }

    public UnsupportedMediaTypeException(String message, Throwable cause) {
        super(message, cause);
    }
}
