/*
 * Declares the credit-card operations a caller can perform for a given user: create, read by id,
 * update and delete. Every method declares the same four checked exceptions, so a caller must
 * handle or declare each failure kind an implementation maps from a response.
 */
package com.ixnonia.ws.commons.client;

import com.ixnonia.ws.commons.client.exception.ClientException;
import com.ixnonia.ws.commons.client.exception.NotAuthorizedException;
import com.ixnonia.ws.commons.client.exception.NotFoundException;
import com.ixnonia.ws.commons.client.exception.ServerException;
import com.ixnonia.ws.commons.domain.CreditCard;

public interface CreditCardClient {
	public void createCreditCard(String userId, CreditCard card) throws ServerException, NotAuthorizedException, NotFoundException, ClientException;
	public CreditCard getCreditCard(String userId, String creditCardId) throws ServerException, NotAuthorizedException, NotFoundException, ClientException;
	public void updateCreditCard(String userId, CreditCard card) throws ServerException, NotAuthorizedException, NotFoundException, ClientException;
	public void deleteCreditCard(String userId, CreditCard cardToDelete) throws ServerException, NotAuthorizedException, NotFoundException, ClientException;
}
