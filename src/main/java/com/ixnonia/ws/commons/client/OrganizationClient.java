/*
 * Declares a single lookup that fetches an Organization by its account number and reports failures
 * through the same four checked exceptions as the other clients.
 */
package com.ixnonia.ws.commons.client;

import com.ixnonia.ws.commons.client.exception.ClientException;
import com.ixnonia.ws.commons.client.exception.NotAuthorizedException;
import com.ixnonia.ws.commons.client.exception.NotFoundException;
import com.ixnonia.ws.commons.client.exception.ServerException;
import com.ixnonia.ws.commons.domain.Organization;

public interface OrganizationClient {
	public Organization findOrganizationByAccountNumber(String accountNumber) throws ServerException, NotAuthorizedException, NotFoundException, ClientException;
}
