package com.ixnonia.ws.commons.service.exception;

/**
 * Checked. Thrown by the services when a call to the back end, or the conversion of its answer,
 * fails.
 */
public class ServiceException extends Exception {

	public ServiceException() {
		super();
	}

	public ServiceException(String message) {
		super(message);
	}

	public ServiceException(Throwable cause) {
		super(cause);
	}

	public ServiceException(String message, Throwable cause) {
		super(message, cause);
	}
}
