/*
 * Handles a PUT that stores a billing address for a user. The body is parsed into an Address,
 * checked for presence and validated, then passed with the userId attribute to
 * AddressService.createBillingAddress.
 */
package com.ixnonia.ws.commons.resource;

import com.ixnonia.ws.commons.domain.Address;
import com.ixnonia.ws.commons.representation.AddressXmlRepresentation;
import com.ixnonia.ws.commons.resource.exception.ClientException;
import com.ixnonia.ws.commons.resource.exception.ServerException;
import com.ixnonia.ws.commons.service.AddressService;
import com.ixnonia.ws.commons.service.exception.ServiceException;

import org.restlet.resource.Representation;

public class UserBillingAddressResource extends AbstractResource {

  public UserBillingAddressResource(AddressService addressService) {
    super(false, false, false, true);
    this.addressService = addressService;
  }

  private AddressService addressService;

  @Override
  protected void putXmlRepresentation(Representation rep) throws ClientException, ServerException {

    Address address = null;
    try {
      // A body that cannot be parsed raises ServerException, while a body that parses to no
      // address raises ClientException below.
      address = new AddressXmlRepresentation(rep).getAddress();
    } catch (Exception e) {
      throw new ServerException(e);
    }

    if (address == null) {
      throw new ClientException("No address found in request");
    }

    // Runs after the null check, so validate always receives an address, and before the service
    // call.
    validate(address);

    try {
      String userId = (String) getAttributeFromRequest("userId");
      addressService.createBillingAddress(userId, address);
    } catch (ServiceException se) {
      throw new ServerException(se);
    }
  }

}
