/*
 * Converts an AccountPayment to and from an XML document rooted at an account element that holds
 * the account number and a nested address. The address part is delegated to
 * AddressXmlRepresentation in both directions: on write its elements are moved into this document,
 * and on read the address element is serialized and parsed by that class.
 */
package com.ixnonia.ws.commons.representation;

import com.ixnonia.ws.commons.domain.AccountPayment;

import java.io.IOException;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.output.XMLOutputter;
import org.restlet.data.MediaType;
import org.restlet.resource.Representation;
import org.restlet.resource.StringRepresentation;

public class AccountPaymentXmlRepresentation extends JDomRepresentation {

	private static final String ACCOUNT_ELEMENT = "account";
	private static final String ACCOUNT_NUMBER_ELEMENT = "number";
	private static final String ADDRESS_ELEMENT = "address";

	public AccountPaymentXmlRepresentation(AccountPayment accountPayment) throws JDOMException, IOException {
		super(MediaType.APPLICATION_XML);
		
		final Element e = new Element(AccountPaymentXmlRepresentation.ACCOUNT_ELEMENT);
		this.createElement(e, AccountPaymentXmlRepresentation.ACCOUNT_NUMBER_ELEMENT, accountPayment.getAccountNumber());
		
		final AddressXmlRepresentation addressRepresentation = new AddressXmlRepresentation(accountPayment.getAddress());
		// removeContent detaches the address root from its own document. A JDOM node can have only
		// one parent, so it must be detached before being added under the account element.
		final List addressElements = addressRepresentation.getDocument().removeContent();
		e.addContent(addressElements);

		this.setDocument(new Document(e));
	}
	
	public AccountPaymentXmlRepresentation(final Representation representation) throws JDOMException, IOException {
		super(representation);
	}

	public AccountPayment getAccountPayment() throws JDOMException, IOException {
		// A document without an account root yields null rather than an empty payment.
		if (this.selectSingleNode(AccountPaymentXmlRepresentation.ACCOUNT_ELEMENT) == null)
			return null;

		final AccountPayment accountPayment = new AccountPayment();
		accountPayment.setAccountNumber(this.valueOf(AccountPaymentXmlRepresentation.ACCOUNT_ELEMENT + "/"
				+ AccountPaymentXmlRepresentation.ACCOUNT_NUMBER_ELEMENT));

        final Element addressElement = (Element)this.selectSingleNode(AccountPaymentXmlRepresentation.ACCOUNT_ELEMENT + "/" + AccountPaymentXmlRepresentation.ADDRESS_ELEMENT);
        // The address is optional on read; when it is absent, the payment's address is left unset.
        if(addressElement != null) {
            final XMLOutputter out = new XMLOutputter();
            final String representationText = out.outputString(addressElement);
            final AddressXmlRepresentation addressRepresentation = new AddressXmlRepresentation(new StringRepresentation(representationText));
            accountPayment.setAddress(addressRepresentation.getAddress());
        }

		return accountPayment;
	}
}
