/*
 * Writes a Sku as a "sku" element with its id and reads the id back from the same path.
 */
package com.ixnonia.ws.commons.representation;

import com.ixnonia.ws.commons.domain.Sku;

import java.io.IOException;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.restlet.data.MediaType;
import org.restlet.resource.Representation;

public class SkuXmlRepresentation extends JDomRepresentation {

	private static final String ID_ELEMENT = "id";
	private static final String SKU_ELEMENT = "sku";

	public SkuXmlRepresentation(Representation rep) throws JDOMException, IOException {
		super(rep);
	}

	public SkuXmlRepresentation(Sku sku) throws IOException {
		super(MediaType.APPLICATION_XML);

		Element skuEle = new Element(SKU_ELEMENT);
		createElement(skuEle, ID_ELEMENT, sku.getId());

		setDocument(new Document(skuEle));
	}

	/**
	 * Unlike the other readers here, this does not check for a sku root, so it always returns a
	 * Sku whatever the parsed document holds.
	 */
	public Sku getSku() throws JDOMException, IOException {
		Sku sku = new Sku();

		sku.setId(valueOf(SKU_ELEMENT + "/" + ID_ELEMENT));

		return sku;
	}
}
