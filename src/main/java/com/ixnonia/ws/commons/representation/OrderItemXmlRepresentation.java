/*
 * Converts an OrderItem to and from an XML document rooted at orderItem. The document holds the
 * id, the application code, the quantity and, when present, the full item element built by
 * ItemXmlRepresentation. Writing nests the item's tree directly; reading prints the nested item
 * element back to text and hands it to ItemXmlRepresentation for parsing, so both directions of
 * item conversion stay in that one class.
 */
package com.ixnonia.ws.commons.representation;

import com.ixnonia.ws.commons.domain.OrderItem;

import java.io.IOException;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.output.XMLOutputter;
import org.restlet.data.MediaType;
import org.restlet.resource.Representation;
import org.restlet.resource.StringRepresentation;

public class OrderItemXmlRepresentation extends JDomRepresentation {

    private static final String APPLICATION_CODE_ELEMENT = "applicationCode";
    private static final String ID_ELEMENT = "id";
    private static final String ITEM_ELEMENT = "item";
    private static final String ORDER_ITEM_ELEMENT = "orderItem";
    private static final String QUANTITY_ELEMENT = "quantity";

    public OrderItemXmlRepresentation(OrderItem orderItem) throws JDOMException, IOException {
        super(MediaType.APPLICATION_XML);

        Element orderItemElement = new Element(ORDER_ITEM_ELEMENT);
        createElement(orderItemElement, ID_ELEMENT, orderItem.getId());
        createElement(orderItemElement, APPLICATION_CODE_ELEMENT, orderItem.getApplicationCode());
        // Quantity is boxed to a Long so createElement can write it with toString; a quantity of 3
        // becomes the text 3.
        createElement(orderItemElement, QUANTITY_ELEMENT, Long.valueOf(orderItem.getQuantity()));

        if (orderItem.getItem() != null) {
            ItemXmlRepresentation itemRepresentation = new ItemXmlRepresentation(orderItem.getItem());
            // removeContent detaches the item tree from its own Document so JDOM allows adding it
            // here.
            orderItemElement.addContent(itemRepresentation.getDocument().removeContent());
        }

        this.setDocument(new Document(orderItemElement));
    }

    public OrderItemXmlRepresentation(Representation representation) throws JDOMException, IOException {
        super(representation);
    }

    public OrderItem getOrderItem() throws JDOMException, IOException {
        // Returns null when the root is not orderItem, rather than an OrderItem with empty fields.
        if (selectSingleNode(ORDER_ITEM_ELEMENT) == null) {
            return null;
        }

        OrderItem orderItem = new OrderItem();
        orderItem.setId(valueOf(ORDER_ITEM_ELEMENT + "/" + ID_ELEMENT));
        orderItem.setApplicationCode(valueOf(ORDER_ITEM_ELEMENT + "/" + APPLICATION_CODE_ELEMENT));

        // XPath number conversion followed by longValue truncation, so the text 2 gives 2 and 2.5
        // also gives 2.
        Number num = numberValueOf(ORDER_ITEM_ELEMENT + "/" + QUANTITY_ELEMENT);
        if (num != null) {
            orderItem.setQuantity(num.longValue());
        }

        Object itemObj = selectSingleNode(ORDER_ITEM_ELEMENT + "/" + ITEM_ELEMENT);

        if (itemObj != null) {
            Element element = (Element) itemObj;

            // The item element is serialized and reparsed because the paths in
            // ItemXmlRepresentation start from a root named item.
            XMLOutputter outputter = new XMLOutputter();
            StringRepresentation str = new StringRepresentation(outputter.outputString(element));

            ItemXmlRepresentation itemRepresentation = new ItemXmlRepresentation(str);
            orderItem.setItem(itemRepresentation.getItem());
        }

        return orderItem;
    }

}
