/*
 * Declares user account operations: create, save and look up users, authenticate a username and
 * password against an application, grant an application to a user, and list an application's
 * users. Its predicates check that users and addresses exist and that a card or order belongs to a
 * user.
 */
package com.ixnonia.ws.commons.service;

import com.ixnonia.ws.commons.domain.User;
import com.ixnonia.ws.commons.service.exception.ServiceException;

import java.util.List;

public interface UserService {

	public void addApplicationToUser(User user, String applicationId)  throws ServiceException;

	public boolean authenticateUser(String username, String password, String applicationId) throws ServiceException;

	public void createUser(User user) throws ServiceException;

	public User findById(String id) throws ServiceException;

	public User findByUsername(String username) throws ServiceException;

	public List<User> getUserListByApplication(String applicationId) throws ServiceException;

	public boolean isExistingAddress(String addressId) throws ServiceException;

	public boolean isExistingUser(String userId) throws ServiceException;

	public boolean isUsersCreditCard(String userId, String creditCardId) throws ServiceException;

	public boolean isUsersOrder(String userId, String orderId) throws ServiceException;

	public void saveUser(User user) throws ServiceException;

}
