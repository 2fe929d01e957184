/*
 * Lists a user's orders in one state as XML. The state request attribute is upper-cased and
 * resolved to an OrderState constant. The userId attribute and that constant go to
 * OrderService.getOrdersByState, and OrderListXmlRepresentation renders the list.
 */
package com.ixnonia.ws.commons.resource;

import com.ixnonia.ws.commons.domain.OrderState;
import com.ixnonia.ws.commons.representation.OrderListXmlRepresentation;
import com.ixnonia.ws.commons.resource.exception.ClientException;
import com.ixnonia.ws.commons.resource.exception.NotFoundException;
import com.ixnonia.ws.commons.resource.exception.ServerException;
import com.ixnonia.ws.commons.resource.exception.UnsupportedMediaTypeException;
import com.ixnonia.ws.commons.service.OrderService;
import com.ixnonia.ws.commons.service.exception.ServiceException;

import java.util.List;

import org.restlet.resource.Representation;

public class UserOrdersByStateResource extends AbstractResource {

  private OrderService orderService;

  public UserOrdersByStateResource(OrderService orderService) {
    super(false, true, false, false);
    this.orderService = orderService;
  }

  @Override
  protected Representation getXmlRepresentation() throws ClientException, NotFoundException,
          ServerException, UnsupportedMediaTypeException {

    String userId = (String) getRequest().getAttributes().get("userId");
    String state = (String) getAttributeFromRequest("state");

    OrderState stateType = null;
    try {
      // For example "pending" becomes "PENDING", which must equal an OrderState constant name
      // exactly. An unknown name, or a missing state that makes toUpperCase throw, ends in the
      // catch below.
      stateType = OrderState.valueOf(state.toUpperCase());
    } catch (Exception e) {
      // Any failure to resolve the state is reported as not found, not as a client error.
      throw new NotFoundException("No orders found for state " + state);
    }

    List orders = null;
    try {
      orders = orderService.getOrdersByState(userId, stateType);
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
