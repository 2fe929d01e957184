/*
 * Handles a POST that links the authenticated application to a user. The user is loaded by the
 * userId attribute, and the application code comes from the ApplicationUser stored under
 * AUTHENTICATED_USER. UserService then records the pair, and the request body plays no part.
 */
package com.ixnonia.ws.commons.resource;

import com.ixnonia.ws.commons.AttributeMap;
import com.ixnonia.ws.commons.domain.ApplicationUser;
import com.ixnonia.ws.commons.domain.User;
import com.ixnonia.ws.commons.resource.exception.ServerException;
import com.ixnonia.ws.commons.service.UserService;
import com.ixnonia.ws.commons.service.exception.ServiceException;

import org.restlet.data.MediaType;
import org.restlet.resource.Representation;
import org.restlet.resource.StringRepresentation;

public class UserApplicationResource extends AbstractResource {

  private UserService userService;

  public UserApplicationResource(UserService userService) {
    super(false, false, true, false);
    this.userService = userService;
  }

  @Override
  protected void postXmlRepresentation(Representation rep) throws ServerException {

    String userId = (String) getAttributeFromRequest("userId");
    try {
      User user = userService.findById(userId);

      // The caller's identity comes from the request attributes, not the body; the cast expects an
      // ApplicationUser there.
      ApplicationUser appUser = (ApplicationUser) getAttributeFromRequest(AttributeMap.AUTHENTICATED_USER);
      String code = appUser.getApplication().getCode();

      userService.addApplicationToUser(user, code);
    } catch (ServiceException e) {
      throw new ServerException(e);
    }
  }

  /**
   * Hands post an empty XML-typed string instead of the request entity, and postXmlRepresentation
   * does not read its argument.
   */
  @Override
  public void handlePost() {
    post(new StringRepresentation("", MediaType.APPLICATION_XML));
  }

}
