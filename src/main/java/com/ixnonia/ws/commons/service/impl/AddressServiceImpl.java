/*
 * Implements address operations by sending each call to its own web-service port and translating
 * between Address objects and XML text. Writes serialize the Address through
 * AddressXmlRepresentation and send the string, with the user id where one applies. Reads get an
 * XML string back and parse it through Restlet representations into an Address or a list. Any
 * failure from the remote call or from parsing is logged and rethrown as ServiceException with the
 * original exception as its cause. A missing, empty or literal "null" reply gives null rather than
 * an error, and so does a blank user id for the list queries.
 */
package com.ixnonia.ws.commons.service.impl;

import com.ixnonia.atg.webservices.CreateCreditCardBillingAddressSEI;
import com.ixnonia.atg.webservices.CreateCreditCardBillingAddressSEIService;
import com.ixnonia.atg.webservices.CreateShippingAddressSEI;
import com.ixnonia.atg.webservices.CreateShippingAddressSEIService;
import com.ixnonia.atg.webservices.GetAddressSEI;
import com.ixnonia.atg.webservices.GetAddressSEIService;
import com.ixnonia.atg.webservices.GetBillingAddressesByUserSEI;
import com.ixnonia.atg.webservices.GetBillingAddressesByUserSEIService;
import com.ixnonia.atg.webservices.GetShippingAddressesByUserSEI;
import com.ixnonia.atg.webservices.GetShippingAddressesByUserSEIService;
import com.ixnonia.atg.webservices.UpdateAddressSEI;
import com.ixnonia.atg.webservices.UpdateAddressSEIService;
import com.ixnonia.ws.commons.domain.Address;
import com.ixnonia.ws.commons.representation.AddressListXmlRepresentation;
import com.ixnonia.ws.commons.representation.AddressXmlRepresentation;
import com.ixnonia.ws.commons.service.AddressService;
import com.ixnonia.ws.commons.service.exception.ServiceException;

import java.util.List;

import org.apache.log4j.Logger;
import org.restlet.data.MediaType;
import org.restlet.resource.Representation;
import org.restlet.resource.StringRepresentation;

public class AddressServiceImpl implements AddressService {

	/**
	 * Each catch block logs through this class-specific log4j logger before rethrowing.
	 */
	private static Logger log = Logger.getLogger(AddressServiceImpl.class);
	
	/**
	 * Each field is the service object for one remote operation; methods ask it for a port on
	 * every call and no port is stored.
	 */
	private final CreateCreditCardBillingAddressSEIService createCCBillingSEIService;
	private final CreateShippingAddressSEIService createShippingSEIService;
	private final GetAddressSEIService getAddressSEIService;
	private final GetBillingAddressesByUserSEIService getBillingAddressesByUserSEIService;
	private final GetShippingAddressesByUserSEIService getShippingAddressesByUserSEIService;
	private final UpdateAddressSEIService updateAddressSEIService;
	
	/**
	 * All six services are stored as given with no null checks, so a null one shows up only as a
	 * ServiceException when the method that uses it runs.
	 */
	public AddressServiceImpl(final CreateCreditCardBillingAddressSEIService createCCBillingSEIService,
						final CreateShippingAddressSEIService createShippingSEIService,
						final GetAddressSEIService getAddressSEIService,
						final GetBillingAddressesByUserSEIService getBillingAddressesByUserSEIService,
						final GetShippingAddressesByUserSEIService getShippingAddressesByUserSEIService,
						final UpdateAddressSEIService updateAddressSEIService) {
		this.createCCBillingSEIService = createCCBillingSEIService;
		this.createShippingSEIService = createShippingSEIService;
		this.getAddressSEIService = getAddressSEIService;
		this.getBillingAddressesByUserSEIService = getBillingAddressesByUserSEIService;
		this.getShippingAddressesByUserSEIService = getShippingAddressesByUserSEIService;
		this.updateAddressSEIService = updateAddressSEIService;
	}
	
	/**
	 * Serializes the address to XML and sends it with the user id; any return value from the port
	 * is ignored, so success means no exception was thrown.
	 */
	public void createBillingAddress(String userId, Address address) throws ServiceException {
		try {
			CreateCreditCardBillingAddressSEI createCCBillingAddressSEI = createCCBillingSEIService.getCreateCreditCardBillingAddressSEIPort();
			createCCBillingAddressSEI.createCreditCardBillingAddress(new AddressXmlRepresentation(address).getText(), userId);
		} catch (Exception e) {
			String msg = "Error creating billing address";
			log.error(msg, e);
			throw new ServiceException(msg, e);
		}
	}

