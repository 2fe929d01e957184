/*
 * Implements credit card operations by sending each one to its own web-service port and exchanging
 * cards as XML text. Writes serialize a CreditCard with CreditCardXmlRepresentation and send it
 * with the user id. Reads parse the XML reply through a Restlet StringRepresentation marked
 * application/xml. Each method wraps its whole body in one try, so any failure, including a null
 * port service or a parse error, is logged with a fixed message and rethrown as ServiceException
 * carrying the cause.
 */
package com.ixnonia.ws.commons.service.impl;

import com.ixnonia.atg.webservices.CreateCreditCardSEI;
import com.ixnonia.atg.webservices.CreateCreditCardSEIService;
import com.ixnonia.atg.webservices.GetCreditCardSEI;
import com.ixnonia.atg.webservices.GetCreditCardSEIService;
import com.ixnonia.atg.webservices.GetCreditCardsByUserSEI;
import com.ixnonia.atg.webservices.GetCreditCardsByUserSEIService;
import com.ixnonia.atg.webservices.IsExistingCreditCardSEI;
import com.ixnonia.atg.webservices.IsExistingCreditCardSEIService;
import com.ixnonia.atg.webservices.RemoveCreditCardSEI;
import com.ixnonia.atg.webservices.RemoveCreditCardSEIService;
import com.ixnonia.atg.webservices.UpdateCreditCardSEI;
import com.ixnonia.atg.webservices.UpdateCreditCardSEIService;
import com.ixnonia.ws.commons.domain.CreditCard;
import com.ixnonia.ws.commons.representation.CreditCardListXmlRepresentation;
import com.ixnonia.ws.commons.representation.CreditCardXmlRepresentation;
import com.ixnonia.ws.commons.service.CreditCardService;
import com.ixnonia.ws.commons.service.exception.ServiceException;

import java.util.List;

import org.apache.log4j.Logger;
import org.restlet.data.MediaType;
import org.restlet.resource.StringRepresentation;

public class CreditCardServiceImpl implements CreditCardService {

	/**
	 * Each catch block logs through this class-specific log4j logger before rethrowing.
	 */
	private static Logger log = Logger.getLogger(CreditCardServiceImpl.class);
	
	/**
	 * Services for the six remote operations, one per public method; a port is requested on each
	 * call and never stored.
	 */
	private final CreateCreditCardSEIService createCreditCardSEIService;
	private final GetCreditCardSEIService getCreditCardSEIService;
	private final GetCreditCardsByUserSEIService getCreditCardsByUserSEIService;
	private final IsExistingCreditCardSEIService isExistingCreditCardSEIService;
	private final RemoveCreditCardSEIService removeCreditCardSEIService;
	private final UpdateCreditCardSEIService updateCreditCardSEIService;

	/**
	 * Stores the injected services as given, without null checks.
	 */
	public CreditCardServiceImpl(final CreateCreditCardSEIService createCreditCardSEIService,
					final GetCreditCardSEIService getCreditCardSEIService,
					final GetCreditCardsByUserSEIService getCreditCardsByUserSEIService,
					final IsExistingCreditCardSEIService isExistingCreditCardSEIService,
					final RemoveCreditCardSEIService removeCreditCardSEIService,
					final UpdateCreditCardSEIService updateCreditCardSEIService) {
		this.createCreditCardSEIService = createCreditCardSEIService;
		this.getCreditCardSEIService = getCreditCardSEIService;
		this.getCreditCardsByUserSEIService = getCreditCardsByUserSEIService;
		this.isExistingCreditCardSEIService = isExistingCreditCardSEIService;
		this.removeCreditCardSEIService = removeCreditCardSEIService;
		this.updateCreditCardSEIService = updateCreditCardSEIService;
	}	

	/**
	 * Sends the card XML first and the user id second; any result from the port is ignored.
	 */
	public void createCreditCard(String userId, CreditCard creditCard) throws ServiceException {
		try {
			CreateCreditCardSEI createCCSEI = createCreditCardSEIService.getCreateCreditCardSEIPort();
			createCCSEI.createCreditCard(new CreditCardXmlRepresentation(creditCard).getText(), userId);					
		} catch (Exception e) {
			String msg = "Error creating credit card.";
			log.error(msg, e);
			throw new ServiceException(msg, e);							
		}
	}

