/*
 * Exposes one user, found by the id attribute, over GET, POST and PUT. GET renders the stored user
 * with a UrlBuilder whose base URL init sets from the request root. POST parses and validates a
 * user from the body, copies five of its fields onto the stored user and saves it. PUT parses a
 * new user, tags it with the code of the authenticated ApplicationUser's application, and creates
 * it. getUserFromRequest and getExistingUser are shared by these paths.
 */
package com.ixnonia.ws.commons.resource;

import com.ixnonia.ws.commons.AttributeMap;
import com.ixnonia.ws.commons.UrlBuilder;
import com.ixnonia.ws.commons.domain.ApplicationUser;
import com.ixnonia.ws.commons.domain.User;
import com.ixnonia.ws.commons.representation.UserXmlRepresentation;
import com.ixnonia.ws.commons.resource.exception.ClientException;
import com.ixnonia.ws.commons.resource.exception.NotFoundException;
import com.ixnonia.ws.commons.resource.exception.ServerException;
import com.ixnonia.ws.commons.resource.exception.UnsupportedMediaTypeException;
import com.ixnonia.ws.commons.service.UserService;
import com.ixnonia.ws.commons.service.exception.ServiceException;

import java.io.IOException;

import org.restlet.Context;
import org.restlet.data.Request;
import org.restlet.data.Response;
import org.restlet.resource.Representation;

public class UserResource extends AbstractResource {

  private UserService userService;

  private UrlBuilder urlBuilder;

  public UserResource(UserService userService) throws IOException {
    // The GET, POST and PUT flags are all set, matching the three overridden hooks.
    super(false, true, true, true);
    this.userService = userService;

    this.urlBuilder = new UrlBuilder();
    // Loading the default mapping can throw IOException, hence the constructor's throws clause.
    this.urlBuilder.loadDefaultUrlMapping();
  }

  /**
   * Initialize the urlBuilder to have the currect base url.
   */
  @Override
  public void init(Context context, Request request, Response response) {
    super.init(context, request, response);
    // Set after super.init, so each request's base URL follows the root reference that request
    // arrived with.
    urlBuilder.setBaseUrl(getRequest().getRootRef().toString());
  }

  @Override
  protected void postXmlRepresentation(Representation rep) throws ClientException, ServerException,
          NotFoundException {
    // The body is parsed before the lookup, so a body with no user fails with ClientException
    // before the id is resolved.
    User user = getUserFromRequest(rep);
    User existingUser = getExistingUser();

    // Only username, password, email, first name and last name are copied, and every other field
    // keeps its stored value. The object saved is the one loaded from the service, not the parsed
    // one.
    existingUser.setUsername(user.getUsername());
    existingUser.setPassword(user.getPassword());
    existingUser.setEmail(user.getEmail());
    existingUser.setFirstName(user.getFirstName());
    existingUser.setLastName(user.getLastName());

    try {
      userService.saveUser(existingUser);
    } catch (ServiceException se) {
      throw new ServerException(se);
    }
  }

  @Override
  protected void putXmlRepresentation(Representation rep) throws ClientException, ServerException,
          UnsupportedMediaTypeException {
    User user = getUserFromRequest(rep);

    ApplicationUser appUser =
            (ApplicationUser) getAttributeFromRequest(AttributeMap.AUTHENTICATED_USER);
    String code = appUser.getApplication().getCode();
    // The new user is tagged with the calling application's code, taken from the
    // AUTHENTICATED_USER attribute rather than the body.
    user.addApplicationCode(code);

    try {
      userService.createUser(user);
    } catch (ServiceException se) {
      throw new ServerException(se);
    }
  }

  @Override
  protected Representation getXmlRepresentation() throws NotFoundException, ServerException {
    User user = getExistingUser();

    try {
      return new UserXmlRepresentation(user, urlBuilder);
    } catch (Exception e) {
      throw new ServerException(e);
    }
  }

  /**
   * Reads the id attribute, where the other user resources read userId. A null result from
   * findById becomes NotFoundException, and service errors become ServerException.
   */
  protected User getExistingUser() throws NotFoundException, ServerException {
    String userId = (String) getRequest().getAttributes().get("id");
    User user = null;
    try {
      user = userService.findById(userId);
    } catch (ServiceException se) {
      throw new ServerException(se);
    }

    if (user == null) {
      throw new NotFoundException("No user found for userId " + userId);
    }
    return user;
  }

  protected User getUserFromRequest(Representation rep) throws ClientException, ServerException {
    User user = null;
    try {
      // A body that cannot be parsed yields ServerException, and one that parses to no user yields
      // ClientException below. validate therefore only ever sees a non-null user.
      user = new UserXmlRepresentation(rep).getUser();
    } catch (Exception e) {
      throw new ServerException(e);
    }

    if (user == null) {
      throw new ClientException("No user found in request");
    }
    validate(user);

    return user;
  }
}
