// Stand-in for the back end's CreateCreditCardBillingAddress web-service port type (the in-memory Backend implements it).
package com.ixnonia.atg.webservices;

public interface CreateCreditCardBillingAddressSEI {

    void createCreditCardBillingAddress(String addressXml, String userId);
}
