/*
 * Converts an Order to and from an XML document rooted at order. The document holds scalar fields,
 * formatted amounts and the submission date, plus nested order items, payment and shipping
 * address. The Order constructor builds the tree, taking each child's tree from
 * OrderItemXmlRepresentation, PaymentXmlRepresentation and AddressXmlRepresentation. getOrder
 * reads the scalars by XPath, then prints each nested element back to text and reparses it with
 * the same child class. Writing and reading share the element-name constants and the date pattern,
 * so changing one side means changing the other.
 */
package com.ixnonia.ws.commons.representation;

import com.ixnonia.ws.commons.domain.Order;
import com.ixnonia.ws.commons.domain.OrderItem;
import com.ixnonia.ws.commons.domain.OrderState;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.output.XMLOutputter;
import org.restlet.data.MediaType;
import org.restlet.resource.Representation;
import org.restlet.resource.StringRepresentation;

public class OrderXmlRepresentation extends JDomRepresentation {

    private static final String DESCRIPTION_ELEMENT = "description";
    private static final String ID_ELEMENT = "id";
    private static final String ORDER_ELEMENT = "order";
    private static final String ORDER_ITEM_ELEMENT = "orderItem";
    private static final String ORDER_ITEMS_ELEMENT = "orderItems";
    private static final String PAYMENT_ELEMENT = "payment";
    private static final String SALES_TAX_ELEMENT = "salesTax";
    private static final String SHIPPING_ADDRESS_ELEMENT = "shippingAddress";
    private static final String SHIPPING_AMOUNT_ELEMENT = "shippingAmount";
    private static final String SUBMITTED_DATE_ELEMENT = "submittedDate";
    private static final String SUBTOTAL_ELEMENT = "subtotal";
    private static final String STATE_ELEMENT = "state";
    private static final String TOTAL_ELEMENT = "total";

    public OrderXmlRepresentation(Representation representation) throws JDOMException, IOException {
        super(representation);
    }

    public OrderXmlRepresentation(Order order) throws JDOMException, IOException {
        super(MediaType.APPLICATION_XML);

        Element orderElement = new Element(ORDER_ELEMENT);

        createElement(orderElement, ID_ELEMENT, order.getId());
        createElement(orderElement, DESCRIPTION_ELEMENT, order.getDescription());
        // getOrder reads this text back through OrderState.valueOf, so the written text must be
        // accepted by it. A null state is written as an empty element and read back as null.
        createElement(orderElement, STATE_ELEMENT, order.getState());
        // Amounts are read back with bigDecimalValueOf, so the formatted text must be a plain
        // decimal such as 12.50; grouping separators or currency signs make the read throw
        // NumberFormatException.
        createElement(orderElement, SUBTOTAL_ELEMENT, order.getFormattedSubtotal());
        createElement(orderElement, SHIPPING_AMOUNT_ELEMENT, order.getFormattedShippingAmount());
        createElement(orderElement, SALES_TAX_ELEMENT, order.getFormattedSalesTax());
        createElement(orderElement, TOTAL_ELEMENT, order.getFormattedTotal());
        // Must match the pattern in getOrder ("yyyyMMddHHmmss"), or parsing throws ParseException.
        // An empty element reads back as null.
        createElement(orderElement, SUBMITTED_DATE_ELEMENT, order.getFormattedSubmittedDate());

        // orderItems is written only for a non-null, non-empty list; when it is absent, getOrder
        // yields an empty list.
        if (order.getOrderItems() != null && order.getOrderItems().size() > 0) {
            Element orderItemsElement = new Element(ORDER_ITEMS_ELEMENT);
            for (OrderItem item : order.getOrderItems()) {
                OrderItemXmlRepresentation representation = new OrderItemXmlRepresentation(item);
                // Each child document's root is detached with removeContent so it can move under
                // orderItems.
                orderItemsElement.addContent(representation.getDocument().removeContent());
            }

            orderElement.addContent(orderItemsElement);
        }

        if (order.getPayment() != null) {
            PaymentXmlRepresentation representation = new PaymentXmlRepresentation(order.getPayment());
            // The payment document's root goes directly under order with no wrapper; getOrder
            // looks for it at order/payment.
            orderElement.addContent(representation.getDocument().removeContent());
        }

        if (order.getShippingAddress() != null) {
            // The address tree is wrapped in a shippingAddress element, which is why getOrder
            // reads order/shippingAddress/address.
            Element shipElement = new Element(SHIPPING_ADDRESS_ELEMENT);
            AddressXmlRepresentation representation = new AddressXmlRepresentation(order.getShippingAddress());
            shipElement.addContent(representation.getDocument().removeContent());
            orderElement.addContent(shipElement);
        }

        this.setDocument(new Document(orderElement));
    }

