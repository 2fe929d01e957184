/*
 * Checked exception that BaseClient.checkStatus throws only for a 500 response; any other 5xx code
 * becomes a ClientException instead.
 */
package com.ixnonia.ws.commons.client.exception;

public class ServerException extends Exception {

	public ServerException () {
		super();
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
