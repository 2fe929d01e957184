/*
 * Base for XML list representations. A subclass names the collection and item elements and
 * converts one item to and from XML, and this class assembles or splits the whole list. Building
 * appends each item's nodes under one root element. Reading selects every item element below that
 * root, serializes each one, and hands the text back to the subclass to parse.
 */
package com.ixnonia.ws.commons.representation;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.output.XMLOutputter;
import org.restlet.data.MediaType;
import org.restlet.resource.Representation;

abstract class AbstractListXmlRepresentation<T> extends JDomRepresentation {

	protected AbstractListXmlRepresentation(MediaType mediaType) {
		super(mediaType);
		// Empty constructor so subclassed constructor doesn't have to invoke
		// one of our public constructors...
	}

	public AbstractListXmlRepresentation(final List<T> items) throws Exception {
		super(MediaType.APPLICATION_XML);
		// An empty list yields a document holding only the empty collection element, and getItems
		// on it returns an empty list.
		final Element collection = new Element(this.getCollectionElement());
		for (final T item : items) {
			final List elements = this.getContent(item);
			collection.addContent(elements);
		}

		this.setDocument(new Document(collection));
	}

	public AbstractListXmlRepresentation(final Representation representation) throws JDOMException, IOException {
		super(representation);
	}

	protected abstract String getCollectionElement();

	protected abstract List getContent(T item) throws Exception;

	protected abstract String getItemElement();

	protected abstract T getObject(String xml) throws Exception;

	public List<T> getItems() throws Exception {
		final List<T> items = new ArrayList<T>();
		// Each item fragment is reparsed from its own string, so getObject sees it as a standalone
		// document whose root is the item element.
		final List<Element> itemElements = this.selectNodes(this.getCollectionElement() + "//" + this.getItemElement());
		final XMLOutputter out = new XMLOutputter();
		for (final Element element : itemElements) {
			final String xml = out.outputString(element);
			items.add(this.getObject(xml));
		}

		return items;
	}
}
