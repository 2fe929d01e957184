/*
 * Declares credit card operations for a user: create, update, delete and list cards, plus fetching
 * a card and checking that it exists by card id. Every method signals failure with
 * ServiceException.
 */
package com.ixnonia.ws.commons.service;

import com.ixnonia.ws.commons.domain.CreditCard;
import com.ixnonia.ws.commons.service.exception.ServiceException;

import java.util.List;

public interface CreditCardService {

	public void createCreditCard(String userId, CreditCard creditCard) throws ServiceException;

	public void deleteCreditCard(String userId, String creditCardId) throws ServiceException;

	public CreditCard getCreditCard(String creditCardId) throws ServiceException;

	public List<CreditCard> getCreditCards(String userId) throws ServiceException;

	public boolean isExistingCreditCard(String creditCardId)  throws ServiceException;

	/**
	 * Takes the card before the user id, the reverse of createCreditCard's argument order.
	 */
	public void updateCreditCard(CreditCard creditCard, String userId) throws ServiceException;

}
