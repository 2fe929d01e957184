/*
 * Implements the credit-card operations over HTTP by sending XML card representations to URLs from
 * the shared UrlBuilder, with HTTP Basic credentials fixed at construction. Create uses PUT,
 * update POST, delete DELETE and read GET. Each method sends through the inherited Restlet client
 * and lets checkStatus turn the status into success or a checked exception; only the read then
 * parses the entity back into a CreditCard.
 */
package com.ixnonia.ws.commons.client.impl;

import com.ixnonia.ws.commons.client.CreditCardClient;
import com.ixnonia.ws.commons.client.exception.ClientException;
import com.ixnonia.ws.commons.client.exception.NotAuthorizedException;
import com.ixnonia.ws.commons.client.exception.NotFoundException;
import com.ixnonia.ws.commons.client.exception.ServerException;
import com.ixnonia.ws.commons.domain.CreditCard;
import com.ixnonia.ws.commons.representation.CreditCardXmlRepresentation;

import org.restlet.Client;
import org.restlet.data.ChallengeResponse;
import org.restlet.data.ChallengeScheme;
import org.restlet.data.Method;
import org.restlet.data.Request;
import org.restlet.data.Response;

public class CreditCardClientImpl extends BaseClient implements CreditCardClient {
	private String appUsername; // used when doing challenge responses with API functions
	private String appPassword; // used when doing challenge responses with API functions
	
	public CreditCardClientImpl(Client client, String baseUrl, String un, String pw) throws ClientException {
		super(client, baseUrl);
		this.appPassword = pw;
		this.appUsername = un;
	}
	
	public CreditCardClientImpl(String baseUrl, String un, String pw) throws ClientException {
		super(baseUrl);
		this.appPassword = pw;
		this.appUsername = un;
	}
	
	@Override
	public void createCreditCard(String userId, CreditCard card) throws ServerException, NotAuthorizedException, NotFoundException, ClientException {
		Request request = null;
		try {
			// Building the URL or the XML representation can throw, so any failure is wrapped as a
			// ClientException, with the original as its cause, before anything is sent.
			request = new Request(Method.PUT, urlBuilder.userCreateCreditCard(userId), new CreditCardXmlRepresentation(card));
		} catch (Exception e) {
			throw new ClientException(e);
		}
		request.setChallengeResponse(buildChallengeResponse());
		Response response = client.handle(request);
		// The response body is ignored; success is decided by the status code alone.
		checkStatus(response.getStatus());
	}

	@Override
	public void deleteCreditCard(String userId, CreditCard card) throws ServerException, NotAuthorizedException, NotFoundException, ClientException {
		Request request = null;
		try {
			// card.getId() is called inside the try, so a null card surfaces as a ClientException
			// wrapping the NullPointerException.
			request = new Request(Method.DELETE, urlBuilder.userCreditCard(userId, card.getId()), new CreditCardXmlRepresentation(card));
		} catch (Exception e) {
			throw new ClientException(e);
		}
		request.setChallengeResponse(buildChallengeResponse());
		Response response = client.handle(request);
		checkStatus(response.getStatus());
	}

	@Override
	public CreditCard getCreditCard(String userId, String creditCardId) throws ServerException, NotAuthorizedException, NotFoundException, ClientException {
		Request request = new Request(Method.GET, urlBuilder.userCreditCard(userId, creditCardId));
		request.setChallengeResponse(buildChallengeResponse());
		Response response = client.handle(request);
		checkStatus(response.getStatus());

		try {
			// Parsing runs only after checkStatus has returned true, so an error body is never
			// parsed as a card.
			return new CreditCardXmlRepresentation(response.getEntity()).getCreditCard();
		} catch (Exception e) {
			throw new ClientException(e);
		}
	}
	
	@Override
	public void updateCreditCard(String userId, CreditCard card) throws ServerException, NotAuthorizedException, NotFoundException, ClientException {
		Request request = null;
		try {
			// POSTs to the same card URL that delete and get use; only the method and the body
			// differ.
			request = new Request(Method.POST, urlBuilder.userCreditCard(userId, card.getId()), new CreditCardXmlRepresentation(card));
		} catch (Exception e) {
			throw new ClientException(e);
		}
		request.setChallengeResponse(buildChallengeResponse());
		Response response = client.handle(request);
		checkStatus(response.getStatus());
	}

	/**
	 * Builds a new ChallengeResponse for each request from the stored username and password.
	 */
	private ChallengeResponse buildChallengeResponse() {
		return new ChallengeResponse(ChallengeScheme.HTTP_BASIC, appUsername, appPassword);
	}
}
