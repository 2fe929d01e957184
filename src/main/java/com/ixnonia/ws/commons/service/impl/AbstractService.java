/*
 * Base class giving services a shared logger and a helper that logs an error and wraps it.
 */
package com.ixnonia.ws.commons.service.impl;

import com.ixnonia.ws.commons.service.exception.ServiceException;

import org.apache.log4j.Logger;

public abstract class AbstractService {

	public static Logger log;
	
	/**
	 * Returns the exception rather than throwing it, so a caller writes throw
	 * logServiceExeception(e, msg).
	 */
	protected ServiceException logServiceExeception(Exception e, String message) {
		log.error(message, e);
		return new ServiceException(message, e);
	}	
	
}
