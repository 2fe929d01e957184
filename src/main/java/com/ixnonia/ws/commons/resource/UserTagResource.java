/*
 * Handles a PUT that attaches a tag parsed from the body to the user named by the userId
 * attribute, through TagService.addUserTag. A null or empty userId is rejected with
 * ClientException before the body is touched. Parse or service failures become ServerException.
 */
package com.ixnonia.ws.commons.resource;

import com.ixnonia.ws.commons.domain.Tag;
import com.ixnonia.ws.commons.representation.TagXmlRepresentation;
import com.ixnonia.ws.commons.resource.exception.ClientException;
import com.ixnonia.ws.commons.resource.exception.ServerException;
import com.ixnonia.ws.commons.service.TagService;
import com.ixnonia.ws.commons.service.exception.ServiceException;

import org.restlet.resource.Representation;

public class UserTagResource extends AbstractResource {

  private TagService tagService;

  public UserTagResource(TagService tagService) {
    super(false, false, false, true);
    this.tagService = tagService;
  }

  @Override
  protected void putXmlRepresentation(Representation rep) throws ClientException, ServerException {

    String userId = (String) getAttributeFromRequest("userId");
    // Checking the id first means a request without a user id fails as a client error without
    // parsing the body.
    if (userId == null || userId.equals("")) {
      throw new ClientException("No User ID");
    }
    Tag tag = null;
    try {
      tag = new TagXmlRepresentation(rep).getTagObject();
    } catch (Exception e) {
      throw new ServerException(e);
    }

    try {
      tagService.addUserTag(userId, tag);
    } catch (ServiceException se) {
      throw new ServerException(se);
    }

  }

}
