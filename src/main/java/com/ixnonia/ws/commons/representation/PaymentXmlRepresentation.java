/*
 * Serializes a Payment's shared fields (id, state, amounts, type) plus the nested content of its
 * credit card or account subtype, and rebuilds the matching subclass when reading. The writer
 * borrows the root element of CreditCardXmlRepresentation or AccountPaymentXmlRepresentation. The
 * reader serializes the nested element back to a string and lets those same classes parse it.
 * Reading therefore yields a payment only when the written type value is one of the two strings
 * that getPayment tests.
 */
package com.ixnonia.ws.commons.representation;

import com.ixnonia.ws.commons.domain.AccountPayment;
import com.ixnonia.ws.commons.domain.CreditCard;
import com.ixnonia.ws.commons.domain.CreditCardPayment;
import com.ixnonia.ws.commons.domain.Payment;

import java.io.IOException;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.output.XMLOutputter;
import org.restlet.data.MediaType;
import org.restlet.resource.Representation;
import org.restlet.resource.StringRepresentation;

/**
 * Maps a Payment to and from XML rooted at "payment". When reading, the type element picks the
 * subclass: "creditCard" or "ixnoNiaAccount".
 */
public class PaymentXmlRepresentation extends JDomRepresentation {

	private static final String ID_ELEMENT = "id";
	private static final String PAYMENT_ELEMENT = "payment";
	private static final String CREDIT_CARD_ELEMENT = "creditCard";
	private static final String ACCOUNT_ELEMENT = "account";
	private static final String STATE_ELEMENT = "state";
	private static final String AMOUNT_ELEMENT = "amount";
	private static final String AUTHORIZED_AMOUNT_ELEMENT = "authorizedAmount";
	private static final String CREDIT_AMOUNT_ELEMENT = "creditAmount";
	private static final String DEBIT_AMOUNT_ELEMENT = "debitAmount";
	private static final String TYPE_ELEMENT = "type";

	public PaymentXmlRepresentation(Payment payment) throws JDOMException,IOException {
		super(MediaType.APPLICATION_XML);

		Element root = new Element(PAYMENT_ELEMENT);
		createElement(root, ID_ELEMENT, payment.getId());
		createElement(root, STATE_ELEMENT, payment.getState());
		createElement(root, AMOUNT_ELEMENT, payment.getAmount());
		createElement(root, AUTHORIZED_AMOUNT_ELEMENT, payment.getAuthorizedAmount());
		createElement(root, CREDIT_AMOUNT_ELEMENT, payment.getCreditAmount());
		createElement(root, DEBIT_AMOUNT_ELEMENT, payment.getDebitAmount());
		createElement(root, TYPE_ELEMENT, payment.getType());

		if (payment instanceof CreditCardPayment) {
			CreditCardPayment creditCardPayment = (CreditCardPayment) payment;
			CreditCardXmlRepresentation creditCardRep = new CreditCardXmlRepresentation(creditCardPayment.getCreditCard());
			// Document.removeContent detaches the card's root from its own document; JDOM refuses
			// to add an element that still has a parent.
			root.addContent(creditCardRep.getDocument().removeContent());
		}
		
		if (payment instanceof AccountPayment) {
			AccountPayment accountPayment = (AccountPayment) payment;
			AccountPaymentXmlRepresentation accountRep = new AccountPaymentXmlRepresentation(accountPayment);
			root.addContent(accountRep.getDocument().removeContent());
		}
		
		setDocument(new Document(root));
	}

	public PaymentXmlRepresentation(Representation payment) throws JDOMException,IOException {
		super(payment);
	}

	public Payment getPayment() throws JDOMException, IOException {

		if (selectSingleNode(PAYMENT_ELEMENT) == null) {
			return null;
		}
		final String prefix = PAYMENT_ELEMENT+"/";
		Payment payment = null;
		
		// The type string alone selects the subclass; which nested element happens to be present
		// does not.
		String type = valueOf(prefix + TYPE_ELEMENT);
		
		if (type.equals("creditCard")) {
			// A credit card payment is created even when the creditCard element is missing, and
			// its card is then left unset.
			payment = new CreditCardPayment();

			Element creditCardEle = (Element) selectSingleNode(prefix+CREDIT_CARD_ELEMENT);
			if(creditCardEle != null) {
				String xml = new XMLOutputter().outputString(creditCardEle);
				CreditCard cc = new CreditCardXmlRepresentation(new StringRepresentation(xml)).getCreditCard();
				((CreditCardPayment) payment).setCreditCard(cc);
			}	
		} 
		
		if (type.equals("ixnoNiaAccount")) {
			Element accountEle = (Element) selectSingleNode(prefix+ACCOUNT_ELEMENT);

			// Unlike the credit card branch, an account payment exists only if the account element
			// is present, because the object itself comes from AccountPaymentXmlRepresentation.
			if(accountEle != null) {
				String xml = new XMLOutputter().outputString(accountEle);

				AccountPaymentXmlRepresentation accountRep = new AccountPaymentXmlRepresentation(new StringRepresentation(xml));
				payment = accountRep.getAccountPayment();
			}
		}
		
		// Any other type, or an ixnoNiaAccount type without its account element, yields null.
		if (payment == null) {
			return null;
		}
		// These shared fields are set after the subtype is built, so they override any values the
		// nested parser put on the same properties.
		payment.setId(valueOf(prefix+ID_ELEMENT));
		payment.setAmount(bigDecimalValueOf(prefix+AMOUNT_ELEMENT));
		payment.setAuthorizedAmount(bigDecimalValueOf(prefix+AUTHORIZED_AMOUNT_ELEMENT));
		payment.setCreditAmount(bigDecimalValueOf(prefix+CREDIT_AMOUNT_ELEMENT));
		payment.setDebitAmount(bigDecimalValueOf(prefix+DEBIT_AMOUNT_ELEMENT));
		payment.setType(type);
		payment.setState(valueOf(prefix+STATE_ELEMENT));

		return payment;
	}
}
