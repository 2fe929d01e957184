/*
 * Checked exception that BaseClient.checkStatus throws for both 401 Unauthorized and 403
 * Forbidden, so callers cannot tell the two apart by type.
 */
package com.ixnonia.ws.commons.client.exception;

public class NotAuthorizedException extends Exception {
	
	public NotAuthorizedException () {
		super();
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
