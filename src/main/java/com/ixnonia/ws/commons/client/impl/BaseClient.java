/*
 * Holds the shared HTTP plumbing for the client implementations: a Restlet Client, and a
 * UrlBuilder whose base URL and default mapping are loaded at construction. It also holds a status
 * check that turns each response code into a return value or a checked exception. Subclasses build
 * a request, send it through client, then call checkStatus before reading the entity.
 */
package com.ixnonia.ws.commons.client.impl;

import com.ixnonia.ws.commons.UrlBuilder;
import com.ixnonia.ws.commons.client.Authentication;
import com.ixnonia.ws.commons.client.exception.ClientException;
import com.ixnonia.ws.commons.client.exception.NotAuthorizedException;
import com.ixnonia.ws.commons.client.exception.NotFoundException;
import com.ixnonia.ws.commons.client.exception.ServerException;

import java.io.IOException;

import org.restlet.Client;
import org.restlet.data.Protocol;
import org.restlet.data.Status;

class BaseClient {

	protected Authentication authentication;
	protected Client client;
	protected UrlBuilder urlBuilder; 

	// central to all of the other constructors
	BaseClient(UrlBuilder urlBuilder, Client client, String baseUrl) throws ClientException {
		this.urlBuilder = urlBuilder;
		this.client = client;
		this.urlBuilder.setBaseUrl(baseUrl);
		try {
			urlBuilder.loadDefaultUrlMapping();
		} catch (IOException e) {
			// The IOException is not attached as the cause, so only this message reaches the
			// caller.
			throw new ClientException("Could not load the url mapping properties file");
		}
	}

	BaseClient(Client client, String baseUrl) throws ClientException {
		this(new UrlBuilder(), client, baseUrl);
	}

	BaseClient(String baseUrl) throws ClientException {
		// Each instance built through this constructor creates its own HTTP Client, not shared
		// with other clients.
		this(new Client(Protocol.HTTP), baseUrl);
	}

	// client request support methods
	boolean checkStatus(Status status) throws ServerException, NotAuthorizedException, NotFoundException, ClientException {
		// Only 200, 204 and 201 count as success. Any other 2xx code, such as 202, matches none of
		// the checks and ends in the final ClientException.
		if(status.equals(Status.SUCCESS_OK) || status.equals(Status.SUCCESS_NO_CONTENT) || status.equals(Status.SUCCESS_CREATED))
			return true;
		if(status.equals(Status.CLIENT_ERROR_UNAUTHORIZED))
			throw new NotAuthorizedException(); 
		if(status.equals(Status.SERVER_ERROR_INTERNAL))
			throw new ServerException();
		if(status.equals(Status.CLIENT_ERROR_FORBIDDEN))
			throw new NotAuthorizedException();
		if(status.equals(Status.CLIENT_ERROR_NOT_FOUND))
			throw new NotFoundException();
		if(status.equals(Status.CLIENT_ERROR_BAD_REQUEST))
			throw new ClientException();
		throw new ClientException("Unexpected Status Code");
	}
}
