/*
 * Wraps a credit card authorization message as XML by delegating both building and parsing to
 * CCAuthorizationMessageXml.
 */
package com.ixnonia.ws.commons.representation;

import com.ixnonia.core.authorization.domain.CCAuthMessage;
import com.ixnonia.core.authorization.xml.CCAuthorizationMessageXml;

import java.io.IOException;

import org.jdom.JDOMException;
import org.jdom.output.XMLOutputter;
import org.restlet.data.MediaType;
import org.restlet.resource.Representation;

public class CreditCardAuthorizationXmlRepresentation extends JDomRepresentation {
	
    public CreditCardAuthorizationXmlRepresentation(final Representation representation) throws JDOMException, IOException {
        super(representation);
    }

    public CreditCardAuthorizationXmlRepresentation(final CCAuthMessage authMessage) {
        super(MediaType.APPLICATION_XML);

        this.setDocument(new CCAuthorizationMessageXml(authMessage).getDocument());
    }

    public CCAuthMessage getAuthorizationMessage() throws JDOMException, IOException {
        // Parsing goes through text: the current document is serialized and handed to the string
        // form of CCAuthorizationMessageXml, which extracts the message.
        return new CCAuthorizationMessageXml(new XMLOutputter().outputString(this.getDocument())).getAuthorizationMessage();
    }
}
