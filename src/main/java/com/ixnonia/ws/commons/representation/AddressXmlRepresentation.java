/*
 * Maps an Address to a flat XML element named address with one child per field, and parses such a
 * document back. The write constructor always produces the address root, even for a null address,
 * and getAddress returns null only when that root is missing. Field values are read by path from
 * the root, so the order of the children does not matter.
 */
package com.ixnonia.ws.commons.representation;

import com.ixnonia.ws.commons.domain.Address;
import com.ixnonia.ws.commons.domain.AddressType;

import java.io.IOException;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.restlet.data.MediaType;
import org.restlet.resource.Representation;

public class AddressXmlRepresentation extends JDomRepresentation {

	private static final String ADDRESS_ELEMENT = "address";
	private static final String ADDRESS_TYPE_ELEMENT = "type";
	private static final String ID_ELEMENT = "id";
	private static final String MIDDLE_NAME_ELEMENT = "middleName";
	private static final String ADDRESS1_ELEMENT = "address1";
	private static final String ADDRESS2_ELEMENT = "address2";
	private static final String CITY_ELEMENT = "city";
	private static final String FIRST_NAME_ELEMENT = "firstName";
	private static final String COUNTY_ELEMENT = "county";
	private static final String LAST_NAME_ELEMENT = "lastName";
	private static final String STATE_CODE_ELEMENT = "stateCode";
	private static final String POSTAL_CODE_ELEMENT = "postalCode";
    private static final String COUNTRY_CODE_ELEMENT = "countryCode";

    public AddressXmlRepresentation(final Representation representation) throws JDOMException, IOException {
		super(representation);
	}

	public Address getAddress() throws JDOMException, IOException {
		// Other representations embed this element and reparse it through this check, so their
		// item or child element must be named address for a value to come back.
		if (this.selectSingleNode(AddressXmlRepresentation.ADDRESS_ELEMENT) == null)
			return null;

		// The prefix plus a field name forms a relative path; for example, address/ plus city
		// gives address/city.
		return this.getAddressFromDocument(AddressXmlRepresentation.ADDRESS_ELEMENT + "/");
	}

	public AddressXmlRepresentation(Address address) {
		super(MediaType.APPLICATION_XML);

		final Element e = new Element(AddressXmlRepresentation.ADDRESS_ELEMENT);
		// A null address gives an empty address element, so containing representations still get
		// an address child to graft in.
		if (address != null) {
			this.createElement(e, AddressXmlRepresentation.ID_ELEMENT, address.getId());
			this.createElement(e, AddressXmlRepresentation.ADDRESS_TYPE_ELEMENT, address.getAddressType());
			this.createElement(e, AddressXmlRepresentation.FIRST_NAME_ELEMENT, address.getFirstName());
			this.createElement(e, AddressXmlRepresentation.MIDDLE_NAME_ELEMENT, address.getMiddleName());
			this.createElement(e, AddressXmlRepresentation.LAST_NAME_ELEMENT, address.getLastName());
			this.createElement(e, AddressXmlRepresentation.ADDRESS1_ELEMENT, address.getAddress1());
			this.createElement(e, AddressXmlRepresentation.ADDRESS2_ELEMENT, address.getAddress2());
			this.createElement(e, AddressXmlRepresentation.CITY_ELEMENT, address.getCityName());
			this.createElement(e, AddressXmlRepresentation.STATE_CODE_ELEMENT, address.getStateCode());
			this.createElement(e, AddressXmlRepresentation.POSTAL_CODE_ELEMENT, address.getPostalCode());
			this.createElement(e, AddressXmlRepresentation.COUNTY_ELEMENT, address.getCounty());
			this.createElement(e, AddressXmlRepresentation.COUNTRY_CODE_ELEMENT, address.getCountryCode());
        }
		
		this.setDocument(new Document(e));
	}

	/**
	 * Builds a new Address from values read at prefix-relative paths. The type is the only field
	 * converted; every other field is stored as the text read.
	 */
	private Address getAddressFromDocument(String prefix) throws JDOMException, IOException {
		final Address address = new Address();

		address.setId(this.valueOf(prefix + AddressXmlRepresentation.ID_ELEMENT));

		final String addressType = this.valueOf(prefix + AddressXmlRepresentation.ADDRESS_TYPE_ELEMENT);
		// The type is converted only when present and non-empty, so a missing type element leaves
		// the address type unset instead of passing blank text to AddressType.valueOf.
		if (addressType != null && !addressType.equals("")) {
			address.setAddressType(AddressType.valueOf(addressType));
		}

		address.setFirstName(this.valueOf(prefix + AddressXmlRepresentation.FIRST_NAME_ELEMENT));
		address.setMiddleName(this.valueOf(prefix + AddressXmlRepresentation.MIDDLE_NAME_ELEMENT));
		address.setLastName(this.valueOf(prefix + AddressXmlRepresentation.LAST_NAME_ELEMENT));
		address.setAddress1(this.valueOf(prefix + AddressXmlRepresentation.ADDRESS1_ELEMENT));
		address.setAddress2(this.valueOf(prefix + AddressXmlRepresentation.ADDRESS2_ELEMENT));
		address.setCityName(this.valueOf(prefix + AddressXmlRepresentation.CITY_ELEMENT));
		address.setCounty(this.valueOf(prefix + AddressXmlRepresentation.COUNTY_ELEMENT));
		address.setStateCode(this.valueOf(prefix + AddressXmlRepresentation.STATE_CODE_ELEMENT));
		address.setPostalCode(this.valueOf(prefix + AddressXmlRepresentation.POSTAL_CODE_ELEMENT));
		address.setCountryCode(this.valueOf(prefix + AddressXmlRepresentation.COUNTRY_CODE_ELEMENT));


		return address;
	}

}
