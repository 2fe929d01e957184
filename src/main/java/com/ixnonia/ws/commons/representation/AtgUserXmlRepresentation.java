/*
 * Converts between User objects and a namespaced user XML format. getUser reads the profile fields
 * and the list of subscribed application codes from a parsed document. createUserAsXml and
 * updateUserAsXml build fresh documents from a User and return them as strings without touching
 * this object's own document. Both writers start from the same root built by creatUserRoot and
 * share addApplications for the subscription list, while the update form writes only the id
 * attribute and the fields that are set.
 */
package com.ixnonia.ws.commons.representation;

import com.ixnonia.ws.commons.domain.User;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.Namespace;
import org.jdom.output.XMLOutputter;
import org.restlet.data.MediaType;
import org.restlet.resource.Representation;

public class AtgUserXmlRepresentation extends JDomRepresentation {
	
	private static final String APPLICATION_CODE_ELEMENT = "application.appCode";
	private static final String APPLICATION_ELEMENT = "applicationsapplication";
	private static final String APPLICATIONS_ELEMENT = "user.applications";
	private static final String EMAIL_ELEMENT = "user.email";
	private static final String USER_ELEMENT = "user";
	private static final String USER_NAMESPACE = "user";
	private static final String FIRST_NAME_ELEMENT = "user.firstName";
	private static final String ID_ELEMENT = "user.id";
	private static final String LAST_NAME_ELEMENT = "user.lastName";
	private static final String PASSWORD_ELEMENT = "user.password";
	private static final String LOGIN_ELEMENT = "user.login";
	private static final String ITEMREF_ELEMENT = "itemRef";
	
	/**
	 * Namespace bound to the user prefix; every element the writers create is placed in it.
	 */
	private Namespace userNamespace = Namespace.getNamespace(AtgUserXmlRepresentation.USER_NAMESPACE, "http://www.atg.com/ns/userMapping/UserProfiles/user");

	public AtgUserXmlRepresentation() {
		super(MediaType.APPLICATION_XML);
	}
	
	public AtgUserXmlRepresentation(final Representation representation) throws JDOMException, IOException {
		super(representation);
	}
	
	public User getUser() throws JDOMException, IOException {
		
		// A document without the prefixed user root yields null.
		if (this.selectSingleNode(AtgUserXmlRepresentation.USER_NAMESPACE + ":" + AtgUserXmlRepresentation.USER_ELEMENT) == null) {
			return null;
		}
		
		User user = new User();
		user.setId(valueOf(AtgUserXmlRepresentation.USER_NAMESPACE + ":" + AtgUserXmlRepresentation.USER_ELEMENT + "/" + AtgUserXmlRepresentation.USER_NAMESPACE + ":" + AtgUserXmlRepresentation.ID_ELEMENT));
		user.setFirstName(valueOf(AtgUserXmlRepresentation.USER_NAMESPACE + ":" + AtgUserXmlRepresentation.USER_ELEMENT + "/" + AtgUserXmlRepresentation.USER_NAMESPACE + ":" + AtgUserXmlRepresentation.FIRST_NAME_ELEMENT));
		user.setLastName(valueOf(AtgUserXmlRepresentation.USER_NAMESPACE + ":" + AtgUserXmlRepresentation.USER_ELEMENT + "/" + AtgUserXmlRepresentation.USER_NAMESPACE + ":" + AtgUserXmlRepresentation.LAST_NAME_ELEMENT));
		user.setEmail(valueOf(AtgUserXmlRepresentation.USER_NAMESPACE + ":" + AtgUserXmlRepresentation.USER_ELEMENT + "/" + AtgUserXmlRepresentation.USER_NAMESPACE + ":" + AtgUserXmlRepresentation.EMAIL_ELEMENT));
		user.setUsername(valueOf(AtgUserXmlRepresentation.USER_NAMESPACE + ":" + AtgUserXmlRepresentation.USER_ELEMENT + "/" + AtgUserXmlRepresentation.USER_NAMESPACE + ":" + AtgUserXmlRepresentation.LOGIN_ELEMENT));
		
		// This descendant search only counts the subscription entries; getApplicationCodes then
		// fetches each code by position.
		List<Element> subscriptions = selectNodes(AtgUserXmlRepresentation.USER_NAMESPACE + ":" + AtgUserXmlRepresentation.USER_ELEMENT + "//" + AtgUserXmlRepresentation.USER_NAMESPACE + ":" + AtgUserXmlRepresentation.APPLICATION_ELEMENT);
		user.setApplicationCodes(getApplicationCodes(subscriptions));
		
		return user;
	}

