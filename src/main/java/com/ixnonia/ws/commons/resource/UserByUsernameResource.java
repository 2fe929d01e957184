/*
 * Looks up a user by the username request attribute and returns it as XML. The constructor loads a
 * UrlBuilder with the default URL mapping. Before each request is served, init sets its base URL
 * from the request's root reference, and getXmlRepresentation passes that builder to
 * UserXmlRepresentation. A missing user becomes NotFoundException, and service or rendering errors
 * become ServerException.
 */
package com.ixnonia.ws.commons.resource;

import com.ixnonia.ws.commons.UrlBuilder;
import com.ixnonia.ws.commons.domain.User;
import com.ixnonia.ws.commons.representation.UserXmlRepresentation;
import com.ixnonia.ws.commons.resource.exception.NotFoundException;
import com.ixnonia.ws.commons.resource.exception.ServerException;
import com.ixnonia.ws.commons.service.UserService;
import com.ixnonia.ws.commons.service.exception.ServiceException;

import java.io.IOException;

import org.restlet.Context;
import org.restlet.data.Request;
import org.restlet.data.Response;
import org.restlet.resource.Representation;

public class UserByUsernameResource extends AbstractResource {

  private UserService userService;

  private UrlBuilder urlBuilder;

  public UserByUsernameResource(UserService userService) throws IOException {
    super(false, true, false, false);
    this.userService = userService;

    // Loading the default mapping can throw IOException, which is why the constructor declares it.
    this.urlBuilder = new UrlBuilder();
    this.urlBuilder.loadDefaultUrlMapping();
  }

  /**
   * Initialize the urlBuilder to have the currect base url.
   */
  @Override
  public void init(Context context, Request request, Response response) {
    // super.init must run first so that getRequest() returns this request when the root reference
    // is read.
    super.init(context, request, response);
    urlBuilder.setBaseUrl(getRequest().getRootRef().toString());
  }

  @Override
  protected Representation getXmlRepresentation() throws NotFoundException, ServerException {

    String username = (String) getRequest().getAttributes().get("username");
    User user = null;
    try {
      user = userService.findByUsername(username);
    } catch (ServiceException se) {
      throw new ServerException(se);
    }

    // A null result from the service is the not-found case, kept apart from service errors.
    if (user == null) {
      throw new NotFoundException("No user found for username " + username);
    }

    try {
      return new UserXmlRepresentation(user, urlBuilder);
    } catch (Exception e) {
      throw new ServerException(e);
    }
  }
}
