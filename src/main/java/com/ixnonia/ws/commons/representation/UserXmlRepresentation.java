/*
 * Converts a User to and from a "user" XML element made of scalar fields, an applications element
 * of codes, and optional organization and credit card link lists. Writing needs a UrlBuilder for
 * the links. Reading pulls the scalars by path and collects application codes into a set. It then
 * serializes each nested list element to a string and passes it to the organization or credit card
 * list parser. When a user is written without a builder, both link lists are left out, and those
 * collections come back null on reading.
 */
package com.ixnonia.ws.commons.representation;

import com.ixnonia.ws.commons.UrlBuilder;
import com.ixnonia.ws.commons.domain.CreditCard;
import com.ixnonia.ws.commons.domain.Organization;
import com.ixnonia.ws.commons.domain.User;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.output.XMLOutputter;
import org.restlet.data.MediaType;
import org.restlet.resource.Representation;
import org.restlet.resource.StringRepresentation;

public class UserXmlRepresentation extends JDomRepresentation {

	private static final String APPLICATION_CODE_ELEMENT = "code";
	private static final String APPLICATION_ELEMENT = "application";
	private static final String APPLICATIONS_ELEMENT = "applications";
	private static final String EMAIL_ELEMENT = "email";
	private static final String FIRST_NAME_ELEMENT = "firstName";
	private static final String ID_ELEMENT = "id";
	private static final String LAST_NAME_ELEMENT = "lastName";
	private static final String PASSWORD_ELEMENT = "password";
	private static final String USERNAME_ELEMENT = "username";
	private static final String USER_ELEMENT = "user";
	private static final String ORGANIZATIONS_ELEMENT = "organizations";
	private static final String ORGANIZATION_ELEMENT = "organization";
	private static final String CREDIT_CARDS_ELEMENT = "creditCards";
	private static final String CREDIT_CARD_ELEMENT = "creditCard";
		
	public UserXmlRepresentation(Representation rep) throws IOException, JDOMException {
		super(rep);
	}
	
	public UserXmlRepresentation(User user, UrlBuilder urlBuilder) throws Exception {
		super(MediaType.APPLICATION_XML);
		
		Element userEle = new Element(USER_ELEMENT);
		
		createElement(userEle, ID_ELEMENT, user.getId());
		createElement(userEle, LAST_NAME_ELEMENT, user.getLastName());
		createElement(userEle, FIRST_NAME_ELEMENT, user.getFirstName());
		createElement(userEle, USERNAME_ELEMENT, user.getUsername());
		createElement(userEle, PASSWORD_ELEMENT, user.getPassword());
		createElement(userEle, EMAIL_ELEMENT, user.getEmail());

		// The applications element is always written, even when the codes are null or empty.
		// Organizations and credit cards are written only when non-empty and a UrlBuilder is
		// given for their links.
		Element applicationsEle = new Element(APPLICATIONS_ELEMENT);
		if (user.getApplicationCodes() != null) {
			for (String appCode : user.getApplicationCodes()) {
				Element element = new Element(APPLICATION_ELEMENT);
				createElement(element, APPLICATION_CODE_ELEMENT, appCode);
				applicationsEle.addContent(element);
			}
		}
		userEle.addContent(applicationsEle);
		
		if (urlBuilder != null && user.getOrganizations() != null && !user.getOrganizations().isEmpty()) {
			
			List<String> ids = new ArrayList<String>();
			List<String> links = new ArrayList<String>();
			
			for (Organization organization : user.getOrganizations()) {
				ids.add(organization.getId());
				// Ids and links are kept in parallel, index for index, for
				// IdListXmlRepresentation.
				links.add(urlBuilder.organization(organization.getId()));
			}
			
			IdListXmlRepresentation reps = new IdListXmlRepresentation(ids, links, ORGANIZATIONS_ELEMENT, ORGANIZATION_ELEMENT);
			userEle.addContent(reps.createLinksElement());
		}
		
		if (urlBuilder != null && user.getCreditCards() != null && !user.getCreditCards().isEmpty()) {
			
			List<String> ids = new ArrayList<String>();
			List<String> links = new ArrayList<String>();
			
			for (CreditCard card : user.getCreditCards()) {
				ids.add(card.getId());
				// Each card link is built from the user's id together with the card's id.
				links.add(urlBuilder.userCreditCard(user.getId(),card.getId()));
			}
			
			IdListXmlRepresentation reps = new IdListXmlRepresentation(ids, links, CREDIT_CARDS_ELEMENT, CREDIT_CARD_ELEMENT);
			userEle.addContent(reps.createLinksElement());
		}

		setDocument(new Document(userEle));
	}
	
