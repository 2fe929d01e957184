/*
 * Maps a list of organizations to and from an organizations element with one organization element
 * per entry. It gives AbstractListXmlRepresentation the element names and delegates the conversion
 * of each organization to OrganizationXmlRepresentation. Building output also needs the UrlBuilder
 * given to the list constructor, which is passed to each per-organization representation.
 */
package com.ixnonia.ws.commons.representation;

import com.ixnonia.ws.commons.UrlBuilder;
import com.ixnonia.ws.commons.domain.Organization;

import java.io.IOException;
import java.util.List;

import org.jdom.JDOMException;
import org.restlet.resource.Representation;
import org.restlet.resource.StringRepresentation;

public class OrganizationListXmlRepresentation extends AbstractListXmlRepresentation<Organization> {

    private static final String ORGANIZATIONS_ELEMENT = "organizations";
    private static final String ORGANIZATION_ELEMENT = "organization";
    /**
     * Stays null after the parsing constructor; only getContent uses it, and getObject parses
     * without it.
     */
    private UrlBuilder urlBuilder;

    public OrganizationListXmlRepresentation(Representation representation) throws JDOMException, IOException {
        super(representation);
    }

    public OrganizationListXmlRepresentation(List<Organization> objects, UrlBuilder urlBuilder) throws Exception {
        super(objects);
        this.urlBuilder = urlBuilder;
    }

    @Override
    protected List getContent(Organization object) throws Exception {
        // Returns the organization document's detached content, so its root can move under the
        // collection element.
        OrganizationXmlRepresentation organizationXmlRepresentation = new OrganizationXmlRepresentation(object, urlBuilder);
        return organizationXmlRepresentation.getDocument().removeContent();
    }

    @Override
    protected Organization getObject(String xml) throws Exception {
        // Parses the XML text of one organization through its own representation class.
        return new OrganizationXmlRepresentation(new StringRepresentation(xml)).getOrganization();
    }

    @Override
    protected String getCollectionElement() {
        return ORGANIZATIONS_ELEMENT;
    }

    @Override
    protected String getItemElement() {
        return ORGANIZATION_ELEMENT;
    }
}
