/*
 * Credit card list representation: the collection root is creditCards, and each entry is a
 * creditCard element produced and parsed by CreditCardXmlRepresentation.
 */
package com.ixnonia.ws.commons.representation;

import com.ixnonia.ws.commons.domain.CreditCard;

import java.io.IOException;
import java.util.List;

import org.jdom.JDOMException;
import org.restlet.resource.Representation;
import org.restlet.resource.StringRepresentation;

public class CreditCardListXmlRepresentation extends AbstractListXmlRepresentation<CreditCard> {

    private static final String CREDIT_CARDS_ELEMENT = "creditCards";
    private static final String CREDIT_CARD_ELEMENT = "creditCard";

    public CreditCardListXmlRepresentation(final List<CreditCard> creditCards) throws Exception {
        super(creditCards);
    }

    public CreditCardListXmlRepresentation(Representation representation) throws Exception {
        super(representation);
    }

    protected String getCollectionElement() {
        return CreditCardListXmlRepresentation.CREDIT_CARDS_ELEMENT;
    }

    protected List getContent(CreditCard creditCard) throws IOException {
        final CreditCardXmlRepresentation rep = new CreditCardXmlRepresentation(creditCard);
        // The card's root element is detached from its own document so the base class can append
        // it under creditCards; each card carries its nested address.
        return rep.getDocument().removeContent();
    }

    protected CreditCard getObject(final String xml) throws JDOMException, IOException {
        // The item name creditCard equals the root that getCreditCard requires, so each serialized
        // fragment parses into a card.
        return new CreditCardXmlRepresentation(new StringRepresentation(xml)).getCreditCard();
    }

    protected String getItemElement() {
        return CreditCardListXmlRepresentation.CREDIT_CARD_ELEMENT;
    }
}
