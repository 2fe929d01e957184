/*
 * Handles a POST that adds the user named by the userId attribute to the organization stored under
 * AUTHENTICATED_ORGANIZATION, through OrganizationService.addUser. Service failures become
 * ServerException. The organization is taken from the request attributes, never from the body,
 * which handlePost replaces with an empty XML-typed string.
 */
package com.ixnonia.ws.commons.resource;

import com.ixnonia.ws.commons.AttributeMap;
import com.ixnonia.ws.commons.domain.Organization;
import com.ixnonia.ws.commons.resource.exception.ServerException;
import com.ixnonia.ws.commons.service.OrganizationService;
import com.ixnonia.ws.commons.service.exception.ServiceException;

import org.restlet.data.MediaType;
import org.restlet.resource.Representation;
import org.restlet.resource.StringRepresentation;

public class UserOrganizationResource extends AbstractResource {

  private OrganizationService organizationService;

  public UserOrganizationResource(OrganizationService organizationService) {
    super(false, false, true, false);
    this.organizationService = organizationService;
  }

  /**
   * Adds a user to the authenticated organization based on the request attributes.
   */
  @Override
  protected void postXmlRepresentation(Representation rep) throws ServerException {

    try {
      String userId = (String) getRequest().getAttributes().get("userId");
      Organization organization =
              (Organization) getAttributeFromRequest(AttributeMap.AUTHENTICATED_ORGANIZATION);
      // Only the organization's id is passed on, so the service works from the two ids alone.
      organizationService.addUser(userId, organization.getId());
    } catch (ServiceException e) {
      throw new ServerException(e);
    }
  }

  @Override
  public void handlePost() {
    // Supplies post an empty XML-typed string instead of the request entity; the POST hook above
    // never reads it.
    post(new StringRepresentation("", MediaType.APPLICATION_XML));
  }
}