	/**
	 * Returns null without a user root; otherwise the scalar fields are read from direct children
	 * of user.
	 */
	public User getUser() throws Exception {
		if (selectSingleNode(USER_ELEMENT) == null) {
			return null;
		}
		
		User user = new User();
		user.setId(valueOf(USER_ELEMENT+"/"+ID_ELEMENT));
		user.setFirstName(valueOf(USER_ELEMENT+"/"+FIRST_NAME_ELEMENT));
		user.setLastName(valueOf(USER_ELEMENT+"/"+LAST_NAME_ELEMENT));
		user.setEmail(valueOf(USER_ELEMENT+"/"+EMAIL_ELEMENT));
		user.setPassword(valueOf(USER_ELEMENT+"/"+PASSWORD_ELEMENT));
		user.setUsername(valueOf(USER_ELEMENT+"/"+USERNAME_ELEMENT));

		// This node list is used only for its size; getApplicationCodesFromUser reads each code by
		// position.
		List<Element> applicationCodeEle = selectNodes(USER_ELEMENT +"//"+APPLICATION_ELEMENT);
		user.setApplicationCodes(getApplicationCodesFromUser(applicationCodeEle));
		
		List<Element> creditCardNodes = selectNodes(USER_ELEMENT+"/"+CREDIT_CARDS_ELEMENT);
		user.setCreditCards(getCreditCards(creditCardNodes));
		
		List<Element> orgNodes = selectNodes(USER_ELEMENT+"/"+ORGANIZATIONS_ELEMENT);
		user.setOrganizations(getOrganizations(orgNodes));
		
		return user;
	}
	
	@SuppressWarnings("unchecked")
	private Collection<CreditCard> getCreditCards(List<Element> creditCardNodes)
			throws Exception {
		XMLOutputter outputter = new XMLOutputter();
		
		// The list is parsed only when exactly one creditCards element exists; zero or several
		// return null.
		if (creditCardNodes != null && creditCardNodes.size() == 1) {
		
			// The whole creditCards element, wrapper included, is serialized, so the list parser
			// sees creditCards as its root.
			StringRepresentation xmlRep = new StringRepresentation(outputter.outputString(creditCardNodes.get(0)));
			// The string is labelled as XML before it reaches the list parser.
			xmlRep.setMediaType(MediaType.APPLICATION_XML);
			CreditCardListXmlRepresentation creditCardListXmlRep = new CreditCardListXmlRepresentation(xmlRep);
			
			return creditCardListXmlRep.getItems();
		}
		
		return null;
	}

	@SuppressWarnings("unchecked")
	private Collection<Organization> getOrganizations(List<Element> orgNode)
			throws Exception {
		XMLOutputter outputter = new XMLOutputter();
		
		// Same rule as for credit cards: exactly one organizations element is parsed, otherwise
		// the result is null.
		if (orgNode != null && orgNode.size() == 1) {
		
			// Likewise, the organizations wrapper itself becomes the root of the parsed string.
			StringRepresentation xmlRep = new StringRepresentation(outputter.outputString(orgNode.get(0)));
			xmlRep.setMediaType(MediaType.APPLICATION_XML);
			OrganizationListXmlRepresentation orgListXmlRep = new OrganizationListXmlRepresentation(xmlRep);
			
			return orgListXmlRep.getItems();
		}
		
		return null;
	}

	/**
	 * Returns null when no application element exists, but an empty set when elements exist and
	 * every code is empty or missing.
	 */
	private Set<String> getApplicationCodesFromUser(List<Element> applicationCodeEle)
			throws JDOMException, IOException {
		Set<String> appCodes = null;

		if (applicationCodeEle.size() > 0) {
			appCodes = new HashSet<String>();

			// Path positions start at 1, so loop index i reads application[i + 1]. For two
			// elements that both have code a, the HashSet keeps a single a, and an element with
			// code "" is skipped.
			for (int i = 0; i != applicationCodeEle.size(); i++) {
				String appCode = valueOf(USER_ELEMENT + "/"
						+ APPLICATIONS_ELEMENT + "/" + APPLICATION_ELEMENT
						+ "[" + (i + 1) + "]" + "/" + APPLICATION_CODE_ELEMENT);
				if (appCode == null || appCode.equals("")) {
					continue;
				}
				appCodes.add(appCode);
			}
		}
		return appCodes;
	}
}
