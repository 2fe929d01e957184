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

/**
 * Unlike OrderClient, no method takes an Authentication, so any credentials must come from the
 * implementation itself.
 */
public interface UserClient {

	// create
	public void createUser(User user) throws ClientException, ServerException, NotAuthorizedException, NotFoundException;
	/**
	 * The address comes first and userId second, unlike the methods below that take userId first.
	 */
	public void createBillingAddress(Address address, String userId) throws ClientException, ServerException, NotAuthorizedException, NotFoundException;
	public void createShippingAddress(Address address, String userId) throws ClientException, ServerException, NotAuthorizedException, NotFoundException;
	/**
	 * No user id is passed, so the caller does not choose which user gains the application.
	 */
	public void addApplicationToUser(String application) throws ClientException, ServerException, NotFoundException, NotAuthorizedException;
	
	// read
	public User getUserById(String userId) throws ClientException,ServerException, NotAuthorizedException, NotFoundException;
	public User getUserByUsername(String username) throws ClientException,ServerException, NotAuthorizedException, NotFoundException;
	/**
	 * Takes no application argument, unlike getItemsPurchasedByApplication below.
	 */
	public List<User> getUsersByApplication() throws ClientException,ServerException, NotAuthorizedException, NotFoundException;
	
	public List<Item> getItemsPurchasedByApplication(String application) throws ClientException, ServerException, NotAuthorizedException, NotFoundException;
	/**
	 * This overload adds begin and end dates; the one-argument form takes none.
	 */
	public List<Item> getItemsPurchasedByApplication(String application, Date beginDate, Date endDate) throws ClientException, ServerException, NotAuthorizedException, NotFoundException;
	public List<CreditCard> getCreditCards(String userId) throws ClientException, ServerException, NotAuthorizedException, NotFoundException;
	public List<Address> getBillingAddresses(String userId) throws ServerException, NotAuthorizedException, NotFoundException, ClientException;
	public List<Address> getShippingAddresses(String userId) throws ServerException, NotAuthorizedException, NotFoundException, ClientException;
	public Address getAddressById(String addressId) throws ServerException, NotAuthorizedException, NotFoundException, ClientException;
	public Organization getOrganizationById(String organizationId) throws ServerException, NotAuthorizedException, NotFoundException, ClientException;
	
	// update
	public void updateUser(User user)throws ClientException, NotFoundException, ServerException, NotAuthorizedException;
	public void updateAddress(Address address) throws ClientException, ServerException, NotFoundException, NotAuthorizedException;
	
	// authenticate
	public boolean authenticateUser(String username, String password) throws ClientException, ServerException, NotFoundException;
	/**
	 * Neither this nor authenticateUser declares NotAuthorizedException, so a rejection cannot be
	 * thrown as that checked exception.
	 */
	public boolean authenticateOrganization(String accountNumber, String password) throws ClientException, ServerException, NotFoundException;
	
	// user and orders
	public void associateUserToOrder(String userId, String orderId) throws ServerException, NotFoundException, NotAuthorizedException, ClientException;

	/**
	 * securityRole is a plain String, so allowed values get no type checking.
	 */
	public void addUserToOrganization(String userId, String orgId, String securityRole) throws ServerException, NotFoundException, NotAuthorizedException, ClientException;
}
