/*
 * Address list representation: the collection root is addresses, and each entry is an address
 * element built and parsed by AddressXmlRepresentation.
 */
package com.ixnonia.ws.commons.representation;

import com.ixnonia.ws.commons.domain.Address;

import java.io.IOException;
import java.util.List;

import org.jdom.JDOMException;
import org.restlet.resource.Representation;
import org.restlet.resource.StringRepresentation;

public class AddressListXmlRepresentation extends AbstractListXmlRepresentation<Address> {
	
	private static final String ADDRESSES_ELEMENT = "addresses";
	private static final String ADDRESS_ELEMENT = "address";

	public AddressListXmlRepresentation(final List<Address> items) throws Exception {
		super(items);
	}

	public AddressListXmlRepresentation(final Representation representation) throws JDOMException, IOException {
		super(representation);
	}

	protected String getCollectionElement() {
		return AddressListXmlRepresentation.ADDRESSES_ELEMENT;
	}

	protected List getContent(final Address address) throws IOException {
		final AddressXmlRepresentation addressRep = new AddressXmlRepresentation(address);
		// Detaching the root of the single-address document lets the base constructor append it
		// under the addresses element, since a JDOM node cannot have two parents.
		return addressRep.getDocument().removeContent();
	}

	protected Address getObject(final String xml) throws JDOMException, IOException {
		// The item element name matches the root that getAddress checks for, so each serialized
		// fragment parses into an Address.
		return new AddressXmlRepresentation(new StringRepresentation(xml)).getAddress();
	}

	protected String getItemElement() {
		return AddressListXmlRepresentation.ADDRESS_ELEMENT;
	}

}
