/*
 * Checks that the address named by the request's addressId attribute exists before a resource
 * handles the request. evaluate reads the attribute and looks the address up through
 * AddressService. A ServiceException from the lookup is rethrown as a ServerException with the
 * original as its cause. Only the null test on the returned Address is used; the address itself is
 * not stored on the request.
 */
package com.ixnonia.ws.commons.resource.predicate;

import com.ixnonia.ws.commons.domain.Address;
import com.ixnonia.ws.commons.resource.exception.ClientException;
import com.ixnonia.ws.commons.resource.exception.NotFoundException;
import com.ixnonia.ws.commons.resource.exception.ServerException;
import com.ixnonia.ws.commons.service.AddressService;
import com.ixnonia.ws.commons.service.exception.ServiceException;

import org.restlet.data.Request;

public class AddressPredicate implements ResourcePredicate {

    private AddressService addressService;

    public AddressPredicate(AddressService addressService) {
        this.addressService = addressService;
    }

    @Override
    public void evaluate(Request request) throws ClientException, NotFoundException, ServerException {
        String addressId = (String) request.getAttributes().get("addressId");

        Address address = null;
        try {
            address = addressService.findAddressById(addressId);
        } catch (ServiceException ex) {
            throw new ServerException(ex);
        }

        // A null result is the only not-found signal, so the thrown message quotes whatever
        // addressId was read, null included.
        if (address == null) {
            throw new NotFoundException("No address found for addressId " + addressId);
        }
    }
}
