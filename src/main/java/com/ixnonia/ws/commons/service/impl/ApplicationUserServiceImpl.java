/*
 * Authenticates and authorizes application users through two web-service ports. authenticateUser
 * sends the username and password to the remote check and returns its boolean. authorizeUser goes
 * through findByUsername, which builds an ApplicationUser from the login and the Application
 * parsed from the XML reply. It then compares that application's code with the requested one.
 * Remote and parsing failures are logged and rethrown as ServiceException.
 */
package com.ixnonia.ws.commons.service.impl;

import com.ixnonia.atg.webservices.AuthenticateApplicationUserSEI;
import com.ixnonia.atg.webservices.AuthenticateApplicationUserSEIService;
import com.ixnonia.atg.webservices.FindApplicationUserByLoginSEI;
import com.ixnonia.atg.webservices.FindApplicationUserByLoginSEIService;
import com.ixnonia.ws.commons.domain.Application;
import com.ixnonia.ws.commons.domain.ApplicationUser;
import com.ixnonia.ws.commons.representation.AtgApplicationXmlRepresentation;
import com.ixnonia.ws.commons.service.ApplicationUserService;
import com.ixnonia.ws.commons.service.exception.ServiceException;

import org.apache.log4j.Logger;
import org.restlet.data.MediaType;
import org.restlet.resource.Representation;
import org.restlet.resource.StringRepresentation;

public class ApplicationUserServiceImpl implements ApplicationUserService {

	private static Logger log = Logger.getLogger(ApplicationUserServiceImpl.class);
	
	/**
	 * Services for the login lookup and the credential check; they are not final, but only the
	 * constructor assigns them.
	 */
	private FindApplicationUserByLoginSEIService findAppSEIService;
	private AuthenticateApplicationUserSEIService authenticateAppUserSEIService;

	public ApplicationUserServiceImpl(
			FindApplicationUserByLoginSEIService findAppSEIService,
			AuthenticateApplicationUserSEIService authenticateAppUserSEIService) {
		super();
		this.findAppSEIService = findAppSEIService;
		this.authenticateAppUserSEIService = authenticateAppUserSEIService;
	}

	/**
	 * Credentials are sent as given, without the lowercasing that findByUsername applies.
	 */
	public boolean authenticateUser(ApplicationUser user) throws ServiceException {
		try {
			log.debug("Call ATG to authenticate");
			AuthenticateApplicationUserSEI authSEI = 
				authenticateAppUserSEIService.getAuthenticateApplicationUserSEIPort();
			
			return authSEI.authenticateApplicationUser(user.getUsername(), user.getPassword());
		} catch (Exception e) {
			String msg = "Error authenticating user";
			log.error(msg, e);
			throw new ServiceException(msg, e);				
		}				
	}

	/**
	 * Authorization is an exact, case-sensitive match between the user's application code and
	 * requestedApp, and a user with no application is denied. For example, code "abc" with
	 * requestedApp "ABC" returns false.
	 */
	public boolean authorizeUser(ApplicationUser user, String requestedApp) throws ServiceException {
		log.debug("Call ATG to authorize blah");		
		// Only the argument's username is used. The lookup runs outside any try, so its
		// ServiceException propagates unchanged.
		Application application = findByUsername(user.getUsername()).getApplication();
		return application != null && application.getCode().equals(requestedApp);
	}
	
	public ApplicationUser findByUsername(String username) throws ServiceException {
		try {
			FindApplicationUserByLoginSEI findAppUserSEI = findAppSEIService.getFindApplicationUserByLoginSEIPort();
			ApplicationUser user = new ApplicationUser();
			user.setUsername(username);
			// The login is lowercased for the remote lookup, while the returned user keeps the
			// username exactly as passed. A null username fails inside the try and becomes a
			// ServiceException.
			user.setApplication(convertXmlToApplication(findAppUserSEI.findApplicationUserByLogin(username.toLowerCase())));
			return user;							
		} catch(Exception e) {
			String msg = "Error finding user by username " + username;
			log.error(msg, e);
			throw new ServiceException(msg, e);				
		}				
	}
	
	/**
	 * Wraps the XML reply as application/xml and extracts its Application; any parse error is
	 * logged and rethrown as ServiceException. The method is protected, so subclasses can replace
	 * it.
	 */
	protected Application convertXmlToApplication(String applicationXml) throws ServiceException {
		Representation representation = new StringRepresentation(applicationXml);
		representation.setMediaType(MediaType.APPLICATION_XML);
		try {
			return new AtgApplicationXmlRepresentation(representation).getApplication();
		} catch(Exception e) {
			String msg = "Error converting xml to application";
			log.error(msg, e);
			throw new ServiceException(msg, e);	
		}
	}
	
}
