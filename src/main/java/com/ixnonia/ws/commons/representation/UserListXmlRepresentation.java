/*
 * Maps a list of users to a "users" element of "user" items and back, delegating each item to
 * UserXmlRepresentation. The UrlBuilder given when writing is passed on so that each user's
 * organization and credit card links can be built.
 */
package com.ixnonia.ws.commons.representation;

import com.ixnonia.ws.commons.UrlBuilder;
import com.ixnonia.ws.commons.domain.User;

import java.io.IOException;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.restlet.data.MediaType;
import org.restlet.resource.Representation;
import org.restlet.resource.StringRepresentation;

public class UserListXmlRepresentation extends AbstractListXmlRepresentation<User> {

	private static final String USERS_ELEMENT = "users";
	private static final String USER_ELEMENT = "user";
	private UrlBuilder urlBuilder;
		
	public UserListXmlRepresentation(Representation xml) throws JDOMException, IOException {
		super(xml);
	}
	
	/**
	 * Builds the list here rather than through the list superclass constructor. A superclass
	 * constructor runs before urlBuilder is assigned, so any getContent call made there would pass
	 * a null builder.
	 */
	public UserListXmlRepresentation(List<User> users, UrlBuilder builder) throws Exception {
		super(MediaType.APPLICATION_XML);
		
		this.urlBuilder = builder;
		
		Element userList = new Element(getCollectionElement());
		
		for (User user : users) {
			userList.addContent(getContent(user));
		}
		
		setDocument(new Document(userList));
	}
	
	@Override
	protected List getContent(User user) throws Exception {
		
		UserXmlRepresentation rep = new UserXmlRepresentation(user, this.urlBuilder);
		
		return rep.getDocument().removeContent();
	}


	@Override
	protected String getCollectionElement() {
		return USERS_ELEMENT;
	}

	@Override
	protected User getObject(String xml) throws Exception {
		
		return new UserXmlRepresentation(new StringRepresentation(xml)).getUser();
	}

	@Override
	protected String getItemElement() {
		return USER_ELEMENT;
	}
}
