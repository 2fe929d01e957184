/*
 * Handles a POST that associates an order with a user, both named by the userId and orderId
 * request attributes. OrderService does the work, and its failures become ServerException. The
 * body is not used, because handlePost supplies an empty XML-typed representation in place of the
 * request entity.
 */
package com.ixnonia.ws.commons.resource;

import com.ixnonia.ws.commons.resource.exception.ClientException;
import com.ixnonia.ws.commons.resource.exception.NotFoundException;
import com.ixnonia.ws.commons.resource.exception.ServerException;
import com.ixnonia.ws.commons.resource.exception.UnsupportedMediaTypeException;
import com.ixnonia.ws.commons.service.OrderService;
import com.ixnonia.ws.commons.service.exception.ServiceException;

import org.restlet.data.MediaType;
import org.restlet.resource.Representation;
import org.restlet.resource.StringRepresentation;

public class UserOrderResource extends AbstractResource {

  private OrderService orderService;

  public UserOrderResource(OrderService orderService) {
    super(false, false, true, false);
    this.orderService = orderService;
  }

  @Override
  protected void postXmlRepresentation(Representation rep) throws ClientException,
          NotFoundException, ServerException, UnsupportedMediaTypeException {
    // Both ids come only from request attributes, so the attribute values alone decide which user
    // and order are linked.
    String userId = (String) getAttributeFromRequest("userId");
    String orderId = (String) getAttributeFromRequest("orderId");

    try {
      orderService.associateUserToOrder(userId, orderId);
    } catch (ServiceException se) {
      throw new ServerException(se);
    }

  }

  @Override
  public void handlePost() {
    this.post(new StringRepresentation("", MediaType.APPLICATION_XML));
  }

}
