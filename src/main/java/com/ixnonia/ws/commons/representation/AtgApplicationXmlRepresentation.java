/*
 * Reads an Application from an XML document whose root and children carry the application prefix;
 * there is only a parsing constructor and no write path.
 */
package com.ixnonia.ws.commons.representation;

import com.ixnonia.ws.commons.domain.Application;

import java.io.IOException;

import org.jdom.JDOMException;
import org.restlet.resource.Representation;

public class AtgApplicationXmlRepresentation extends JDomRepresentation {
	
	private final static String APPLICATION_NAMESPACE = "application";
	private static final String APPLICATION_ELEMENT = "application";
	private static final String APPLICATION_CODE_ELEMENT = "application.appCode";
	private static final String TITLE_ELEMENT = "application.title";
	
	public AtgApplicationXmlRepresentation(final Representation representation) throws JDOMException, IOException {
		super(representation);
	}
	
	public Application getApplication() throws JDOMException, IOException {
		// Returns null when the prefixed application root is absent. Otherwise the code and title
		// come from the prefixed children application.appCode and application.title under it.
		if (this.selectSingleNode(APPLICATION_NAMESPACE + ":" + APPLICATION_ELEMENT) == null)
			return null;
		
		Application application = new Application();
		application.setCode(valueOf(APPLICATION_NAMESPACE + ":" + APPLICATION_ELEMENT + "/" + APPLICATION_NAMESPACE + ":" + APPLICATION_CODE_ELEMENT));
		application.setTitle(valueOf(APPLICATION_NAMESPACE + ":" + APPLICATION_ELEMENT + "/" + APPLICATION_NAMESPACE + ":" + TITLE_ELEMENT));
		
		return application;
	}

}
