// Stand-in for the back end's UpdateCreditCard web-service port type (the in-memory Backend implements it).
package com.ixnonia.atg.webservices;

public interface UpdateCreditCardSEI {

    void updateCreditCard(String creditCardXml, String userId);
}
