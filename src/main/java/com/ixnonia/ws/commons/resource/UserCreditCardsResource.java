/*
 * Returns a user's credit cards as XML for GET. The userId attribute goes to
 * CreditCardService.getCreditCards, and the list is wrapped in CreditCardListXmlRepresentation.
 * Service or rendering failure surfaces only as ServerException.
 */
package com.ixnonia.ws.commons.resource;

import com.ixnonia.ws.commons.representation.CreditCardListXmlRepresentation;
import com.ixnonia.ws.commons.resource.exception.ClientException;
import com.ixnonia.ws.commons.resource.exception.NotFoundException;
import com.ixnonia.ws.commons.resource.exception.ServerException;
import com.ixnonia.ws.commons.resource.exception.UnsupportedMediaTypeException;
import com.ixnonia.ws.commons.service.CreditCardService;
import com.ixnonia.ws.commons.service.exception.ServiceException;

import java.util.List;

import org.restlet.resource.Representation;

public class UserCreditCardsResource extends AbstractResource {

  private CreditCardService creditCardService;

  public UserCreditCardsResource(CreditCardService creditCardService) {
    // Across these resources the second flag is set where getXmlRepresentation is overridden, the
    // third for postXmlRepresentation and the fourth for putXmlRepresentation; this one sets only
    // the second.
    super(false, true, false, false);
    this.creditCardService = creditCardService;
  }

  @Override
  protected Representation getXmlRepresentation() throws ClientException, NotFoundException,
          ServerException, UnsupportedMediaTypeException {

    String userId = (String) getAttributeFromRequest("userId");
    List creditCards = null;
    try {
      creditCards = creditCardService.getCreditCards(userId);
    } catch (ServiceException se) {
      throw new ServerException(se);
    }

    try {
      return new CreditCardListXmlRepresentation(creditCards);
    } catch (Exception e) {
      throw new ServerException(e);
    }
  }

}
