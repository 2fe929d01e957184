/*
 * Returns every order of the user named by the userId attribute as XML, through
 * OrderService.getOrders and OrderListXmlRepresentation. Service errors and rendering errors are
 * both wrapped in ServerException, and no not-found case is raised here.
 */
package com.ixnonia.ws.commons.resource;

import com.ixnonia.ws.commons.representation.OrderListXmlRepresentation;
import com.ixnonia.ws.commons.resource.exception.ClientException;
import com.ixnonia.ws.commons.resource.exception.NotFoundException;
import com.ixnonia.ws.commons.resource.exception.ServerException;
import com.ixnonia.ws.commons.service.OrderService;
import com.ixnonia.ws.commons.service.exception.ServiceException;

import java.util.List;

import org.restlet.resource.Representation;

public class UserOrdersResource extends AbstractResource {

  private OrderService orderService;

  public UserOrdersResource(OrderService orderService) {
    super(false, true, false, false);
    this.orderService = orderService;
  }

  @Override
  protected Representation getXmlRepresentation() throws ClientException, NotFoundException,
          ServerException {

    String userId = (String) getRequest().getAttributes().get("userId");
    List orders = null;
    try {
      // Whatever list the service returns, empty included, goes straight to the representation.
      orders = orderService.getOrders(userId);
    } catch (ServiceException se) {
      throw new ServerException(se);
    }

    try {
      return new OrderListXmlRepresentation(orders);
    } catch (Exception e) {
      throw new ServerException(e);
    }
  }

}
