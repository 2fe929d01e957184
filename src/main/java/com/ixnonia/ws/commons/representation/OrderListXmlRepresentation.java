/*
 * Maps a list of orders to and from an orders element holding one order element per entry. It
 * gives AbstractListXmlRepresentation the element names and a per-order conversion that delegates
 * to OrderXmlRepresentation in both directions.
 */
package com.ixnonia.ws.commons.representation;

import com.ixnonia.ws.commons.domain.Order;

import java.io.IOException;
import java.util.List;

import org.jdom.JDOMException;
import org.restlet.resource.Representation;
import org.restlet.resource.StringRepresentation;

public class OrderListXmlRepresentation extends AbstractListXmlRepresentation<Order> {

    private static final String ORDERS_ELEMENT = "orders";
    private static final String ORDER_ELEMENT = "order";

    public OrderListXmlRepresentation(Representation representation) throws JDOMException, IOException {
        super(representation);
    }

    public OrderListXmlRepresentation(List<Order> objects) throws Exception {
        super(objects);
    }

    @Override
    protected String getCollectionElement() {
        return ORDERS_ELEMENT;
    }

    @Override
    protected List getContent(Order object) throws Exception {
        OrderXmlRepresentation orderXmlRepresentation = new OrderXmlRepresentation(object);
        return orderXmlRepresentation.getDocument().removeContent();
    }

    @Override
    protected String getItemElement() {
        return ORDER_ELEMENT;
    }

    @Override
    protected Order getObject(String xml) throws Exception {
        return new OrderXmlRepresentation(new StringRepresentation(xml)).getOrder();
    }
}
