/*
 * Reads and replaces a single address named by the addressId request attribute. GET loads it
 * through AddressService and renders it as XML. POST parses an address from the XML body, rejects
 * an unreadable or empty body with 400, and runs the inherited Spring validation. It then copies
 * the stored address's id onto the parsed one before saving, so the save targets the existing
 * record.
 */
package com.ixnonia.ws.commons.resource;

import com.ixnonia.ws.commons.domain.Address;
import com.ixnonia.ws.commons.representation.AddressXmlRepresentation;
import com.ixnonia.ws.commons.resource.exception.ClientException;
import com.ixnonia.ws.commons.resource.exception.NotFoundException;
import com.ixnonia.ws.commons.resource.exception.ServerException;
import com.ixnonia.ws.commons.service.AddressService;
import com.ixnonia.ws.commons.service.exception.ServiceException;

import org.restlet.resource.Representation;

/**
 * REST resource allows an address to be posted to.
 */
public class AddressResource extends AbstractResource {

    private AddressService addressService;

    /**
     * Set the service.
     * 
     * @param addressService
     */
    public AddressResource(AddressService addressService) {
        // Allows GET and POST; PUT and DELETE are refused.
        super(false, true, true, false);
        this.addressService = addressService;
    }

    @Override
    protected void postXmlRepresentation(Representation representation) throws ServerException, NotFoundException,
            ClientException {
        String addressId = (String) getAttributeFromRequest("addressId");

        // read the address from the request
        Address address = null;
        try {
            address = new AddressXmlRepresentation(representation).getAddress();
        }
        catch (Exception e) {
            // A body that cannot be read gives 400.
            throw new ClientException(e);
        }

        // no address??
        if (address == null) {
            // A body that parses but yields no address also gives 400, before validation runs.
            throw new ClientException("No address found in request");
        }

        // validate
        validate(address);

        // save the address under the id of the original one
        Address originalAddress;
        try {
            // The stored address must be loaded first because its id, not one sent in the body, is
            // written onto the parsed address. Service errors here become 500.
            originalAddress = addressService.findAddressById(addressId);
            address.setId(originalAddress.getId());
            addressService.saveAddress(address);
        }
        catch (ServiceException e) {
            throw new ServerException(e);
        }
    }

    @Override
    protected Representation getXmlRepresentation() throws NotFoundException, ServerException {
        String addressId = (String) getAttributeFromRequest("addressId");

        try {
            Address address = addressService.findAddressById(addressId);
            return new AddressXmlRepresentation(address);
        }
        catch (ServiceException e) {
            // Service failures while loading the address for GET are answered with 500.
            throw new ServerException(e);
        }
    }

}
