/*
 * Converts a CreditCard to and from an XML element named creditCard, with one child per card field
 * followed by a nested address element. The address is handled by AddressXmlRepresentation: on
 * write its root element is moved into this document, and on read the address element is
 * serialized and reparsed by that class. Values are read back by path, so child order does not
 * affect parsing.
 */
package com.ixnonia.ws.commons.representation;

import com.ixnonia.ws.commons.domain.CreditCard;

import java.io.IOException;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.output.XMLOutputter;
import org.restlet.data.MediaType;
import org.restlet.resource.Representation;
import org.restlet.resource.StringRepresentation;

public class CreditCardXmlRepresentation extends JDomRepresentation {

	private static final String CARD_ELEMENT = "creditCard";
	private static final String ID_ELEMENT = "id";
	private static final String NAME_ELEMENT = "name";
	private static final String NUMBER_ELEMENT = "number";
	private static final String TYPE_ELEMENT = "type";
	private static final String CVV2_ELEMENT = "cvv2";
	private static final String EXPIRATION_MONTH_ELEMENT = "expirationMonth";
	private static final String EXPIRATION_YEAR_ELEMENT = "expirationYear";
	private static final String ALIAS_ELEMENT = "alias";
	private static final String IS_DEFAULT_ELEMENT = "isDefault";

	private static final String ADDRESS_ELEMENT = "address";

	/**
	 * The card must be non-null because its getters are called directly. A null address still
	 * yields an empty address child, because AddressXmlRepresentation always builds its root.
	 */
	public CreditCardXmlRepresentation(CreditCard creditCard) throws IOException {
		super(MediaType.APPLICATION_XML);

		final Element e = new Element(CreditCardXmlRepresentation.CARD_ELEMENT);

        this.createElement(e, CreditCardXmlRepresentation.ID_ELEMENT, creditCard.getId());
        this.createElement(e, CreditCardXmlRepresentation.NAME_ELEMENT, creditCard.getName());
        this.createElement(e, CreditCardXmlRepresentation.NUMBER_ELEMENT, creditCard.getNumber());
        this.createElement(e, CreditCardXmlRepresentation.TYPE_ELEMENT, creditCard.getType());
        this.createElement(e, CreditCardXmlRepresentation.CVV2_ELEMENT, creditCard.getCvv2());
        this.createElement(e, CreditCardXmlRepresentation.EXPIRATION_MONTH_ELEMENT, creditCard.getExpirationMonth());
        this.createElement(e, CreditCardXmlRepresentation.EXPIRATION_YEAR_ELEMENT, creditCard.getExpirationYear());
        this.createElement(e, CreditCardXmlRepresentation.IS_DEFAULT_ELEMENT, creditCard.getIsDefault());
        this.createElement(e, CreditCardXmlRepresentation.ALIAS_ELEMENT, creditCard.getAlias());

		final AddressXmlRepresentation representation = new AddressXmlRepresentation(creditCard.getAddress());
        // The address root must be detached from its temporary document because a JDOM node can
        // only be attached to one parent.
        final List elements = representation.getDocument().removeContent();
		e.addContent(elements);

		this.setDocument(new Document(e));
	}

    public CreditCardXmlRepresentation(final Representation representation) throws JDOMException, IOException {
        super(representation);
    }

    public CreditCard getCreditCard() throws IOException, JDOMException {
		// A document without a creditCard root yields null.
		if(this.selectSingleNode(CreditCardXmlRepresentation.CARD_ELEMENT) == null)
			return null;

        final CreditCard creditCard = new CreditCard();

		String value;

		creditCard.setId(this.valueOf(CreditCardXmlRepresentation.CARD_ELEMENT + "/" + CreditCardXmlRepresentation.ID_ELEMENT));
		creditCard.setName(this.valueOf(CreditCardXmlRepresentation.CARD_ELEMENT + "/" + CreditCardXmlRepresentation.NAME_ELEMENT));
 		creditCard.setNumber(this.valueOf(CreditCardXmlRepresentation.CARD_ELEMENT + "/" + CreditCardXmlRepresentation.NUMBER_ELEMENT));
		creditCard.setType(this.valueOf(CreditCardXmlRepresentation.CARD_ELEMENT + "/" + CreditCardXmlRepresentation.TYPE_ELEMENT));
		creditCard.setCvv2(this.valueOf(CreditCardXmlRepresentation.CARD_ELEMENT + "/" + CreditCardXmlRepresentation.CVV2_ELEMENT));
		creditCard.setExpirationMonth(this.valueOf(CreditCardXmlRepresentation.CARD_ELEMENT + "/" + CreditCardXmlRepresentation.EXPIRATION_MONTH_ELEMENT));
		creditCard.setExpirationYear(this.valueOf(CreditCardXmlRepresentation.CARD_ELEMENT + "/" + CreditCardXmlRepresentation.EXPIRATION_YEAR_ELEMENT));
        value = this.valueOf(CreditCardXmlRepresentation.CARD_ELEMENT + "/" + CreditCardXmlRepresentation.IS_DEFAULT_ELEMENT);
		// isDefault is true only for the text true in any letter case; for example, TRUE gives
		// true, while yes or 1 give false.
		creditCard.setIsDefault(value.equalsIgnoreCase("true"));
		creditCard.setAlias(this.valueOf(CreditCardXmlRepresentation.CARD_ELEMENT + "/" + CreditCardXmlRepresentation.ALIAS_ELEMENT));

        // The descendant search finds an address at any depth below the card. The address is set
        // only when exactly one matches, so with none or several it stays unset.
        final List addressElement = this.selectNodes(CreditCardXmlRepresentation.CARD_ELEMENT + "//" + CreditCardXmlRepresentation.ADDRESS_ELEMENT);
        if (addressElement != null && addressElement.size() == 1)
       {
           final XMLOutputter out = new XMLOutputter();
           final String xml = out.outputString((Element)addressElement.get(0));
           final AddressXmlRepresentation representation = new AddressXmlRepresentation(new StringRepresentation(xml));
           // An empty address element written for a null address parses back to an Address rather
           // than null, because its address root exists.
           creditCard.setAddress(representation.getAddress());
        }

		return creditCard;
	}
}