	/**
	 * Same flow as createBillingAddress, through the shipping-address port.
	 */
	public void createShippingAddress(String userId, Address address) throws ServiceException {
		try {
			CreateShippingAddressSEI createShippingAddressSEI = createShippingSEIService.getCreateShippingAddressSEIPort();
			createShippingAddressSEI.createShippingAddress(new AddressXmlRepresentation(address).getText(), userId);
		} catch (Exception e) {
			String msg = "Error creating shipping address";
			log.error(msg, e);
			throw new ServiceException(msg, e);
		}
	}

	/**
	 * Returns null when the reply is missing, empty or "null", because convertToAddress maps those
	 * to null.
	 */
	public Address findAddressById(String addressId) throws ServiceException {
		Address address;
		try {
			GetAddressSEI getAddressSEI = getAddressSEIService.getGetAddressSEIPort();
			// A ServiceException thrown by convertToAddress is also caught by this block and
			// wrapped again under the message "Error finding Address".
			address = convertToAddress(getAddressSEI.getAddress(addressId));
		} catch (Exception e) {
			String msg = "Error finding Address";
			log.error(msg, e);
			throw new ServiceException(msg, e);
		}
		return address;		
	}

	/**
	 * A null or empty userId skips the remote call and returns null, not an empty list, so callers
	 * must check for null.
	 */
	public List<Address> getBillingAddresses(String userId) throws ServiceException {
		if (userId != null && !userId.equals("")) {
			try {
				GetBillingAddressesByUserSEI getBillingSEI = getBillingAddressesByUserSEIService.getGetBillingAddressesByUserSEIPort();
				// An empty or "null" reply also gives null through convertToAddressList, and a
				// parse failure is wrapped a second time by the catch below.
				return convertToAddressList(getBillingSEI.getBillingAddressesByUser(userId));
			} catch (Exception e) {
				String msg = "Error returning Billing Addresses";
				log.error(msg, e);
				throw new ServiceException(msg, e);				
			}
		}
		return null;
	}

	/**
	 * Mirrors getBillingAddresses against the shipping-address port, including the null result for
	 * a blank user id.
	 */
	public List<Address> getShippingAddresses(String userId) throws ServiceException {
		if (userId != null && !userId.equals("")) {
			try {
				GetShippingAddressesByUserSEI getShippingSEI = getShippingAddressesByUserSEIService.getGetShippingAddressesByUserSEIPort();
				return convertToAddressList(getShippingSEI.getShippingAddressesByUser(userId));
			} catch (Exception e) {
				String msg = "Error returning Shipping Addresses";
				log.error(msg, e);
				throw new ServiceException(msg, e);				
			}
		}		
		return null;
	}

	/**
	 * Sends only the serialized address, with no user id, to the update port.
	 */
	public void saveAddress(Address address) throws ServiceException {
		try {
			UpdateAddressSEI updateAddressSEI = updateAddressSEIService.getUpdateAddressSEIPort();
			updateAddressSEI.updateAddress(new AddressXmlRepresentation(address).getText());
		} catch(Exception e) {
			String msg = "Error saving address";
			log.error(msg, e);
			throw new ServiceException(msg, e);				
		}
	}
	
	/**
	 * Wraps the reply in a StringRepresentation marked application/xml and parses it with
	 * AddressXmlRepresentation. A null or empty string, or "null" in any letter case, returns null
	 * without parsing; for example, a reply of "NULL" gives null.
	 */
	private Address convertToAddress(String addressXml) throws ServiceException {
		if (addressXml != null && !addressXml.equals("") && !addressXml.equalsIgnoreCase("null")) {
			Representation representation = new StringRepresentation(addressXml);
			representation.setMediaType(MediaType.APPLICATION_XML);
			try {
				return new AddressXmlRepresentation(representation).getAddress();
			} catch (Exception e) {
				String msg = "Error converting xml to Address";
				log.error(msg, e);
				throw new ServiceException(msg, e);					
			}			
		}
		return null;
	}
	
	/**
	 * Uses the same guards and wrapping as convertToAddress, but parses a list and returns its
	 * items; both methods log the same error message.
	 */
	private List<Address> convertToAddressList(String addressXml) throws ServiceException {
		if (addressXml != null && !addressXml.equals("") && !addressXml.equalsIgnoreCase("null")) {
			Representation representation = new StringRepresentation(addressXml);
			representation.setMediaType(MediaType.APPLICATION_XML);
			try {
				return new AddressListXmlRepresentation(representation).getItems();
			} catch (Exception e) {
				String msg = "Error converting xml to Address";
				log.error(msg, e);
				throw new ServiceException(msg, e);					
			}			
		}
		return null;
	}
	
}
