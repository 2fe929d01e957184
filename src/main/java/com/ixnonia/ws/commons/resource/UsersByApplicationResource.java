/*
 * Lists the users of the calling application as XML. The application code comes from the
 * ApplicationUser under AUTHENTICATED_USER, and UserService returns the users for that code.
 * UserListXmlRepresentation renders them with a UrlBuilder that the constructor loads with the
 * default mapping and init points at the request's root reference. No path or body value is read,
 * so the authenticated user alone decides the application.
 */
package com.ixnonia.ws.commons.resource;

import com.ixnonia.ws.commons.AttributeMap;
import com.ixnonia.ws.commons.UrlBuilder;
import com.ixnonia.ws.commons.domain.ApplicationUser;
import com.ixnonia.ws.commons.representation.UserListXmlRepresentation;
import com.ixnonia.ws.commons.resource.exception.ClientException;
import com.ixnonia.ws.commons.resource.exception.NotFoundException;
import com.ixnonia.ws.commons.resource.exception.ServerException;
import com.ixnonia.ws.commons.resource.exception.UnsupportedMediaTypeException;
import com.ixnonia.ws.commons.service.UserService;
import com.ixnonia.ws.commons.service.exception.ServiceException;

import java.io.IOException;
import java.util.List;

import org.restlet.Context;
import org.restlet.data.Request;
import org.restlet.data.Response;
import org.restlet.resource.Representation;

public class UsersByApplicationResource extends AbstractResource {

  private UserService userService;

  private UrlBuilder urlBuilder;

  public UsersByApplicationResource(UserService userService) throws IOException {
    super(false, true, false, false);
    this.userService = userService;

    this.urlBuilder = new UrlBuilder();
    // Can throw IOException, which is why the constructor declares it.
    this.urlBuilder.loadDefaultUrlMapping();

  }

  /**
   * Initialize the urlBuilder to have the currect base url.
   */
  @Override
  public void init(Context context, Request request, Response response) {
    super.init(context, request, response);
    // Runs after super.init so getRequest() is available, and the base URL follows whatever root
    // this request was addressed to.
    urlBuilder.setBaseUrl(getRequest().getRootRef().toString());
  }

  @Override
  protected Representation getXmlRepresentation() throws ClientException, NotFoundException,
          ServerException, UnsupportedMediaTypeException {

    // The request attribute holds an ApplicationUser object. From there, we get the
    // Application code.
    ApplicationUser user =
            (ApplicationUser) this.getAttributeFromRequest(AttributeMap.AUTHENTICATED_USER);
    String applicationCode = user.getApplication().getCode();

    List userList = null;
    try {
      // A service failure becomes ServerException, and the returned list goes to the
      // representation unchanged.
      userList = userService.getUserListByApplication(applicationCode);
    } catch (ServiceException se) {
      throw new ServerException(se);
    }

    try {
      // The representation receives the same urlBuilder that init configured for this request.
      return new UserListXmlRepresentation(userList, urlBuilder);
    } catch (Exception e) {
      throw new ServerException(e);
    }

  }
}
