/*
 * Checked exception that BaseClient.checkStatus throws for a 404 response; each constructor only
 * passes its arguments on to Exception.
 */
package com.ixnonia.ws.commons.client.exception;

public class NotFoundException extends Exception {

	public NotFoundException () {
		super();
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