    public Order getOrder() throws JDOMException, IOException, ParseException {
        // Returns null when the root is not order, rather than an Order with empty fields.
        if (selectSingleNode(ORDER_ELEMENT) == null) {
            return null;
        }

        Order order = new Order();

        order.setId(valueOf(ORDER_ELEMENT + "/" + ID_ELEMENT));
        order.setDescription(valueOf(ORDER_ELEMENT + "/" + DESCRIPTION_ELEMENT));
        order.setSubtotal(bigDecimalValueOf(ORDER_ELEMENT + "/" + SUBTOTAL_ELEMENT));
        order.setShippingAmount(bigDecimalValueOf(ORDER_ELEMENT + "/" + SHIPPING_AMOUNT_ELEMENT));
        order.setSalesTax(bigDecimalValueOf(ORDER_ELEMENT + "/" + SALES_TAX_ELEMENT));
        order.setTotal(bigDecimalValueOf(ORDER_ELEMENT + "/" + TOTAL_ELEMENT));
        // dateValueOf maps empty text to null and throws ParseException when the text does not
        // begin in the yyyyMMddHHmmss pattern.
        order.setSubmittedDate(dateValueOf("yyyyMMddHHmmss", ORDER_ELEMENT + "/" + SUBMITTED_DATE_ELEMENT));
        String state = valueOf(ORDER_ELEMENT + "/" + STATE_ELEMENT);
        // An empty state, which valueOf also returns when the element is missing, becomes null
        // instead of being passed to OrderState.valueOf.
        order.setState(state.length() == 0 ? null : OrderState.valueOf(state));

        List<OrderItem> items = new ArrayList<OrderItem>();
        order.setOrderItems(items);

        // The descendant axis matches orderItem elements at any depth under order; each one is
        // printed and reparsed by OrderItemXmlRepresentation.
        List<Element> itemsNodesList = selectNodes(ORDER_ELEMENT + "//" + ORDER_ITEM_ELEMENT);

        if (itemsNodesList != null && !itemsNodesList.isEmpty()) {
            for (Element itemElement : itemsNodesList) {
                XMLOutputter xmlOutputter = new XMLOutputter();
                OrderItem orderItem = new OrderItemXmlRepresentation(new StringRepresentation(xmlOutputter.outputString(itemElement))).getOrderItem();
                items.add(orderItem);
            }
        }

        // Only a direct payment child is read; when it is absent, the payment is left unset.
        Object paymentNode = selectSingleNode(ORDER_ELEMENT + "/" + PAYMENT_ELEMENT);

        if (paymentNode != null) {
            Element paymentElement = (Element) paymentNode;
            XMLOutputter xmlOutputter = new XMLOutputter();
            PaymentXmlRepresentation paymentRepresentation = new PaymentXmlRepresentation(new StringRepresentation(xmlOutputter.outputString(paymentElement)));
            order.setPayment(paymentRepresentation.getPayment());
        }

        Object shippingAddressNode = selectSingleNode(ORDER_ELEMENT + "/" + SHIPPING_ADDRESS_ELEMENT + "/" + "address");

        if (shippingAddressNode != null) {
            Element addressElement = (Element) shippingAddressNode;
            XMLOutputter xmlOutputter = new XMLOutputter();
            AddressXmlRepresentation addressRepresentation = new AddressXmlRepresentation(new StringRepresentation(xmlOutputter.outputString(addressElement)));
            order.setShippingAddress(addressRepresentation.getAddress());
        }

        return order;
    }
}
