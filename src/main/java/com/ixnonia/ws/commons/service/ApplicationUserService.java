/*
 * Declares checks on an application user: that the user's credentials are valid, that the user may
 * use a requested application, and lookup by username.
 */
package com.ixnonia.ws.commons.service;

import com.ixnonia.ws.commons.domain.ApplicationUser;
import com.ixnonia.ws.commons.service.exception.ServiceException;

public interface ApplicationUserService {
		
	boolean authenticateUser(ApplicationUser user)throws ServiceException;

	boolean authorizeUser(ApplicationUser user, String requestedApp)throws ServiceException;

	ApplicationUser findByUsername(String username)throws ServiceException;

}
