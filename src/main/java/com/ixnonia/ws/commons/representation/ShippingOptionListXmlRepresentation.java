/*
 * Maps a list of ShippingOption values to a "shippingOptions" element with one "shippingOption"
 * text element per value, and back. It does this by supplying the per-item hooks and element names
 * to AbstractListXmlRepresentation.
 */
package com.ixnonia.ws.commons.representation;

import com.ixnonia.ws.commons.domain.ShippingOption;

import java.io.IOException;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.restlet.resource.Representation;
import org.restlet.resource.StringRepresentation;

public class ShippingOptionListXmlRepresentation extends AbstractListXmlRepresentation<ShippingOption> {

	private static final String SHIPPING_OPTIONS_ELEMENT = "shippingOptions";
	private static final String SHIPPING_OPTION_ELEMENT = "shippingOption";

	public ShippingOptionListXmlRepresentation(Representation xml) throws Exception {
		super(xml);
	}

	public ShippingOptionListXmlRepresentation(List<ShippingOption> shippingOptions) throws Exception {
		super(shippingOptions);
	}

	@Override
	protected List getContent(ShippingOption shippingOption) throws IOException {
		Element shippingOptionEle= new Element(SHIPPING_OPTION_ELEMENT);
		
		// A null option still produces an empty shippingOption element, which getObject later
		// turns back into null.
		if (shippingOption != null) {
			shippingOptionEle.addContent(shippingOption.toString());
		}

		return new Document(shippingOptionEle).removeContent();
	}

	@Override
	protected ShippingOption getObject(String xml) throws JDOMException, IOException {

		JDomRepresentation rep = new JDomRepresentation(new StringRepresentation(xml));

		String shippingOption = rep.valueOf(SHIPPING_OPTION_ELEMENT);

		// Reading relies on ShippingOption.valueOf accepting the text written by toString. Empty
		// or absent text returns null without calling it.
		if (shippingOption != null && !shippingOption.equals("")) {
			return ShippingOption.valueOf(shippingOption);

		}
		return null;
	}

	@Override
	protected String getCollectionElement() {
		return SHIPPING_OPTIONS_ELEMENT;
	}

	@Override
	protected String getItemElement() {
		return SHIPPING_OPTION_ELEMENT;
	}
}
