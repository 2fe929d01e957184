/*
 * Checked exception for bad-request or unexpected statuses, and for requests or responses the
 * clients fail to build or parse.
 */
package com.ixnonia.ws.commons.client.exception;

public class ClientException extends Exception {

	public ClientException () {
		super();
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
