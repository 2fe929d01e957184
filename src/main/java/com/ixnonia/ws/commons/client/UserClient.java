/*
 * Declares user-account operations against the remote service: creating users and their billing or
 * shipping addresses; reading users, addresses, cards, organizations and purchase history;
 * updating; checking credentials; and linking users to orders and organizations. No method takes
 * an Authentication, and where the existing comments say so, the application is the one whose
 * credentials the client sends. The two authenticate methods leave NotAuthorizedException out of
 * their throws clauses, so callers need not catch it around them.
 */
package com.ixnonia.ws.commons.client;

import com.ixnonia.ws.commons.client.exception.ClientException;
import com.ixnonia.ws.commons.client.exception.NotAuthorizedException;
import com.ixnonia.ws.commons.client.exception.NotFoundException;
import com.ixnonia.ws.commons.client.exception.ServerException;
import com.ixnonia.ws.commons.domain.Address;
import com.ixnonia.ws.commons.domain.CreditCard;
import com.ixnonia.ws.commons.domain.Item;
import com.ixnonia.ws.commons.domain.Organization;
import com.ixnonia.ws.commons.domain.User;

import java.util.Date;
import java.util.List;

public interface UserClient {

	// create
	public void createUser(User user) throws ClientException, ServerException, NotAuthorizedException, NotFoundException;
	/**
	 * The Address comes first and the user id second here and in createShippingAddress, the
	 * reverse of the userId-first order in associateUserToOrder and addUserToOrganization.
	 */
	public void createBillingAddress(Address address, String userId) throws ClientException, ServerException, NotAuthorizedException, NotFoundException;
	public void createShippingAddress(Address address, String userId) throws ClientException, ServerException, NotAuthorizedException, NotFoundException;
	/**
	 * The application added is the one whose credentials the client sends.
	 */
	public void addApplicationToUser(String userId) throws ClientException, ServerException, NotFoundException, NotAuthorizedException;
	
	// read
	public User getUserById(String userId) throws ClientException,ServerException, NotAuthorizedException, NotFoundException;
	public User getUserByUsername(String username) throws ClientException,ServerException, NotAuthorizedException, NotFoundException;
	/**
	 * Takes no application argument: like getItemsPurchasedByApplication below, it uses the application whose credentials the client sends.
	 */
	public List<User> getUsersByApplication() throws ClientException,ServerException, NotAuthorizedException, NotFoundException;
	
	public List<Item> getItemsPurchasedByApplication(String userId) throws ClientException, ServerException, NotAuthorizedException, NotFoundException;
	/**
	 * Overload bounding the purchase history with beginDate and endDate; both are Dates, so
	 * swapping them still compiles.
	 */
	public List<Item> getItemsPurchasedByApplication(String userId, Date beginDate, Date endDate) throws ClientException, ServerException, NotAuthorizedException, NotFoundException;
	public List<CreditCard> getCreditCards(String userId) throws ClientException, ServerException, NotAuthorizedException, NotFoundException;
	public List<Address> getBillingAddresses(String userId) throws ServerException, NotAuthorizedException, NotFoundException, ClientException;
	public List<Address> getShippingAddresses(String userId) throws ServerException, NotAuthorizedException, NotFoundException, ClientException;
	/**
	 * This method and getOrganizationById fetch one record by its own id, with no user id.
	 */
	public Address getAddressById(String addressId) throws ServerException, NotAuthorizedException, NotFoundException, ClientException;
	public Organization getOrganizationById(String organizationId) throws ServerException, NotAuthorizedException, NotFoundException, ClientException;
	
	// update
	public void updateUser(User user)throws ClientException, NotFoundException, ServerException, NotAuthorizedException;
	public void updateAddress(Address address) throws ClientException, ServerException, NotFoundException, NotAuthorizedException;
	
	// authenticate
	public boolean authenticateUser(String username, String password) throws ClientException, ServerException, NotFoundException;
	/**
	 * Takes an organization's account number and password, the same pair addUserToOrganization
	 * sends as the request's credentials.
	 */
	public boolean authenticateOrganization(String accountNumber, String password) throws ClientException, ServerException, NotFoundException;
	
	// user and orders
	public void associateUserToOrder(String userId, String orderId) throws ServerException, NotFoundException, NotAuthorizedException, ClientException;

	/**
	 * The organization's account number and password are sent as the request's credentials.
	 */
	public void addUserToOrganization(String userId, String accountNumber, String password) throws ServerException, NotFoundException, NotAuthorizedException, ClientException;
}
