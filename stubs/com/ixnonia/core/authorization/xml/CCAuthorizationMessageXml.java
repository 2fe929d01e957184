// Stand-in for the payment gateway's XML form of a card-authorization message (both directions).
package com.ixnonia.core.authorization.xml;

import com.ixnonia.core.authorization.domain.CCAuthMessage;

import java.io.IOException;
import java.io.StringReader;
import java.math.BigDecimal;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

public class CCAuthorizationMessageXml {

    private final Document document;

    public CCAuthorizationMessageXml(CCAuthMessage message) {
        Element root = new Element("ccAuthMessage");
        root.addContent(new Element("approved").setText(String.valueOf(message.isApproved())));
        if (message.getAmount() != null) {
            root.addContent(new Element("amount").setText(message.getAmount().toPlainString()));
        }
        if (message.getMessage() != null) {
            root.addContent(new Element("message").setText(message.getMessage()));
        }
        document = new Document(root);
    }

    public CCAuthorizationMessageXml(String xml) throws JDOMException, IOException {
        document = new SAXBuilder().build(new StringReader(xml));
    }

    public Document getDocument() {
        return document;
    }

    public CCAuthMessage getAuthorizationMessage() {
        Element root = document.getRootElement();
        String amount = root.getChildText("amount");
        return new CCAuthMessage(Boolean.parseBoolean(root.getChildText("approved")),
                amount == null ? null : new BigDecimal(amount),
                root.getChildText("message"));
    }
}
