package com.ixnonia.ws.commons.representation;

import java.io.IOException;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.Namespace;
import org.restlet.data.MediaType;

/**
 * Root element with one child per id. Each child holds an id element and an xlink:href attribute
 * with the matching link.
 */
public class IdListXmlRepresentation extends JDomRepresentation {
	
	private static final String ID_ELEMENT = "id";

	private List<String> ids;
	private List<String> links;
	
	private String rootElement;
	private String childElementName;
	
	/**
	 * 
	 * @param ids -- List of id
	 * @param links -- list of links
	 * @param rootElement -- name of the root element of this xml
	 * @param childElementName -- name of the elements for each id, link pair
	 * @throws ParserConfigurationException
	 */
	public IdListXmlRepresentation(List<String> ids, List<String> links, String rootElement, String childElementName) throws IOException, ParserConfigurationException {
		super(MediaType.APPLICATION_XML);
		this.ids = ids;
		this.links = links;
		this.rootElement = rootElement;
		this.childElementName = childElementName;
		
		this.setDocument(new Document(createLinksElement()));
	}
	
	protected Element createLinksElement() {
		final Element ele = new Element(rootElement);
		
		// The xlink namespace is declared once on the root, and every child's href attribute uses
		// that prefix.
		final Namespace ns = Namespace.getNamespace("xlink", "http://www.w3.org/1999/xlink");
		ele.addNamespaceDeclaration(ns);		
		// ids and links are paired by index, so links needs at least as many entries as ids. An
		// empty ids list gives a root with no children.
		for (int i = 0; i != ids.size(); ++i) {
			final Element childElement = new Element(childElementName);
			createElement(childElement, ID_ELEMENT, ids.get(i));
			childElement.setAttribute("href", links.get(i), ns);
			ele.addContent(childElement);
		}
		
		return ele;
	}
}
