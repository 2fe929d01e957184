/*
 * Declares organization operations: authenticate with an account number and password, look up by
 * account number or id, check that one exists, and add a user to an organization.
 */
package com.ixnonia.ws.commons.service;

import com.ixnonia.ws.commons.domain.Organization;
import com.ixnonia.ws.commons.service.exception.ServiceException;

public interface OrganizationService {

	public void addUser(String userId, String organizationId) throws ServiceException;

	public boolean authenticateOrganization(String accountNumber, String password) throws ServiceException;

	public Organization findByAccountNumber(String accountNumber) throws ServiceException;

	public Organization findById(String organizationId) throws ServiceException;

	public boolean isExistingOrganization(String organizationId) throws ServiceException;

}
