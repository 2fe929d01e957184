/*
 * Serves a GET for one kind of a user's addresses. It reads the userId and type request
 * attributes, asks AddressService for the shipping or billing addresses, and renders the list as
 * XML with AddressListXmlRepresentation. Service failures and rendering failures both surface as
 * ServerException.
 */
package com.ixnonia.ws.commons.resource;

import com.ixnonia.ws.commons.representation.AddressListXmlRepresentation;
import com.ixnonia.ws.commons.resource.exception.ClientException;
import com.ixnonia.ws.commons.resource.exception.NotFoundException;
import com.ixnonia.ws.commons.resource.exception.ServerException;
import com.ixnonia.ws.commons.service.AddressService;
import com.ixnonia.ws.commons.service.exception.ServiceException;

import java.util.List;

import org.restlet.resource.Representation;

public class UserAddressesByTypeResource extends AbstractResource {

  private AddressService addressService;

  public UserAddressesByTypeResource(AddressService addressService) {
    super(false, true, false, false);
    this.addressService = addressService;
  }

  @Override
  protected Representation getXmlRepresentation() throws ClientException, NotFoundException,
          ServerException {

    String userId = (String) getRequest().getAttributes().get("userId");
    String type = (String) getRequest().getAttributes().get("type");
    // Stays null when type is neither word, and that null is what reaches the representation.
    List addresses = null;
    try {
      // The type is compared without regard to case, so "Shipping" and "BILLING" both match.
      if (type.equalsIgnoreCase("shipping")) {
        addresses = addressService.getShippingAddresses(userId);
      } else if (type.equalsIgnoreCase("billing")) {
        addresses = addressService.getBillingAddresses(userId);
      }
    } catch (ServiceException se) {
      throw new ServerException(se);
    }

    try {
      return new AddressListXmlRepresentation(addresses);
    } catch (Exception e) {
      throw new ServerException(e);
    }
  }

}