	/**
	 * Removal is keyed by both user id and card id, with the user id passed first.
	 */
	public void deleteCreditCard(String userId, String creditCardId) throws ServiceException {
		try {
			RemoveCreditCardSEI removeCCSEI = removeCreditCardSEIService.getRemoveCreditCardSEIPort();
			removeCCSEI.removeCreditCard(userId, creditCardId);					
		} catch (Exception e) {
			String msg = "Error removing credit card.";
			log.error(msg, e);
			throw new ServiceException(msg, e);							
		}
	}

	/**
	 * Returns null instead of a card when the reply is missing or blank, so callers should check
	 * the result.
	 */
	public CreditCard getCreditCard(String creditCardId) throws ServiceException {
		try {
			GetCreditCardSEI getCCSEI = getCreditCardSEIService.getGetCreditCardSEIPort();
			String creditcardXml = getCCSEI.getCreditCard(creditCardId);
			// Uses equalsIgnoreCase, so a reply of "null", "NULL" or "Null" counts as no card.
			if (creditcardXml != null && !creditcardXml.equals("") && !creditcardXml.equalsIgnoreCase("null")) {
				StringRepresentation creditCardRepresentation = new StringRepresentation(creditcardXml);
				creditCardRepresentation.setMediaType(MediaType.APPLICATION_XML);				
				return new CreditCardXmlRepresentation(creditCardRepresentation).getCreditCard();			
			} else {
				return null;
			}
		} catch (Exception e) {
			String msg = "Error retrieving credit card.";
			log.error(msg, e);
			throw new ServiceException(msg, e);							
		}
	}

	/**
	 * Parses the reply directly as a card list with no empty-reply check, so a reply that cannot
	 * be parsed ends in ServiceException rather than null.
	 */
	public List<CreditCard> getCreditCards(String userId) throws ServiceException {
		try {
			GetCreditCardsByUserSEI getCCsByUserSEI = getCreditCardsByUserSEIService.getGetCreditCardsByUserSEIPort();
			// The reply is wrapped and marked application/xml so that
			// CreditCardListXmlRepresentation reads it as XML.
			StringRepresentation creditCardsRepresentation = 
				new StringRepresentation(getCCsByUserSEI.getCreditCardsByUser(userId));
			creditCardsRepresentation.setMediaType(MediaType.APPLICATION_XML);
			return new CreditCardListXmlRepresentation(creditCardsRepresentation).getItems();
		} catch (Exception e) {
			String msg = "Error retrieving user's credit cards.";
			log.error(msg, e);
			throw new ServiceException(msg, e);							
		}
	}

	/**
	 * Returns the port's boolean unchanged.
	 */
	public boolean isExistingCreditCard(String creditCardId) throws ServiceException {
		try {
			IsExistingCreditCardSEI isExistingCCSEI = isExistingCreditCardSEIService.getIsExistingCreditCardSEIPort();
			return isExistingCCSEI.isExistingCreditCard(creditCardId);
		} catch (Exception e) {
			String msg = "Error checking credit card existence.";
			log.error(msg, e);
			throw new ServiceException(msg, e);							
		}
	}

	/**
	 * Takes the card first and the user id second, the reverse of createCreditCard, but the port
	 * still receives the card XML before the user id.
	 */
	public void updateCreditCard(CreditCard creditCard, String userId) throws ServiceException {	
		try {
			UpdateCreditCardSEI updateCCSEI = updateCreditCardSEIService.getUpdateCreditCardSEIPort();
			updateCCSEI.updateCreditCard(new CreditCardXmlRepresentation(creditCard).getText(), userId);
		} catch (Exception e) {
			String msg = "Error updating credit card.";
			log.error(msg, e);
			throw new ServiceException(msg, e);							
		}
	}
	
}
