/*
 * Item list representation: the collection root is items, each entry is an item element, and
 * single items are built and parsed by ItemXmlRepresentation.
 */
package com.ixnonia.ws.commons.representation;

import com.ixnonia.ws.commons.domain.Item;

import java.io.IOException;
import java.util.List;

import org.jdom.JDOMException;
import org.restlet.resource.Representation;
import org.restlet.resource.StringRepresentation;

public class ItemListXmlRepresentation extends AbstractListXmlRepresentation<Item> {

	private static final String ITEMS_ELEMENT = "items";
	private static final String ITEM_ELEMENT = "item";
	
	public ItemListXmlRepresentation(final Representation representation) throws JDOMException, IOException {
		super(representation);
	}
	
	public ItemListXmlRepresentation(final List<Item> items) throws Exception {
		super(items);
	}
	@Override
	protected String getCollectionElement() {
		return ITEMS_ELEMENT;
	}
	@Override
	protected List getContent(Item item) throws IOException {
		final ItemXmlRepresentation i = new ItemXmlRepresentation(item);
		// The item's document content is detached so the base constructor can append it under
		// items without giving a node two parents.
		return i.getDocument().removeContent();
	}
	@Override
	protected Item getObject(String xml) throws JDOMException, IOException {
		// Each fragment passed here is one item element that getItems has serialized on its own.
		return new ItemXmlRepresentation(new StringRepresentation(xml)).getItem();
	}
	@Override
	protected String getItemElement() {
		return ITEM_ELEMENT;
	}
	
}
