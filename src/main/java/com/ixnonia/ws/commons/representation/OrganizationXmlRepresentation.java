/*
 * Converts an Organization to and from an XML document rooted at "organization". The writing
 * constructor adds the scalar fields. Then, for each non-empty billing or shipping address
 * collection, it adds a wrapper holding each address id with a link built by the UrlBuilder. The
 * reading constructor starts from a parsed Representation, and getOrganization copies the scalar
 * fields back and hands each address wrapper, after renaming it, to the address list parser.
 * Writing and reading share the element name constants, so changing a constant changes both
 * directions at once.
 */
package com.ixnonia.ws.commons.representation;

import com.ixnonia.ws.commons.UrlBuilder;
import com.ixnonia.ws.commons.domain.Address;
import com.ixnonia.ws.commons.domain.Organization;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.output.XMLOutputter;
import org.restlet.data.MediaType;
import org.restlet.resource.Representation;
import org.restlet.resource.StringRepresentation;

public class OrganizationXmlRepresentation extends JDomRepresentation {

	private static final String ADDRESS_ELEMENT = "address";
	private static final String BILL_ADDRESS_ELEMENT = "billingAddresses";
	private static final String DESCRIPTION_ELEMENT = "description";
	private static final String ID_ELEMENT = "id";
	private static final String NAME_ELEMENT = "name";
	private static final String NUMBER_ELEMENT = "number";
	private static final String ORGANIZATION_ELEMENT = "organization";
	private static final String PIN_ELEMENT = "pin";
	private static final String SHIP_ADDRESS_ELEMENT = "shippingAddresses";
	private static final String ADDRESSES_ELEMENT="addresses";
	
	public OrganizationXmlRepresentation(Representation representation)
			throws JDOMException, IOException {
		super(representation);
	}
	
	/**
	 * The url is used for every address, so it must be non-null whenever either address collection
	 * has entries. Null or empty collections skip their wrapper element entirely and never touch
	 * it.
	 */
	public OrganizationXmlRepresentation(Organization organization, UrlBuilder url)
			throws IOException, ParserConfigurationException, JDOMException {
		super(MediaType.APPLICATION_XML);
		
		Element orgElement = new Element(ORGANIZATION_ELEMENT);
		
		createElement(orgElement, NAME_ELEMENT, organization.getName());
		createElement(orgElement, NUMBER_ELEMENT, organization.getNumber());
		createElement(orgElement, PIN_ELEMENT, organization.getPin());
		createElement(orgElement, DESCRIPTION_ELEMENT, organization.getDescription());
		createElement(orgElement, ID_ELEMENT, organization.getId());
		
		Collection<Address> billingAddresses = organization.getBillingAddresses();
		Collection<Address> shippingAddresses = organization.getShippingAddresses();
		
		if(billingAddresses != null && billingAddresses.size() > 0) {
			createLinksElement(orgElement, billingAddresses, BILL_ADDRESS_ELEMENT, url);
		}
		
		if(shippingAddresses != null && shippingAddresses.size() > 0) {
			createLinksElement(orgElement, shippingAddresses, SHIP_ADDRESS_ELEMENT, url);
		}
		
		setDocument(new Document(orgElement));
	}

	/**
	 * Builds two parallel lists in collection order, so position i in ids and in links describes
	 * the same address. For ids a and b the result is a wrapper named by elementName with
	 * "address" items for a and b, each paired with url.address of its id.
	 */
	private void createLinksElement(Element orgElement,
			Collection<Address> addresses, String elementName, 
			UrlBuilder url) throws IOException,
			ParserConfigurationException {
		
		List<String> ids = new ArrayList<String>();
		List<String> links = new ArrayList<String>();
		
		for (Address address : addresses) {
			ids.add(address.getId());
			links.add(url.address(address.getId()));
		}
		
		IdListXmlRepresentation list = new IdListXmlRepresentation(ids, links, elementName, ADDRESS_ELEMENT);
		
		orgElement.addContent(list.createLinksElement());
	}

	/**
	 * Returns null when the document has no organization root. Otherwise each address collection
	 * is null when its wrapper element is absent.
	 */
	public Organization getOrganization() throws Exception {
		if (selectSingleNode(ORGANIZATION_ELEMENT) == null) {
			return null;
		}
		
		Organization org = new Organization();
		
		org.setId(valueOf(ORGANIZATION_ELEMENT+"/"+ID_ELEMENT));
		org.setName(valueOf(ORGANIZATION_ELEMENT+"/"+NAME_ELEMENT));
		org.setNumber(valueOf(ORGANIZATION_ELEMENT+"/"+NUMBER_ELEMENT));
		org.setPin(valueOf(ORGANIZATION_ELEMENT+"/"+PIN_ELEMENT));
		org.setDescription(valueOf(ORGANIZATION_ELEMENT+"/"+DESCRIPTION_ELEMENT));
		
		org.setBillingAddresses(getAddresses(selectNodes(ORGANIZATION_ELEMENT+"/"+BILL_ADDRESS_ELEMENT), BILL_ADDRESS_ELEMENT));
		org.setShippingAddresses(getAddresses(selectNodes(ORGANIZATION_ELEMENT+"/"+SHIP_ADDRESS_ELEMENT), SHIP_ADDRESS_ELEMENT));
		
		return org;
	}

	@SuppressWarnings("unchecked")
	private Collection<Address> getAddresses(List<Element> addressNode, String addressElement) throws Exception {

		Collection<Address> addresses = null; 
		// Only the first matching wrapper is parsed; any further ones with the same name are
		// ignored.
		if (addressNode != null && !addressNode.isEmpty()) {
			XMLOutputter outputter = new XMLOutputter();

			// rename the wrapper element so the address list parser accepts it
			String xml = outputter.outputString(addressNode.get(0));
			// String.replace swaps every occurrence of the name in the serialized text, so
			// <billingAddresses>...</billingAddresses> becomes <addresses>...</addresses> before
			// the list parser sees it.
			xml = xml.replace(addressElement, ADDRESSES_ELEMENT);

			AddressListXmlRepresentation addressListRep = new AddressListXmlRepresentation(new StringRepresentation(xml));
			addresses = addressListRep.getItems();
		}

		return addresses;
	}
}