	/**
	 * Returns null when there are no entries, not an empty set, so a user with no subscriptions
	 * has null application codes. Entries whose code is missing or empty are skipped, and
	 * duplicate codes collapse in the set.
	 */
	private Set<String> getApplicationCodes(List<Element> subscriptions) throws JDOMException, IOException {
		Set<String> applicationCodes = null;
		if (subscriptions.size() > 0) {
			applicationCodes = new HashSet<String>();
			for (int i = 0; i != subscriptions.size(); i++) {
				// XPath positions start at 1, so loop index 0 selects the first entry with [1].
				String path = AtgUserXmlRepresentation.USER_NAMESPACE + ":" + AtgUserXmlRepresentation.USER_ELEMENT + "/" + AtgUserXmlRepresentation.USER_NAMESPACE + ":" + AtgUserXmlRepresentation.APPLICATIONS_ELEMENT + "/" + AtgUserXmlRepresentation.USER_NAMESPACE + ":" + AtgUserXmlRepresentation.APPLICATION_ELEMENT + "[" + (i + 1) + "]/" + AtgUserXmlRepresentation.USER_NAMESPACE + ":" + AtgUserXmlRepresentation.APPLICATION_CODE_ELEMENT;
				String applicationCode = valueOf(path);
				
				if (applicationCode != null && !applicationCode.equals("")) {
					applicationCodes.add(applicationCode);
				}
			}
		}
		return applicationCodes;
	}
	
	public String createUserAsXml(User user) {
		// Elements are appended in this order: last name, first name, login, password, email, then
		// the applications block; no id is written.
		Element e = creatUserRoot();
		createElement(e, userNamespace, LAST_NAME_ELEMENT , user.getLastName());
		createElement(e, userNamespace, FIRST_NAME_ELEMENT, user.getFirstName());
		createElement(e, userNamespace, LOGIN_ELEMENT, user.getUsername());
		createElement(e, userNamespace, PASSWORD_ELEMENT, user.getPassword());
		createElement(e, userNamespace, EMAIL_ELEMENT, user.getEmail());
		addApplications(e, user);
		
		XMLOutputter out = new XMLOutputter();
		return out.outputString(new Document(e));
	}
	
	public String updateUserAsXml(User user) {
		// An update needs the repository id, so with no user or an empty id, null is returned
		// instead of XML.
		if (user == null || user.getId() == null || user.getId().equals("")) {
			return null;
		}
		
		Element e = creatUserRoot();
		// The id goes on the root as a repositoryId attribute. Only a password, email or
		// application codes that are non-empty are written, so names and login are never sent on
		// update.
		e.setAttribute(new Attribute("repositoryId", user.getId()));
		if (user.getPassword() != null && !user.getPassword().equals("")) {
			createElement(e, userNamespace, PASSWORD_ELEMENT, user.getPassword());
		}
		if (user.getEmail() != null && !user.getEmail().equals("")) {
			createElement(e, userNamespace, EMAIL_ELEMENT, user.getEmail());
		}
		
		if (user.getApplicationCodes() != null && user.getApplicationCodes().size() > 0 ) {
			addApplications(e, user);
		}
		XMLOutputter out = new XMLOutputter();
		return out.outputString(new Document(e));
	}
	
	/**
	 * Builds the root user element in the user namespace, declaring the xsi and enc prefixes and
	 * carrying an xsi:schemaLocation attribute.
	 */
	private Element creatUserRoot() {
		Element e = new Element(USER_ELEMENT, userNamespace);
		
		Namespace nsXsi = Namespace.getNamespace( "xsi", "http://www.w3.org/2001/XMLSchema-instance");
		e.addNamespaceDeclaration(nsXsi);
		Namespace nsSoapEnc = Namespace.getNamespace( "enc", "http://schemas.xmlsoap.org/soap/encoding/");
		e.addNamespaceDeclaration(nsSoapEnc);
		e.setAttribute(new Attribute("schemaLocation", "http://www.atg.com/ns/UserProfiles/user UserProfiles+user.xsd", nsXsi));
		return e;
	}
	
	private void addApplications(Element e, User user) {
		// No applications element is added when the code set is null or empty.
		if (user.getApplicationCodes() == null || user.getApplicationCodes().size() < 1) {
			return;
		}
		if (user.getApplicationCodes() != null && user.getApplicationCodes().size() > 0) {
			//subscriptions
			Element subscriptionElement = new Element(APPLICATIONS_ELEMENT, userNamespace);
			for (String application: user.getApplicationCodes()) {
				Element itemRef = new Element(ITEMREF_ELEMENT, userNamespace);
				// Each code becomes an empty itemRef element whose itemRef attribute is the code
				// prefixed with application.; for example, code abc gives application.abc.
				itemRef.setAttribute(new Attribute("itemRef","application." + application));
				subscriptionElement.addContent(itemRef);
			}
			e.addContent(subscriptionElement);
		}
	}

}
