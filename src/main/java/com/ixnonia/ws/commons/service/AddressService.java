/*
 * Declares address operations for a user: creating billing and shipping addresses, finding one
 * address by id, listing billing or shipping addresses separately, and saving an edited address.
 * Each method reports failure as ServiceException.
 */
package com.ixnonia.ws.commons.service;

import com.ixnonia.ws.commons.domain.Address;
import com.ixnonia.ws.commons.service.exception.ServiceException;

import java.util.List;

public interface AddressService {

	public void createBillingAddress(String userId, Address addresst) throws ServiceException;

	public void createShippingAddress(String userId, Address address) throws ServiceException;

	public Address findAddressById(String addressId) throws ServiceException;

	public List<Address> getBillingAddresses(String userId) throws ServiceException;

	public List<Address> getShippingAddresses(String userId) throws ServiceException;

	public void saveAddress(Address address) throws ServiceException;

}
